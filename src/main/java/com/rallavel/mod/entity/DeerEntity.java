/*
 * Defines a passive animal mob whose size, drops and footprints depend on one synced variant. The
 * variant is chosen from the biome at spawn, copied from the parent when bred and restored from
 * saved data on load. The variant and a buck flag live in synced entity data, and setVariant is
 * the single write path for the variant. When a deer changes into a muntjac, setVariant also adds
 * a wider player-avoidance goal. While alive on the server, the deer periodically triggers a
 * sighting criterion for players who can see it and places footprint blocks tagged with its
 * variant ordinal.
 */
package com.rallavel.mod.entity;

import com.rallavel.mod.block.DeerFootprintBlock;
import com.rallavel.mod.entity.ai.EatBerryBushGoal;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;
import com.rallavel.mod.worldgen.ModBiomes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.Vec3;

/**
 * A passive deer with regional variants (whitetail, elk, reindeer, sika, cherry, mule, muntjac, sambar and moose)
 * chosen by biome at spawn. Breeds, flees players, leaves footprints while walking and drops a variant hide; the
 * larger variants also drop venison.
 */
public class DeerEntity extends Animal {

    /**
     * Ordinals are stored in synced data and in saves, used as the DEER_HIDES index and written as
     * the footprint block's VARIANT value. Reordering or inserting constants therefore changes
     * what existing saves, hides and footprints map to.
     */
    public enum Variant {
        WHITETAIL(1.0f, "Whitetail Deer"),
        ELK(1.3f, "Elk"),
        REINDEER(1.18f, "Reindeer"),
        SIKA(0.85f, "Sika Deer"),
        CHERRY(0.9f, "Cherry Deer"),
        MULE(1.05f, "Mule Deer"),
        MUNTJAC(0.7f, "Muntjac"),
        SAMBAR(1.22f, "Sambar Deer"),
        MOOSE(1.5f, "Moose");

        /**
         * Multiplies the base entity dimensions in m_6972_. For example, MOOSE at 1.5 is half
         * again as large as WHITETAIL at 1.0, and MUNTJAC at 0.7 is smaller.
         */
        public final float scale;
        public final String displayName;

        Variant(float scale, String displayName) {
            this.scale = scale;
            this.displayName = displayName;
        }
    }

    private static final ResourceKey<Biome> PINEY_WOODS = ModBiomes.PINEY_WOODS;
    private static final ResourceKey<Biome> MISTY_PINE_RIDGE = ModBiomes.MISTY_PINE_RIDGE;

    /**
     * Holds the variant ordinal as a byte, which getVariant uses directly as an index into
     * Variant.values().
     */
    private static final EntityDataAccessor<Byte> DATA_VARIANT =
            SynchedEntityData.m_135353_(DeerEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> DATA_BUCK =
            SynchedEntityData.m_135353_(DeerEntity.class, EntityDataSerializers.f_135035_);

    public DeerEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_().m_22268_(Attributes.f_22276_, 12.0D).m_22268_(Attributes.f_22279_, 0.28D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // These defaults, a whitetail buck, last until spawn setup, loading or breeding overwrites
        // them.
        this.f_19804_.m_135372_(DATA_VARIANT, (byte) Variant.WHITETAIL.ordinal());
        this.f_19804_.m_135372_(DATA_BUCK, true);
    }

    public Variant getVariant() {
        // Relies on every write going through setVariant, whose callers here pass real constants
        // or a floorMod-wrapped ordinal, which keeps the byte within 0 to 8.
        return Variant.values()[this.f_19804_.m_135370_(DATA_VARIANT)];
    }

    public boolean isBuck() {
        return this.f_19804_.m_135370_(DATA_BUCK);
    }

    public void setBuck(boolean buck) {
        this.f_19804_.m_135381_(DATA_BUCK, buck);
    }

    public void setVariant(Variant variant) {
        // The check against the current variant adds the extra goal only on the change into
        // MUNTJAC, so calling setVariant(MUNTJAC) twice does not stack a second avoid goal.
        if (variant == Variant.MUNTJAC && getVariant() != Variant.MUNTJAC) {
            // This is added alongside the priority-4 goal from goal setup rather than replacing
            // it, so a muntjac also flees from players 16 blocks away, however it came to be one
            // (spawned, loaded or bred).
            this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Player.class, 16.0F, 1.6D, 2.0D));
        }
        this.f_19804_.m_135381_(DATA_VARIANT, (byte) variant.ordinal());
        // The variant byte is written first, so anything that reads getVariant() from here on,
        // including m_6972_, sees the new size scale.
        this.m_6210_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128344_("DeerVariant", (byte) getVariant().ordinal());
        tag.m_128379_("DeerBuck", isBuck());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // floorMod wraps an out-of-range stored byte onto a valid ordinal: -1 becomes 8 (MOOSE)
        // and 9 becomes 0 (WHITETAIL). Without the DeerVariant key, the deer keeps its current
        // variant.
        if (tag.m_128441_("DeerVariant")) setVariant(Variant.values()[Math.floorMod(tag.m_128445_("DeerVariant"), Variant.values().length)]);
        // A tag missing DeerBuck gets a coin-flip buck value rather than keeping the current one.
        setBuck(tag.m_128441_("DeerBuck") ? tag.m_128471_("DeerBuck") : this.f_19796_.m_188499_());
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(getVariant().scale);
    }

    @Override
    protected void m_8099_() {
        // Lower priority numbers take precedence. The berry-eating and stroll goals both sit at
        // priority 6.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 2.0D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.25D, Ingredient.m_43929_(Items.f_42405_), false));
        this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Player.class, 8.0F, 1.4D, 1.8D));
        this.f_21345_.m_25352_(5, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(6, new EatBerryBushGoal(this, 1.1D, mob -> true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    /** Breeding food is the same item the tempt goal uses. */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // The biome is read at the block position where the deer spawns. The checks run in order
        // and the first matching group wins; a biome in none of them gives WHITETAIL.
        Holder<Biome> biome = level.m_204166_(this.m_20183_());
        Variant variant = Variant.WHITETAIL;
        if (biome.m_203565_(Biomes.f_48152_) || biome.m_203565_(Biomes.f_186761_) || biome.m_203565_(Biomes.f_186755_)) {
            // A roll below 0.25 gives MOOSE, so about one in four deer in these biomes is a moose
            // and the rest are reindeer.
            variant = this.f_19796_.m_188501_() < 0.25F ? Variant.MOOSE : Variant.REINDEER;
        } else if (biome.m_203565_(Biomes.f_48206_) || biome.m_203565_(Biomes.f_186763_) || biome.m_203565_(Biomes.f_186764_)) {
            // A roll below 0.3 gives SAMBAR, so roughly 30% are sambar and 70% elk. The mod's two
            // pine biomes further down use the same split.
            variant = this.f_19796_.m_188501_() < 0.3F ? Variant.SAMBAR : Variant.ELK;
        } else if (biome.m_203565_(Biomes.f_48149_) || biome.m_203565_(Biomes.f_186762_)
                || biome.m_203565_(ModBiomes.DOGWOOD_FOREST)) {
            variant = Variant.SIKA;
        } else if (biome.m_203565_(Biomes.f_271432_)) {
            variant = Variant.CHERRY;
        } else if (biome.m_203565_(Biomes.f_48203_) || biome.m_203565_(Biomes.f_48157_) || biome.m_203565_(Biomes.f_48158_)
                || biome.m_203565_(Biomes.f_186768_)) {
            variant = Variant.MULE;
        } else if (biome.m_203565_(Biomes.f_48222_) || biome.m_203565_(Biomes.f_186769_) || biome.m_203565_(Biomes.f_48197_)) {
            variant = Variant.MUNTJAC;
        } else if (biome.m_203565_(PINEY_WOODS) || biome.m_203565_(MISTY_PINE_RIDGE)) {
            variant = this.f_19796_.m_188501_() < 0.3F ? Variant.SAMBAR : Variant.ELK;
        }
        setVariant(variant);
        // The buck flag is an independent coin flip for every spawn, whatever the variant.
        setBuck(this.f_19796_.m_188499_());
        return super.m_6518_(level, difficulty, spawnType, groupData, tag);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        // The child takes only this parent's variant, never the partner's, and its buck flag is a
        // fresh coin flip. If creation returns null, null is passed back.
        DeerEntity child = ModEntities.DEER.get().m_20615_(level);
        if (child != null) {
            child.setVariant(getVariant());
            child.setBuck(this.f_19796_.m_188499_());
        }
        return child;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        Variant variant = getVariant();
        // Indexes DEER_HIDES by ordinal, so that array needs one entry per variant in enum order.
        // Every variant drops exactly one hide.
        this.m_19983_(new ItemStack(ModItems.DEER_HIDES[variant.ordinal()].get()));
        if (variant == Variant.ELK || variant == Variant.REINDEER || variant == Variant.SAMBAR
                || variant == Variant.MOOSE) {
            // Gives 1, plus 0 or 1, plus 1 more for MOOSE. Elk, reindeer and sambar therefore drop
            // 1 or 2 venison, and a moose drops 2 or 3.
            int venison = 1 + this.f_19796_.m_188503_(2) + (variant == Variant.MOOSE ? 1 : 0);
            this.m_19983_(new ItemStack(ModItems.RAW_VENISON.get(), venison));
            // Only these four large variants get this extra coin-flip drop of one Items.f_42454_.
            if (this.f_19796_.m_188499_()) {
                this.m_19983_(new ItemStack(Items.f_42454_));
            }
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.DEER_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.DEER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.DEER_DEATH.get();
    }

    @Override
    public int m_8100_() {
        return 300;
    }

    /** Leave footprint blocks periodically while walking on solid ground. */
    private static final double FOOTPRINT_DISTANCE_SQR = 25.0D; // one print per 5 blocks of travel
    /**
     * Starts at Vec3.f_82478_ and is not written by m_7380_, so after each load the first print
     * comes once the deer is 5 blocks horizontally from that value.
     */
    private Vec3 lastFootprintPos = Vec3.f_82478_;

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Every 60 ticks, trigger the deer-sighted criterion for nearby players who can see this deer.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 60 == 0) {
            // The search box is the deer's own bounding box inflated by 16 blocks on each side, so
            // its reach grows slightly with the larger variants.
            for (ServerPlayer player : this.m_9236_()
                    .m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(16.0D))) {
                if (player.m_142582_(this)) {
                    ModCriteria.DEER_SIGHTED.m_222618_(player);
                }
            }
        }
        // Footprints are placed only on the server side and never while m_6162_ is true.
        if (!this.m_9236_().f_46443_ && !this.m_6162_()) {
            tickFootprints();
        }
    }

    private void tickFootprints() {
        // Returns before any distance check when m_20096_ is false, so that state neither places a
        // print nor moves lastFootprintPos.
        if (!this.m_20096_()) {
            return;
        }
        Vec3 pos = this.m_20182_();
        double dx = pos.f_82479_ - lastFootprintPos.f_82479_;
        double dz = pos.f_82481_ - lastFootprintPos.f_82481_;
        // Only horizontal travel counts, compared as a squared distance. For example, moving 3
        // blocks on x and 4 on z gives 9 + 16 = 25, which is not below 25, so a print is due.
        if (dx * dx + dz * dz < FOOTPRINT_DISTANCE_SQR) {
            return;
        }
        // This is updated before the placement checks, so a spot that fails them still resets the
        // counter, and the next attempt waits another 5 blocks.
        lastFootprintPos = pos;
        BlockPos feet = this.m_20183_();
        // A print goes into the block at the feet only if that block passes m_60795_ and the block
        // below passes m_60783_ for its upward face; otherwise nothing is placed.
        if (this.m_9236_().m_8055_(feet).m_60795_()
                && this.m_9236_().m_8055_(feet.m_7495_()).m_60783_(this.m_9236_(), feet.m_7495_(),
                Direction.UP)) {
            // Stores the variant ordinal, 0 to 8, in the footprint's VARIANT property, so that
            // property must accept every ordinal.
            this.m_9236_().m_46597_(feet,
                    ModBlocks.DEER_FOOTPRINT.get().m_49966_()
                            .m_61124_(DeerFootprintBlock.VARIANT, getVariant().ordinal()));
        }
    }
}
