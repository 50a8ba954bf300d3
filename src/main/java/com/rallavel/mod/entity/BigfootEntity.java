/*
 * Defines a shy pathfinding mob whose looks and mood live in synced entity data: fur color, age
 * class, sex, mud, carried crystal, carried prey, throw animation and anger. Its identity and nest
 * are saved to and loaded from its tag. Spawning rolls a biome-based color and an age, and a
 * natural spawn may bring a family whose members all take the leader's nest through shared
 * spawn-group data. On the server each tick counts down anger and many cooldowns, then may play
 * howls and knocks, credit advancement criteria to nearby players and leave footprints, scat and
 * fur. Nested goal classes hunt, drag prey, steal crystals, throw rocks, hide, investigate knocks
 * and follow players as kids, talking to the entity through package fields such as angerTicks,
 * huntCooldown, killSitePos and investigatePos, which static hooks for shutters, knocks and group
 * anger also change.
 */
package com.rallavel.mod.entity;

import com.rallavel.mod.block.BerryBushBlock;
import com.rallavel.mod.block.BonePileBlock;
import com.rallavel.mod.block.CrystalShardBlock;
import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.block.FurTuftBlock;
import com.rallavel.mod.block.TrunkFurBlock;
import com.rallavel.mod.entity.ai.EatBerryBushGoal;
import com.rallavel.mod.event.ApparelSetBonus;
import com.rallavel.mod.event.RecorderEvents;
import com.rallavel.mod.item.WardCharmItem;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * The Bigfoot: a shy forest cryptid that lives in family groups around a nest,
 * howls, knocks and leaves evidence, and only fights once angered.
 */
public class BigfootEntity extends PathfinderMob {

    /**
     * Ordinals are persisted. They are stored as a byte in synced data and in the saved tag,
     * written into footprint, fur tuft and trunk fur block properties, and mapped to a sighting
     * criterion through SIGHTED_COLOR. Reordering or inserting constants would change what
     * existing saves and placed blocks mean.
     */
    public enum FurColor { BROWN, BLACK, WHITE, CINNAMON, SILVER, CHERRY, DESERT, SWAMP, JUNGLE }

    /**
     * Each constant's scale multiplies both the collision size and renderScale, and its ordinal is
     * saved like FurColor's and written into footprint blocks. Example: a female kid is 0.667 ×
     * 0.94 ≈ 0.627 of the base size.
     */
    public enum AgeClass {
        KID(0.667F),
        YOUNG_ADULT(0.833F),
        ADULT(1.0F),
        ELDER(1.08F);
        public final float scale;
        AgeClass(float s) { this.scale = s; }
    }

    /**
     * Synced keys registered on this class; each gets its default in the data-definition override
     * below, and color and age hold enum ordinals cast to byte.
     */
    private static final EntityDataAccessor<Byte> DATA_COLOR =
            SynchedEntityData.m_135353_(BigfootEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_AGE_CLASS =
            SynchedEntityData.m_135353_(BigfootEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> DATA_FEMALE =
            SynchedEntityData.m_135353_(BigfootEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Holds a crystal type ordinal, or -1 when nothing is carried; placeOrDrop uses it directly as
     * an index into the crystal shard block and item arrays.
     */
    private static final EntityDataAccessor<Byte> DATA_CARRIED_CRYSTAL =
            SynchedEntityData.m_135353_(BigfootEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Only the flag is synced; the countdown that clears it, muddyTicks, is kept and counted on
     * the server side.
     */
    private static final EntityDataAccessor<Boolean> DATA_MUDDY =
            SynchedEntityData.m_135353_(BigfootEntity.class, EntityDataSerializers.f_135035_);
    // True while he drags a kill to his bone pile.
    private static final EntityDataAccessor<Boolean> DATA_CARRYING =
            SynchedEntityData.m_135353_(BigfootEntity.class, EntityDataSerializers.f_135035_);
    // Client-synced remaining ticks of the overhand-throw animation (0 = not throwing).
    private static final EntityDataAccessor<Integer> DATA_THROW_ANIM =
            SynchedEntityData.m_135353_(BigfootEntity.class, EntityDataSerializers.f_135028_);
    // Client-synced anger (angerTicks is the server's timer), for the angry pose.
    private static final EntityDataAccessor<Boolean> DATA_ANGRY =
            SynchedEntityData.m_135353_(BigfootEntity.class, EntityDataSerializers.f_135035_);
    // Throw timing: windup, release, then recovery.
    public static final int THROW_WINDUP_TICKS = 14;
    /**
     * With 14 windup and 6 recovery ticks the whole throw lasts 20; RockThrowGoal counts down from
     * 20 and releases the rock once 6 or fewer remain, that is on the 14th tick.
     */
    public static final int THROW_RECOVER_TICKS = 6;
    public static final int THROW_TOTAL_TICKS = THROW_WINDUP_TICKS + THROW_RECOVER_TICKS;

    private static final double FLEE_DISTANCE = 10.0;
    /**
     * Anger lengths in ticks: 300 when an adult is hit or an elder is photographed, 600 for adults
     * pulled in by group anger and as an elder's floor, 1200 when a kid is hurt, both for the kid
     * and for the adults around it.
     */
    private static final int ANGER_SHORT = 300;
    private static final int ANGER_GROUP = 600;
    private static final int ANGER_KID_HURT = 1200;
    // Chance of dropping a blood sample when hurt.
    private static final float BLOOD_DROP_CHANCE = 0.15f;
    // A footprint roughly every 5 blocks of movement.
    private static final double FOOTPRINT_DISTANCE_SQR = 25.0;
    /**
     * Half-width of the box searched by broadcastGroupAnger, so it reaches 40 blocks along each
     * axis and farther toward the corners rather than forming a sphere.
     */
    private static final double GROUP_AGGRO_RADIUS = 40.0;
    /**
     * Compared as a squared distance in NestWanderGoal: an adult may pick wander targets up to 200
     * blocks from the nest (40000 squared), a kid up to 30 (900).
     */
    private static final int NEST_RADIUS_ADULT = 200;
    private static final int NEST_RADIUS_KID = 30;
    /**
     * About five minutes at 20 ticks per second; tickMuddy refills it to this value on every tick
     * spent in or on mud, so the count only starts once he leaves.
     */
    private static final int MUDDY_DURATION = 6000;

    /**
     * Package-visible so the goals and static hooks can raise it; the server tick counts it down,
     * and a value above zero is what isAngry means on the server.
     */
    int angerTicks = 0;
    int rockThrowCooldown = 0;
    /**
     * Howl, knock and scat cooldowns are counted down by their own tick methods; the hunt cooldown
     * is counted down in the main server tick and reset by HuntPreyGoal. None of these are saved,
     * so a reloaded Bigfoot re-rolls them in the constructor.
     */
    private int howlCooldown;
    private int knockCooldown;
    private int scatCooldown;
    private int huntCooldown;

    /**
     * Counts down only while the muddy flag is set; saved and loaded alongside that flag.
     */
    private int muddyTicks = 0;
    // Rate-limits the drag sound so it doesn't play every tick.
    private int dragSoundCooldown = 0;
    /**
     * Reference point for footprint spacing; it moves to the current position whenever 5 blocks
     * have been covered, even if no print could be placed there.
     */
    private Vec3 lastFootprintPos = Vec3.f_82478_;
    /**
     * Smoothed horizontal distance moved per tick, updated on both sides in the general tick
     * override and read through getRunIntensity.
     */
    private float runIntensity = 0f;
    /**
     * Set at spawn and restored from the tag; while null the save leaves out the nest keys,
     * NestWanderGoal does not pull him back and the nest sighting check is skipped.
     */
    @Nullable private BlockPos nestPos;
    // Where the current kill happened; caps how far he drags it.
    @Nullable BlockPos killSitePos;

    // Crystal-steal memory: the shard block he is after, and how long he stays spooked by a beam.
    @Nullable private BlockPos crystalTarget;
    /**
     * Ticks left of being spooked; the server tick counts it down, and the stronger flee goal and
     * KidCuriousGoal read it through the field or isBeamLit.
     */
    private int beamLitTicks = 0;

    // Delayed answer to a player's knock, and a knock spot to investigate.
    private int pendingKnockDelay = 0;
    /**
     * Written by onPlayerKnock with a 600-tick budget and consumed by InvestigateKnockGoal, which
     * clears the position once the budget runs out.
     */
    @Nullable private BlockPos investigatePos;
    private int investigateTicks = 0;

    // Fur tufts shed when brushing through foliage, so players can follow the trail.
    private int furBrushCooldown;

    /**
     * Each new Bigfoot rolls its own first cooldowns, so members spawned together howl, knock,
     * leave scat and hunt at different times; with a bound of 6000 the first knock, for example,
     * comes 3600 to 9599 ticks in.
     */
    public BigfootEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.howlCooldown = 2400 + f_19796_.m_188503_(3600);   // 2–5 min to the first howl
        this.knockCooldown = 3600 + f_19796_.m_188503_(6000);
        this.scatCooldown = 6000 + f_19796_.m_188503_(6000);
        this.huntCooldown = 4800 + f_19796_.m_188503_(6000);
        this.m_21441_(BlockPathTypes.WATER, -1.0F); // avoids water when pathing
    }

    /**
     * Base attribute values registered for the entity type; every Bigfoot, of any age class,
     * starts from these same numbers.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    /**
     * Defaults describe a clean, calm brown male adult carrying nothing; spawn logic and loading
     * overwrite them afterwards. The crystal slot starts at -1 because 0 is a real crystal type.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_COLOR, (byte) FurColor.BROWN.ordinal());
        this.f_19804_.m_135372_(DATA_AGE_CLASS, (byte) AgeClass.ADULT.ordinal());
        this.f_19804_.m_135372_(DATA_FEMALE, false);
        this.f_19804_.m_135372_(DATA_MUDDY, false);
        this.f_19804_.m_135372_(DATA_CARRYING, false);
        this.f_19804_.m_135372_(DATA_CARRIED_CRYSTAL, (byte) -1);
        this.f_19804_.m_135372_(DATA_THROW_ANIM, 0);
        this.f_19804_.m_135372_(DATA_ANGRY, false);
    }

    /**
     * The throw animation counter is written only by RockThrowGoal, through the package-private
     * setter, and read for the pose through getThrowAnimTicks.
     */
    public int getThrowAnimTicks() { return this.f_19804_.m_135370_(DATA_THROW_ANIM); }
    void setThrowAnimTicks(int ticks) { this.f_19804_.m_135381_(DATA_THROW_ANIM, ticks); }

    /**
     * Looks the enum up by the stored byte; the setter only accepts a constant and loading wraps
     * the byte with floorMod, so values arriving through these paths stay in range.
     */
    public FurColor getColor() { return FurColor.values()[this.f_19804_.m_135370_(DATA_COLOR)]; }
    public void setColor(FurColor c) { this.f_19804_.m_135381_(DATA_COLOR, (byte) c.ordinal()); }
    public AgeClass getAgeClass() { return AgeClass.values()[this.f_19804_.m_135370_(DATA_AGE_CLASS)]; }
    /**
     * Size depends on age class and sex, so both setters refresh the dimensions right away.
     */
    public void setAgeClass(AgeClass a) { this.f_19804_.m_135381_(DATA_AGE_CLASS, (byte) a.ordinal()); this.m_6210_(); }

    public boolean isFemale() { return this.f_19804_.m_135370_(DATA_FEMALE); }
    /**
     * Like setAgeClass, refreshes the dimensions because m_6972_ and renderScale both depend on
     * sex.
     */
    public void setFemale(boolean f) { this.f_19804_.m_135381_(DATA_FEMALE, f); this.m_6210_(); }

    public boolean isMuddy() { return this.f_19804_.m_135370_(DATA_MUDDY); }

    // Crystal-steal memory; the carried crystal type is synced, -1 means none.
    public void setCrystalTarget(@Nullable BlockPos pos) { this.crystalTarget = pos; }
    @Nullable public BlockPos getCrystalTarget() { return this.crystalTarget; }
    /**
     * Any negative stored value counts as carrying nothing; setCarriedCrystal(-1) is how
     * placeOrDrop empties the slot.
     */
    public boolean isCarryingCrystal() { return this.f_19804_.m_135370_(DATA_CARRIED_CRYSTAL) >= 0; }
    public int getCarriedCrystal() { return this.f_19804_.m_135370_(DATA_CARRIED_CRYSTAL); }
    public void setCarriedCrystal(int typeOrdinal) { this.f_19804_.m_135381_(DATA_CARRIED_CRYSTAL, (byte) typeOrdinal); }
    /**
     * Turning mud on always resets the countdown to MUDDY_DURATION; passing false only clears the
     * flag and leaves muddyTicks untouched.
     */
    public void setMuddy(boolean muddy) {
        this.f_19804_.m_135381_(DATA_MUDDY, muddy);
        if (muddy) this.muddyTicks = MUDDY_DURATION;
    }

    public boolean isCarryingPrey() { return this.f_19804_.m_135370_(DATA_CARRYING); }
    public void setCarryingPrey(boolean carrying) { this.f_19804_.m_135381_(DATA_CARRYING, carrying); }

    public boolean isElder() { return getAgeClass() == AgeClass.ELDER; }
    public boolean isKid() { return getAgeClass() == AgeClass.KID; }
    /**
     * The client side reads the synced flag while the server reads the live countdown; the flag is
     * rewritten every server tick, so the two agree from one tick to the next.
     */
    public boolean isAngry() { return this.m_9236_().f_46443_ ? this.f_19804_.m_135370_(DATA_ANGRY) : angerTicks > 0; }

    /**
     * Saves appearance, mud state and carried crystal, plus the nest only when one is set. Anger,
     * cooldowns, the prey-carrying flag, kill site, crystal target, investigation spot and pending
     * knock are not written, so they start over after a reload.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128344_("BfColor", (byte) getColor().ordinal());
        tag.m_128344_("BfAge", (byte) getAgeClass().ordinal());
        tag.m_128379_("BfFemale", isFemale());
        tag.m_128379_("BfMuddy", isMuddy());
        tag.m_128405_("BfMuddyTicks", this.muddyTicks);
        tag.m_128344_("BfCrystal", (byte) getCarriedCrystal());
        if (this.nestPos != null) {
            tag.m_128405_("NestX", this.nestPos.m_123341_());
            tag.m_128405_("NestY", this.nestPos.m_123342_());
            tag.m_128405_("NestZ", this.nestPos.m_123343_());
        }
    }

    /**
     * Restores state through the setters, which also refresh dimensions for age and sex. A missing
     * color or age key leaves the current value in place, while the sex is set from the tag on
     * every load.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // floorMod keeps an out-of-range stored value from breaking the enum lookup.
        if (tag.m_128441_("BfColor")) setColor(FurColor.values()[Math.floorMod(tag.m_128445_("BfColor"), FurColor.values().length)]);
        if (tag.m_128441_("BfAge")) setAgeClass(AgeClass.values()[Math.floorMod(tag.m_128445_("BfAge"), AgeClass.values().length)]);
        setFemale(tag.m_128471_("BfFemale"));
        this.muddyTicks = tag.m_128451_("BfMuddyTicks");
        // The flag goes straight into synced data instead of through setMuddy, which would replace
        // the countdown just loaded with a full MUDDY_DURATION.
        this.f_19804_.m_135381_(DATA_MUDDY, tag.m_128471_("BfMuddy"));
        // A shard he was carrying is already gone from the world, so its type comes back with him.
        if (tag.m_128441_("BfCrystal")) setCarriedCrystal(tag.m_128445_("BfCrystal"));
        // Only NestX is checked, because the save method writes NestY and NestZ together with it.
        if (tag.m_128441_("NestX")) {
            this.nestPos = new BlockPos(tag.m_128451_("NestX"), tag.m_128451_("NestY"), tag.m_128451_("NestZ"));
        }
    }

    /**
     * Scales the base size by the age class and by a further 0.94 for females. Example: a female
     * elder is 1.08 × 0.94 ≈ 1.015 of the base size, a male kid 0.667.
     */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        float scale = getAgeClass().scale * (isFemale() ? 0.94f : 1.0f);
        return super.m_6972_(pose).m_20388_(scale);
    }

    /**
     * Repeats the formula in m_6972_, so the drawn model and the hitbox stay the same size; the
     * two must change together.
     */
    public float renderScale() {
        return getAgeClass().scale * (isFemale() ? 0.94f : 1.0f);
    }

    @Nullable public BlockPos getNestPos() { return this.nestPos; }
    public void setNestPos(BlockPos pos) { this.nestPos = pos; }
    public int nestRadius() { return isKid() ? NEST_RADIUS_KID : NEST_RADIUS_ADULT; }

    public boolean isBeamLit() { return this.beamLitTicks > 0; }
    /** Keeps him spooked for at least the given number of ticks. */
    public void setBeamLit(int ticks) { this.beamLitTicks = Math.max(this.beamLitTicks, ticks); }

    /**
     * Goals with lower numbers take precedence; several share a priority, and goals claiming the
     * same control flags then compete. Most goals here read fields on this entity such as anger,
     * age or carried state, so changing those fields changes which goal runs.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new CarryPreyToPileGoal(this));
        // Both the start and continue checks require an adult with anger left, so melee stops on
        // the tick the countdown reaches zero even if the target is still in reach.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.3, true) {
            @Override public boolean m_8036_() { return !isKid() && BigfootEntity.this.angerTicks > 0 && super.m_8036_(); }
            @Override public boolean m_8045_() { return !isKid() && BigfootEntity.this.angerTicks > 0 && super.m_8045_(); }
        });
        // Overhand rock throw at range.
        this.f_21345_.m_25352_(2, new RockThrowGoal(this));
        // Crystal stealing, kid curiosity and hiding share priority 3; TakeCrystalGoal,
        // KidCuriousGoal and HideBehindTreeGoal all claim movement, so only one of them steers at
        // a time.
        this.f_21345_.m_25352_(3, new TakeCrystalGoal(this));
        this.f_21345_.m_25352_(3, new KidCuriousGoal(this));
        // Calm adults hide behind a tree from an approaching player.
        this.f_21345_.m_25352_(3, new HideBehindTreeGoal(this));
        // Calm adults flee nearby players; one wearing the apparel set bonus is only fled within 8 blocks.
        this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Player.class, 10.0F,
                1.35, 1.55, p -> this.angerTicks <= 0 && !isKid() && !isElder()
                        && (!(p instanceof Player pl)
                                || (!ApparelSetBonus.hasSetBonus(pl) || !(BigfootEntity.this.m_20270_(p) > 8.0)))));
        // While beam-lit he flees farther and faster.
        this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Player.class, 15.0F, 1.5, 1.7,
                p -> this.beamLitTicks > 0 && this.angerTicks <= 0 && !isKid() && !isElder()));
        // Keeps away from players carrying a ward charm (only while calm).
        this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Player.class, 16.0F, 1.35, 1.55,
                p -> this.angerTicks <= 0 && !isKid() && !isElder()
                        && p instanceof Player pl
                        && WardCharmItem.isCarried(pl)));
        // Walks over to a player's knock.
        this.f_21345_.m_25352_(4, new InvestigateKnockGoal(this));
        // Adults occasionally hunt nearby animals.
        this.f_21345_.m_25352_(5, new HuntPreyGoal(this));
        // Kids graze berry bushes.
        this.f_21345_.m_25352_(5, new EatBerryBushGoal(this, 1.0, mob -> ((BigfootEntity) mob).isKid()));
        // Wandering sits below all the goals registered above it, so it only runs while none of
        // them wants to move him.
        this.f_21345_.m_25352_(6, new NestWanderGoal(this, 0.8));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    /** Natural spawns need natural ground and open sky; by day only 35% of them pass. */
    public static boolean checkBigfootSpawnRules(EntityType<? extends BigfootEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawn eggs, commands, spawners and summoned spawns skip the ground, sky and daylight
        // checks entirely.
        if (spawnType == MobSpawnType.SPAWN_EGG || spawnType == MobSpawnType.COMMAND
                || spawnType == MobSpawnType.SPAWNER || spawnType == MobSpawnType.MOB_SUMMONED) {
            return true;
        }
        // The ground is the block under the spawn position, and it must be one of the listed block
        // types.
        BlockState ground = level.m_8055_(pos.m_7495_());
        boolean validGround = ground.m_60713_(Blocks.f_50440_) || ground.m_60713_(Blocks.f_50493_)
                || ground.m_60713_(Blocks.f_50599_) || ground.m_60713_(Blocks.f_50546_)
                || ground.m_60713_(Blocks.f_50127_) || ground.m_60713_(Blocks.f_152499_)
                || ground.m_60713_(Blocks.f_49992_) || ground.m_60713_(Blocks.f_49993_)
                || ground.m_60713_(Blocks.f_220864_);
        if (!validGround) return false;
        if (!level.m_45527_(pos)) return false;
        // In daylight a single roll lets 35% of otherwise valid attempts through; at night every
        // valid attempt passes.
        if (level.m_6018_().m_46461_()) return random.m_188501_() <= 0.35f;
        return true;
    }

    /** Spawn-group data: family members spawned together share the leader's nest. */
    public static class BigfootGroupData implements SpawnGroupData {
        /**
         * One instance is built in spawnGroup and handed to every member, so each member's nestPos
         * is the leader's nest.
         */
        public final BlockPos nest;
        public BigfootGroupData(BlockPos nest) { this.nest = nest; }
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        this.m_21530_();
        // Group members adopt the shared nest; a fresh spawn uses its own position.
        boolean fromGroup = spawnData instanceof BigfootGroupData;
        // nestPos must be set before spawnGroup runs, because the group data is built from it; a
        // member finalized with that data takes the shared nest instead of its own position.
        this.nestPos = fromGroup ? ((BigfootGroupData) spawnData).nest : m_20183_();
        // assignVariant reads the biome at the current position, so family members, already moved
        // to their own spots, can come out in a different color from the leader.
        assignVariant(level, spawnType, fromGroup);
        // About 5% spawn already muddy.
        if (this.f_19796_.m_188501_() < 0.05f) {
            setMuddy(true);
        }
        // About 40% of natural spawns bring a family group around the nest.
        boolean natural = spawnType == MobSpawnType.NATURAL || spawnType == MobSpawnType.CHUNK_GENERATION;
        // Group members are finalized as MOB_SUMMONED with group data, so both conditions keep
        // them from starting families of their own.
        if (natural && !fromGroup && this.f_19796_.m_188501_() < 0.4f) {
            spawnGroup(level, difficulty);
        }
        return super.m_6518_(level, difficulty, spawnType, spawnData, tag);
    }

    /** Biome-based fur color plus sex and age roll for one individual. */
    protected void assignVariant(ServerLevelAccessor level, MobSpawnType spawnType, boolean fromGroup) {
        // The biome is looked up at his own block position.
        Holder<Biome> biome = level.m_204166_(m_20183_());
        FurColor color = FurColor.BROWN;
        // One roll decides the color in every biome branch. Where two colors share a branch the
        // ranges stack: r below 0.3 gives cinnamon, 0.3 up to 0.45 white, anything higher stays
        // brown, so r = 0.4 yields white. Biomes matching no branch always give brown.
        float r = this.f_19796_.m_188501_();
        if (biome.m_203565_(Biomes.f_271432_)) {
            if (r < 0.85f) color = FurColor.CHERRY;
        } else if (biome.m_203565_(Biomes.f_48203_) || biome.m_203565_(Biomes.f_48157_)
                || biome.m_203565_(Biomes.f_48158_) || biome.m_203565_(Biomes.f_186768_)) {
            if (r < 0.85f) color = FurColor.DESERT;
        } else if (biome.m_203565_(Biomes.f_48207_) || biome.m_203565_(Biomes.f_220595_)) {
            if (r < 0.85f) color = FurColor.SWAMP;
        } else if (biome.m_203565_(Biomes.f_48222_) || biome.m_203565_(Biomes.f_186769_)
                || biome.m_203565_(Biomes.f_48197_)) {
            if (r < 0.85f) color = FurColor.JUNGLE;
        } else if (biome.m_203565_(Biomes.f_48151_)) {
            if (r < 0.5f) color = FurColor.BLACK;
        } else if (biome.m_203565_(Biomes.f_48149_) || biome.m_203565_(Biomes.f_186762_)) {
            if (r < 0.3f) color = FurColor.CINNAMON;
            else if (r < 0.45f) color = FurColor.WHITE;
        } else if (biome.m_203565_(Biomes.f_48152_) || biome.m_203565_(Biomes.f_186761_)
                || biome.m_203565_(Biomes.f_186755_) || biome.m_203565_(Biomes.f_186756_)) {
            if (r < 0.35f) color = FurColor.WHITE;
        }
        setColor(color);
        // Sex is a random boolean; calling setFemale also refreshes the dimensions.
        setFemale(this.f_19796_.m_188499_());
        // Spawn eggs can roll any age class.
        if (spawnType == MobSpawnType.SPAWN_EGG) {
            // Egg ages: below 0.15 kid (15%), 0.15 to 0.25 elder (10%, always recolored silver
            // over the biome color), 0.25 to 0.45 young adult (20%), the remaining 55% adult.
            float ageRoll = this.f_19796_.m_188501_();
            if (ageRoll < 0.15f) setAgeClass(AgeClass.KID);
            else if (ageRoll < 0.25f) { setAgeClass(AgeClass.ELDER); setColor(FurColor.SILVER); }
            else if (ageRoll < 0.45f) setAgeClass(AgeClass.YOUNG_ADULT);
            else setAgeClass(AgeClass.ADULT);
        } else {
            // Every other spawn type gets a young adult 25% of the time and an adult otherwise;
            // natural kids and elders only come out of spawnGroup, which overrides this age
            // afterwards.
            setAgeClass(this.f_19796_.m_188501_() < 0.25f ? AgeClass.YOUNG_ADULT : AgeClass.ADULT);
        }
    }

    /**
     * Creates 4 to 9 extra members around the leader, all sharing his nest. Because count is at
     * least 4, kids is always 3, so members 0, 1 and 2 are kids, and when the 25% elder roll
     * succeeds the next member created becomes the silver elder.
     */
    private void spawnGroup(ServerLevelAccessor level, DifficultyInstance difficulty) {
        int count = 4 + this.f_19796_.m_188503_(6);   // 4–9 members besides the leader
        int kids = Math.min(3, count);
        boolean hasElder = this.f_19796_.m_188501_() < 0.25f;
        boolean elderPlaced = false;
        BigfootGroupData data = new BigfootGroupData(this.nestPos);   // one nest for the whole family
        for (int i = 0; i < count; i++) {
            // A slot whose entity could not be created is skipped, so the family can come out
            // smaller; the elder role then passes to the next member that is created.
            BigfootEntity member = (BigfootEntity) m_6095_().m_20615_(level.m_6018_());
            if (member == null) continue;
            // Each member lands within 12 blocks of the leader on both horizontal axes.
            double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 24.0;
            double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 24.0;
            // Height comes from the surface heightmap at the truncated coordinates; the cast
            // truncates toward zero, so x = -3.7 samples column -3.
            int gy = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) x, (int) z);
            // Position is set before finalizing so assignVariant sees the member's own biome.
            member.m_7678_(x, gy, z, this.f_19796_.m_188501_() * 360.0f, 0.0f);
            // Finalizing first and then setting the age keeps the kid and elder roles, since
            // assignVariant would otherwise leave a young adult or adult.
            member.m_6518_(level, difficulty, MobSpawnType.MOB_SUMMONED, data, null);
            if (i < kids) {
                member.setAgeClass(AgeClass.KID);
            } else if (hasElder && !elderPlaced) {
                member.setAgeClass(AgeClass.ELDER);
                member.setColor(FurColor.SILVER);
                elderPlaced = true;
            }
            // The member joins the world only after its position, nest, variant and role are
            // settled.
            level.m_7967_(member);
        }
        if (hasElder && !elderPlaced) {
            // No member took the elder role, so the leader does.
            setAgeClass(AgeClass.ELDER);
            setColor(FurColor.SILVER);
        }
    }

    @Override
    public boolean m_6785_(double distance) {
        // Never despawns by distance.
        return false;
    }

    /**
     * Runs on both sides. The smoothing moves runIntensity 40% of the way toward this tick's
     * horizontal distance: moving a steady 0.3 blocks per tick from rest gives 0.12, then 0.192,
     * closing in on 0.3.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Smoothed horizontal speed per tick.
        double dx = this.m_20185_() - this.f_19854_;
        double dz = this.m_20189_() - this.f_19856_;
        float inst = (float) Math.sqrt(dx * dx + dz * dz);
        this.runIntensity += (inst - this.runIntensity) * 0.4f;   // light smoothing
    }

    public float getRunIntensity() { return this.runIntensity; }

    /**
     * Per-tick upkeep: counts down timers, syncs anger, answers pending knocks, then runs the
     * sighting, mud, sound and evidence steps in a fixed order.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        // Everything below runs only on the server, where the counters live.
        if (this.m_9236_().f_46443_) return;

        // Anger decays; when it runs out he drops his target.
        if (this.angerTicks > 0) {
            this.angerTicks--;
            // When the countdown reaches zero both entity references are cleared, so the
            // anger-gated goals lose their target on that same tick.
            if (this.angerTicks == 0) {
                this.m_6710_(null);
                this.m_6703_(null);
            }
        }
        // Written every tick so the client's isAngry follows the server countdown.
        this.f_19804_.m_135381_(DATA_ANGRY, this.angerTicks > 0);
        if (this.rockThrowCooldown > 0) this.rockThrowCooldown--;
        if (this.furBrushCooldown > 0) this.furBrushCooldown--;
        // Runs after the decrement, so a cooldown that just reached zero allows a tuft on this
        // same tick.
        tickFurBrush();

        if (this.dragSoundCooldown > 0) this.dragSoundCooldown--;
        if (this.huntCooldown > 0) this.huntCooldown--;

        // Being spooked by a beam wears off.
        if (this.beamLitTicks > 0) this.beamLitTicks--;
        // Answer a player's knock after a delay.
        if (this.pendingKnockDelay > 0 && --this.pendingKnockDelay == 0) {
            // The decrement inside the condition fires this exactly once, on the tick the delay
            // goes from 1 to 0; a delay of 0 means nothing is pending.
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.BIGFOOT_KNOCK.get(), SoundSource.HOSTILE, 4.5f,
                    0.95f + this.f_19796_.m_188501_() * 0.1f);
            RecorderEvents.capture(this.m_9236_(), this.m_20182_(), "knock");
            // Players within the 50-block box receive the knock-answered criterion.
            creditNearby(ModCriteria.KNOCK_ANSWERED, 50.0);
        }

        tickSighting();

        tickMuddy();

        tickHowl();
        tickKnock();
        tickScat();
        tickFootprints();
        tickTrunkFur();
    }

    /** Standing in or on mud makes him muddy; away from it the mud wears off. */
    private void tickMuddy() {
        // Mud counts at his feet or the block below, and one more block type counts only below
        // him. While wet the countdown is refilled each tick; afterwards it drops by 1 per tick,
        // or 21 in water, so a full 6000 lasts about 286 ticks of steady wading.
        BlockState feet = this.m_9236_().m_8055_(this.m_20183_());
        BlockState under = this.m_9236_().m_8055_(this.m_20183_().m_7495_());
        boolean wet = feet.m_60713_(Blocks.f_220864_) || under.m_60713_(Blocks.f_220864_)
                || under.m_60713_(Blocks.f_220834_);
        if (wet) {
            if (!isMuddy()) setMuddy(true);
            this.muddyTicks = MUDDY_DURATION;
        } else if (isMuddy()) {
            // Water rinses the mud off faster.
            if (this.m_20069_()) this.muddyTicks -= 20;
            // The flag is cleared directly; muddyTicks stays at zero or below until mud sets it
            // again.
            if (--this.muddyTicks <= 0) this.f_19804_.m_135381_(DATA_MUDDY, false);
        }
    }

    // Howls are far more likely at night.
    private void tickHowl() {
        // The pre-decrement means the roll happens on the tick the cooldown reaches zero; the
        // cooldown is re-rolled whether or not he howls, so a failed roll waits a full new
        // interval.
        if (--this.howlCooldown > 0) return;
        boolean night = this.m_9236_().m_46462_();
        float chance = night ? 0.9f : 0.3f;
        if (this.f_19796_.m_188501_() < chance) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.BIGFOOT_HOWL.get(), SoundSource.HOSTILE, 4.5f,
                    0.9f + this.f_19796_.m_188501_() * 0.2f);
            // The howl is also passed to RecorderEvents with the label howl, as the other sounds
            // and hits in this class are.
            RecorderEvents.capture(this.m_9236_(), this.m_20182_(), "howl");
        }
        this.howlCooldown = 2400 + this.f_19796_.m_188503_(3600);   // 2–5 min cadence
    }

    // Every 2 seconds, credits sighting criteria to players who can see him.
    private void tickSighting() {
        // Every 40 ticks of this entity's own tick counter, so different Bigfoot check on
        // different ticks.
        if (this.m_9236_().f_46443_ || (this.f_19797_ % 40) != 0) return;
        for (ServerPlayer player :
                this.m_9236_().m_45976_(ServerPlayer.class,
                        this.m_20191_().m_82400_(24.0))) {
            // A player in the 24-block box only counts with line of sight to him.
            if (!player.m_142582_(this)) continue;
            ModCriteria.BIGFOOT_SIGHTED.m_222618_(player);
            // Color, kid, elder and white-variant criteria are granted alongside the general
            // sighting.
            ModCriteria.SIGHTED_COLOR.get(getColor()).m_222618_(player);
            if (isKid()) ModCriteria.SIGHTED_KID.m_222618_(player);
            if (isElder()) ModCriteria.SIGHTED_ELDER.m_222618_(player);
            if (this instanceof WhiteBigfootEntity) ModCriteria.SIGHTED_WHITE.m_222618_(player);
            if (isKid() && this.m_20270_(player) <= 4.0f) ModCriteria.KID_APPROACHED.m_222618_(player);
            // Seen within 12 blocks of its nest.
            if (this.getNestPos() != null && this.m_20183_().m_123331_(this.getNestPos()) <= 12 * 12) {
                ModCriteria.NEST_RESIDENTS_SIGHTED.m_222618_(player);
            }
            // Counts every Bigfoot the player can see in a 24-block box around the player, this
            // one included; seeing this one and two others gives 3 and grants the family
            // criterion. Each visible Bigfoot runs this on its own, so one player can be credited
            // several times per cycle.
            int visible = 0;
            for (BigfootEntity other : this.m_9236_().m_45976_(BigfootEntity.class,
                    player.m_20191_().m_82400_(24.0))) {
                if (player.m_142582_(other)) visible++;
            }
            if (visible >= 3) ModCriteria.FAMILY_SIGHTED.m_222618_(player);
        }
    }

    /** Triggers the criterion for every server player within range. */
    private void creditNearby(PlayerTrigger trigger, double range) {
        // The range inflates his bounding box, so players diagonal from him are credited a little
        // beyond the nominal range.
        if (this.m_9236_().f_46443_) return;
        for (ServerPlayer p :
                this.m_9236_().m_45976_(ServerPlayer.class,
                        this.m_20191_().m_82400_(range))) {
            trigger.m_222618_(p);
        }
    }

    // Knocks are more likely at night.
    private void tickKnock() {
        // Same pattern as tickHowl: roll when the cooldown reaches zero, then re-roll the cooldown
        // either way; night knocks succeed 75% of the time, daytime ones 25%.
        if (--this.knockCooldown > 0) return;
        boolean night = this.m_9236_().m_46462_();
        if (this.f_19796_.m_188501_() < (night ? 0.75f : 0.25f)) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.BIGFOOT_KNOCK.get(), SoundSource.HOSTILE, 4.5f,
                    0.95f + this.f_19796_.m_188501_() * 0.1f);
            RecorderEvents.capture(this.m_9236_(), this.m_20182_(), "knock");
            creditNearby(ModCriteria.KNOCK_HEARD, 50.0);
        }
        this.knockCooldown = 3600 + this.f_19796_.m_188503_(6000);  // 3–8 min
    }

    private void tickScat() {
        if (--this.scatCooldown > 0) return;
        // The cooldown is reset before the placement check, so a spot that is not air or not over
        // an evidence surface still costs a full 6000 to 11999 tick wait.
        this.scatCooldown = 6000 + this.f_19796_.m_188503_(6000);
        BlockPos underfoot = this.m_20183_();
        // Scat goes into his own block only when that block is air and the block below is an
        // evidence surface.
        if (this.m_9236_().m_8055_(underfoot).m_60795_()
                && isEvidenceSurface(this.m_9236_().m_8055_(underfoot.m_7495_()))) {
            this.m_9236_().m_46597_(underfoot, ModBlocks.BIGFOOT_SCAT.get().m_49966_());
        }
    }

    /** Leaves a footprint on natural ground after about every 5 blocks of movement. */
    private void tickFootprints() {
        if (!this.m_20096_()) return;   // airborne strides leave no tracks
        Vec3 pos = this.m_20182_();
        double dx = pos.f_82479_ - this.lastFootprintPos.f_82479_;
        double dz = pos.f_82481_ - this.lastFootprintPos.f_82481_;
        // Compares squared horizontal distance against 25, so a print is due after 5 blocks;
        // height changes are ignored.
        if (dx * dx + dz * dz < FOOTPRINT_DISTANCE_SQR) return;
        // Updated before the surface check, so a stretch ending on unsuitable ground uses up its 5
        // blocks without leaving a print.
        this.lastFootprintPos = pos;

        BlockPos underfoot = this.m_20183_();
        if (this.m_9236_().m_8055_(underfoot).m_60795_()
                && isEvidenceSurface(this.m_9236_().m_8055_(underfoot.m_7495_()))) {
            // The print stores the fur color and age class ordinals as block properties.
            this.m_9236_().m_46597_(underfoot, ModBlocks.BIGFOOT_FOOTPRINT.get().m_49966_()
                    .m_61124_(FootprintBlock.COLOR, getColor().ordinal())
                    .m_61124_(FootprintBlock.AGE_CLASS, getAgeClass().ordinal()));
        }
    }

    /** Moving through foliage at head height occasionally leaves a fur tuft at his feet. */
    private void tickFurBrush() {
        if (this.furBrushCooldown > 0) return;
        if (this.m_20184_().m_165925_() < 0.02) return;   // standing still doesn't snag
        // Checks the block two above his block position against a foliage tag or a berry bush,
        // then the four horizontal neighbours at that height against the tag alone.
        boolean inFoliage = this.m_9236_().m_8055_(this.m_20183_().m_6630_(2)).m_204336_(
                BlockTags.f_13035_)
                || this.m_9236_().m_8055_(this.m_20183_().m_6630_(2)).m_60734_()
                instanceof BerryBushBlock;
        if (!inFoliage) {
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockState beside = this.m_9236_().m_8055_(this.m_20183_().m_6630_(2).m_121945_(dir));
                if (beside.m_204336_(BlockTags.f_13035_)) { inFoliage = true; break; }
            }
        }
        // Chance per tick while moving through foliage; with no tuft cooldown running this
        // averages one snag every 50 ticks.
        if (!inFoliage || this.f_19796_.m_188501_() >= 0.02f) return;   // 2% per tick in foliage
        BlockPos floor = this.m_20183_();
        // The tuft is only placed on air above a sturdy upward face; the cooldown is set only
        // after a placement, so a blocked spot lets the next foliage tick try again.
        if (this.m_9236_().m_8055_(floor).m_60795_()
                && this.m_9236_().m_8055_(floor.m_7495_()).m_60783_(this.m_9236_(),
                        floor.m_7495_(), Direction.UP)) {
            this.m_9236_().m_46597_(floor, ModBlocks.FUR_TUFT.get().m_49966_()
                    .m_61124_(FurTuftBlock.VARIANT, getColor().ordinal()));
            this.furBrushCooldown = 20 * 60;   // 1/min
        }
    }

    /**
     * A 1-in-600 roll per tick; on success the four horizontal neighbours of the block above his
     * position are checked for four log types, and the first matching side ends the search whether
     * or not fur could be placed.
     */
    private void tickTrunkFur() {
        // About once every 600 ticks (~30 s), leave fur on an adjacent trunk.
        if (this.f_19796_.m_188503_(600) != 0) return;
        BlockPos foot = this.m_20183_().m_7494_();
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos logPos = foot.m_121945_(dir);
            BlockState maybeLog = this.m_9236_().m_8055_(logPos);
            if (maybeLog.m_60713_(Blocks.f_49999_) || maybeLog.m_60713_(Blocks.f_50001_)
                    || maybeLog.m_60713_(Blocks.f_50000_) || maybeLog.m_60713_(Blocks.f_50004_)) {
                // Fur only goes into an air block, with its facing computed from the direction of
                // the log and its variant from his fur color ordinal.
                if (this.m_9236_().m_8055_(foot).m_60795_()) {
                    this.m_9236_().m_46597_(foot, ModBlocks.TRUNK_FUR.get().m_49966_()
                            .m_61124_(HorizontalDirectionalBlock.f_54117_,
                                    dir.m_122424_())
                            .m_61124_(TrunkFurBlock.VARIANT, getColor().ordinal()));
                }
                break;
            }
        }
    }

    /**
     * Block types that accept footprints and scat; five of its six entries also appear in the
     * natural spawn ground check, but the two lists are kept separately.
     */
    private static boolean isEvidenceSurface(BlockState below) {
        return below.m_60713_(Blocks.f_50440_) || below.m_60713_(Blocks.f_50493_)
                || below.m_60713_(Blocks.f_50599_) || below.m_60713_(Blocks.f_50546_)
                || below.m_60713_(Blocks.f_50127_) || below.m_60713_(Blocks.f_50195_);
    }

    /**
     * Only a hit the base method accepted, with positive damage, on the server, triggers the extra
     * reactions; the recorded label is death when the hit left him dying.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        if (result && !this.m_9236_().f_46443_ && amount > 0.0f) {
            RecorderEvents.capture(this.m_9236_(), this.m_20182_(),
                    this.m_21224_() ? "death" : "hurt");

            // Damage from another Bigfoot (or himself) never angers him.
            boolean bigfootOnBigfoot = source.m_7639_() instanceof BigfootEntity;
            // Damage without a living causing entity, or from any Bigfoot, skips the anger step.
            // Math.max keeps a longer anger already running. A hurt kid gets 1200 ticks but never
            // takes a target.
            if (!bigfootOnBigfoot && source.m_7639_() instanceof LivingEntity attacker) {
                this.angerTicks = Math.max(this.angerTicks, isKid() ? ANGER_KID_HURT : ANGER_SHORT);
                // The broadcast below also reaches him: an adult hit once starts at 300 but ends
                // the call at max(300, 600) = 600, and an elder likewise at 600.
                if (!isKid()) this.m_6710_(attacker);
                // Nearby adults join in; a hurt kid angers them longer.
                broadcastGroupAnger(this.m_9236_(), this.m_20182_(), attacker, isKid() ? ANGER_KID_HURT : ANGER_GROUP);
            }

            // Dark red blood particles.
            if (this.m_9236_() instanceof ServerLevel sl) {
                DustParticleOptions blood =
                        new DustParticleOptions(
                                new Vector3f(0.55f, 0.05f, 0.05f), 2.0f);
                // 25 dust particles at 60% of his height, spread 0.8 horizontally and 1.2
                // vertically.
                sl.m_8767_(blood, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.6,
                        this.m_20189_(), 25, 0.8, 1.2, 0.8, 0.05);
            }

            // Occasionally drop a blood sample.
            if (this.f_19796_.m_188501_() < BLOOD_DROP_CHANCE) {
                // Each damaging hit, the killing one included, rolls the 15% chance on its own.
                ItemEntity sample = new ItemEntity(this.m_9236_(), this.m_20185_(),
                        this.m_20186_() + 0.5, this.m_20189_(),
                        new ItemStack(ModItems.BIGFOOT_BLOOD_SAMPLE.get()));
                sample.m_32060_();
                this.m_9236_().m_7967_(sample);
            }
        }
        return result;
    }

    /** Angers every adult Bigfoot in range; elders stay angry at least ANGER_GROUP ticks. */
    public static void broadcastGroupAnger(Level level, Vec3 center, LivingEntity attacker, int angerTicks) {
        // Attacks by a Bigfoot never spread anger.
        if (attacker instanceof BigfootEntity) return;
        // A zero-size box at the center inflated by 40, so the search covers an 80-block cube.
        AABB box = new AABB(center, center).m_82400_(GROUP_AGGRO_RADIUS);
        for (BigfootEntity b : level.m_45976_(BigfootEntity.class, box)) {
            if (b.isKid()) continue;   // kids don't join in
            // Elders never get less than ANGER_GROUP: called with 300 an elder gets 600 and an
            // adult 300; called with 1200 both get 1200. Math.max never shortens existing anger,
            // and every adult in range retargets the attacker even while fighting someone else.
            b.angerTicks = Math.max(b.angerTicks, b.isElder() ? Math.max(angerTicks, ANGER_GROUP) : angerTicks);
            b.m_6710_(attacker);
        }
    }

    /**
     * Drops run after the base loot. Scat: 25% plus 5% per looting level, 40% at level 3. Tooth,
     * elders only: 60% plus 10% per level, certain from level 4.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Scat sample: 25% plus 5% per looting level.
        if (this.f_19796_.m_188501_() < 0.25f + looting * 0.05f) {
            this.m_19983_(new ItemStack(ModItems.BIGFOOT_SCAT_SAMPLE.get()));
        }
        // Elders drop a tooth: 60% plus 10% per looting level.
        if (this.isElder() && this.f_19796_.m_188501_() < 0.60f + looting * 0.10f) {
            this.m_19983_(new ItemStack(ModItems.BIGFOOT_TOOTH.get()));
        }
    }


    /** A camera shutter within 15 blocks angers elders and spooks other adults. */
    public static void onCameraShutter(ServerLevel level, Vec3 center,
                                        Player photographer) {
        // Elders get at least 300 ticks of anger aimed at the photographer, other adults at least
        // 100 ticks of spook, and kids nothing. Unlike a hit, this anger is not broadcast to the
        // group.
        AABB box = new AABB(center, center).m_82400_(15.0);
        for (BigfootEntity b : level.m_45976_(BigfootEntity.class, box)) {
            if (b.isElder()) {
                // Elders take offense at being photographed.
                b.angerTicks = Math.max(b.angerTicks, ANGER_SHORT);
                b.m_6710_(photographer);
            } else if (!b.isKid()) {
                // Spooked for ~5 seconds.
                b.setBeamLit(100);
            }
        }
    }

    /** A player's knock: nearby calm adults may answer it or come to investigate. */
    public static void onPlayerKnock(ServerLevel level, BlockPos knockPos,
                                      Player player) {
        // Box of 50 around the knocked block. Kids and angry Bigfoot are skipped in the first
        // pass; the rest each roll once.
        AABB box = new AABB(knockPos).m_82400_(50.0);
        List<BigfootEntity> nearby = level.m_45976_(BigfootEntity.class, box);
        List<BigfootEntity> responders = new ArrayList<>();
        for (BigfootEntity b : nearby) {
            if (b.isKid() || b.isAngry()) continue;
            // For a non-elder, r below 0.3 answers, 0.3 up to 0.4 investigates and the remaining
            // 60% ignore the knock. Elders answer below 0.45 and never investigate.
            float r = b.m_217043_().m_188501_();
            if (b.isElder()) {
                // Elders answer more often.
                if (r < 0.45f) {
                    // 40 to 199 ticks until the answering knock plays in the server tick; a newer
                    // knock overwrites an older pending delay.
                    b.pendingKnockDelay = 40 + b.m_217043_().m_188503_(160);
                    responders.add(b);
                }
            } else if (r < 0.3f) {
                b.pendingKnockDelay = 40 + b.m_217043_().m_188503_(160);   // answer after 2–10s
                responders.add(b);
            } else if (r < 0.4f) {
                b.investigatePos = knockPos.m_7949_();   // 10% investigate instead
                b.investigateTicks = 600;
            }
        }
        // Kids near an answering adult sometimes knock too.
        for (BigfootEntity b : nearby) {
            // Runs after the adult pass so responders is complete. A kid within 40 blocks of a
            // responder rolls 25% per responder until one succeeds, so two responders in range
            // give 1 − 0.75² ≈ 44%; its delay of 60 to 219 ticks starts later than an adult's
            // minimum.
            if (!b.isKid()) continue;
            for (BigfootEntity adult : responders) {
                if (b.m_20270_(adult) < 40.0 && b.m_217043_().m_188501_() < 0.25f) {
                    b.pendingKnockDelay = 60 + b.m_217043_().m_188503_(160);
                    break;
                }
            }
        }
    }

    @Override protected SoundEvent m_7515_() { return ModSounds.BIGFOOT_GRUNT.get(); }
    @Override protected SoundEvent m_7975_(DamageSource source) { return ModSounds.BIGFOOT_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.BIGFOOT_DEATH.get(); }
    @Override protected void m_7355_(BlockPos pos, BlockState state) { this.m_5496_(ModSounds.BIGFOOT_STEP.get(), 0.6f, 0.9f + this.f_19796_.m_188501_() * 0.2f); }

    @Override
    protected float m_6121_() { return 1.5f; }

    @Override
    public int m_8100_() { return 400; }

    @Override
    public void m_8032_() {
        // After the base behaviour, the server records a grunt event each time this runs.
        super.m_8032_();
        if (!this.m_9236_().f_46443_) {
            RecorderEvents.capture(this.m_9236_(), this.m_20182_(), "grunt");
        }
    }

    /** Drag noise while hauling prey, rate-limited. */
    void playDragSound() {
        // CarryPreyToPileGoal calls this every tick; the 60-tick cooldown, counted down in the
        // server tick, lets the sound play at most once per 60 ticks.
        if (this.dragSoundCooldown <= 0) {
            this.m_5496_(ModSounds.BIGFOOT_DRAG.get(), 1.2f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
            this.dragSoundCooldown = 60;   // ~every 3s while dragging, not every tick
            if (!this.m_9236_().f_46443_) {
                RecorderEvents.capture(this.m_9236_(), this.m_20182_(), "drag");
            }
        }
    }

    /** Drags a kill to a nearby bone pile, or starts a new pile. */
    static class CarryPreyToPileGoal extends Goal {
        private final BigfootEntity bigfoot;
        @Nullable private BlockPos pilePos;
        // Past this distance from the kill site he drops the kill where he stands.
        private static final double DRAG_CAP = 50.0;
        private static final double DRAG_CAP_SQR = DRAG_CAP * DRAG_CAP;

        /**
         * Claims the movement flag, so while it runs no other movement goal can steer him.
         */
        CarryPreyToPileGoal(BigfootEntity bigfoot) {
            this.bigfoot = bigfoot;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Starts only while the carrying flag is set and picks a destination each time; findPile
         * returns a position in every case, so starting depends on the flag alone.
         */
        @Override
        public boolean m_8036_() {
            if (!this.bigfoot.isCarryingPrey()) return false;
            this.pilePos = findPile();
            return this.pilePos != null;
        }

        @Nullable
        private BlockPos findPile() {
            // Scans a 33 × 9 × 33 box (9801 positions) and takes the first bone pile in iteration
            // order, not the closest one.
            BlockPos origin = this.bigfoot.m_20183_();
            for (BlockPos p : BlockPos.m_121940_(origin.m_7918_(-16, -4, -16), origin.m_7918_(16, 4, 16))) {
                if (this.bigfoot.m_9236_().m_8055_(p).m_60713_(ModBlocks.BONE_PILE.get())) {
                    return p.m_7949_();
                }
            }
            // No pile nearby: head 30 blocks in a random direction.
            float angle = this.bigfoot.m_217043_().m_188501_() * (float) (Math.PI * 2);
            // Truncation gives a point about 30 blocks out, projected up or down to the surface
            // there so he can reach it on uneven ground.
            int dx = (int) (Math.cos(angle) * 30), dz = (int) (Math.sin(angle) * 30);
            // Example: an angle of π/4 gives cos·30 ≈ 21.2, truncated to 21 on both axes, a point
            // about 29.7 blocks away.
            return this.bigfoot.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin.m_7918_(dx, 0, dz)).m_7949_();
        }

        @Override
        public boolean m_8045_() {
            return this.bigfoot.isCarryingPrey() && this.pilePos != null;
        }

        @Override
        public void m_8037_() {
            // Re-issues the path to the pile every tick. The drag-cap check comes before the
            // arrival check, so once he is 50 or more blocks from the kill site the prey is
            // dropped where he stands.
            if (this.pilePos == null) return;
            this.bigfoot.m_21573_().m_26519_(pilePos.m_123341_(), pilePos.m_123342_(), pilePos.m_123343_(), 1.0);
            this.bigfoot.playDragSound();
            // Dragged too far from the kill site: deposit it here.
            if (this.bigfoot.killSitePos != null && this.bigfoot.m_20183_().m_123331_(this.bigfoot.killSitePos) >= DRAG_CAP_SQR) {
                // Retargeting to his own position lets depositPrey handle a forced drop with the
                // same code.
                this.pilePos = this.bigfoot.m_20183_();
                depositPrey();
                return;
            }
            // Being within 3 blocks of the target counts as arrival.
            if (this.bigfoot.m_20183_().m_123314_(this.pilePos, 3.0)) {
                depositPrey();
            }
        }

        /**
         * If the target is not a bone pile, tries the target and up to three blocks above it for
         * air on a suitable floor; when none fits, no block is placed. An existing pile gains one
         * layer up to 4 and stays unchanged at 4. In every case the prey is released and the kill
         * site and target are forgotten.
         */
        private void depositPrey() {
            Level level = this.bigfoot.m_9236_();
            BlockState at = level.m_8055_(this.pilePos);
            if (!at.m_60713_(ModBlocks.BONE_PILE.get())) {
                // No pile here: start one on the first sturdy floor, searching up to four blocks up.
                BlockPos place = this.pilePos;
                for (int i = 0; i < 4; i++) {
                    if (level.m_8055_(place).m_60795_() && level.m_8055_(place.m_7495_()).m_280296_()) {
                        level.m_46597_(place, ModBlocks.BONE_PILE.get().m_49966_());
                        break;
                    }
                    place = place.m_7494_();   // try one block higher
                }
            } else {
                int layers = at.m_61143_(BonePileBlock.PILES);
                if (layers < 4) level.m_46597_(this.pilePos,
                        at.m_61124_(BonePileBlock.PILES, layers + 1));
            }
            this.bigfoot.setCarryingPrey(false);
            this.bigfoot.killSitePos = null;
            this.pilePos = null;
        }

        /**
         * Clearing the target means a restarted goal searches again.
         */
        @Override
        public void m_8041_() { this.pilePos = null; }
    }

    /** Adults occasionally kill a nearby animal and carry it off. */
    static class HuntPreyGoal extends Goal {
        private final BigfootEntity bigfoot;
        @Nullable private Animal prey;
        // Prey must be within this range to be noticed.
        private static final double PROXIMITY_TRIGGER = 10.0;
        private static final float ROLL_CHANCE = 0.15f;   // 15% per check
        private static final int SHORT_RETRY_TICKS = 600; // ~30s retry after a failed check

        HuntPreyGoal(BigfootEntity bigfoot) {
            this.bigfoot = bigfoot;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Only calm, non-carrying adults that are neither kids nor elders may hunt. Every failed
         * 15% roll or empty search sets a 600-tick wait, so with prey nearby a hunt starts after
         * about 1 / 0.15 ≈ 6.7 checks, roughly 4000 ticks on average.
         */
        @Override
        public boolean m_8036_() {
            if (this.bigfoot.isKid() || this.bigfoot.isElder()) return false;
            if (this.bigfoot.isAngry() || this.bigfoot.isCarryingPrey()) return false;

            if (this.bigfoot.huntCooldown > 0) return false;
            if (this.bigfoot.m_217043_().m_188501_() >= ROLL_CHANCE) {
                // A failed roll waits a short while before the next try.
                this.bigfoot.huntCooldown = SHORT_RETRY_TICKS;
                return false;
            }

            // Prey is a DeerEntity or one of three listed vanilla animal types within 10 blocks of
            // his bounding box.
            List<Animal> candidates = this.bigfoot.m_9236_().m_6443_(Animal.class,
                    this.bigfoot.m_20191_().m_82400_(PROXIMITY_TRIGGER),
                    a -> a instanceof DeerEntity || a.m_6095_() == EntityType.f_20517_
                            || a.m_6095_() == EntityType.f_20555_ || a.m_6095_() == EntityType.f_20557_);
            if (candidates.isEmpty()) { this.bigfoot.huntCooldown = SHORT_RETRY_TICKS; return false; }

            // Picked uniformly among the candidates.
            this.prey = candidates.get(this.bigfoot.m_217043_().m_188503_(candidates.size()));
            return true;
        }

        @Override
        public boolean m_8045_() {
            // Stops when the prey dies some other way or he becomes angry; the hunt cooldown is
            // then still at zero, so the next check may start another hunt.
            return this.prey != null && this.prey.m_6084_() && !this.bigfoot.isAngry();
        }

        @Override
        public void m_8037_() {
            if (this.prey == null) return;
            // Chases at speed 1.25 and, once within 3.5 blocks, deals 20 damage on every tick
            // until the prey is dying.
            this.bigfoot.m_21573_().m_5624_(this.prey, 1.25);
            if (this.bigfoot.m_20270_(this.prey) < 3.5) {
                this.prey.m_6469_(this.bigfoot.m_269291_().m_269333_(this.bigfoot), 20.0f);
                if (this.prey.m_21224_()) {
                    // Remember the kill site and carry the kill to a bone pile.
                    this.bigfoot.killSitePos = this.prey.m_20183_();
                    this.bigfoot.setCarryingPrey(true);
                    // Long wait before the next hunt.
                    this.bigfoot.huntCooldown = 6000 + this.bigfoot.m_217043_().m_188503_(6000);
                    this.prey = null;
                }
            }
        }

        @Override
        public void m_8041_() { this.prey = null; }
    }

    /** Takes a nearby crystal shard and lays it down again 20–30 blocks away. */
    static class TakeCrystalGoal extends Goal {

        private final BigfootEntity mob;
        @Nullable private BlockPos dropPos;
        private int stuckTicks;
        private int rescanCooldown;

        TakeCrystalGoal(BigfootEntity mob) {
            this.mob = mob;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        /**
         * Starts when carrying a crystal, when the remembered block is still a shard, or when a
         * rescan finds one. Rescans happen on every 200th call that gets this far rather than
         * every tick, and a stale memory is cleared on the way.
         */
        @Override
        public boolean m_8036_() {
            if (mob.isCarryingCrystal()) return true;
            BlockPos target = mob.getCrystalTarget();
            if (target != null) {
                if (isShard(target)) return true;
                mob.setCrystalTarget(null);   // block is gone — memory stale
            }
            if (--rescanCooldown <= 0) {
                rescanCooldown = 200;
                BlockPos found = scanForShard();
                if (found != null) { mob.setCrystalTarget(found); return true; }
            }
            return false;
        }

        @Nullable
        private BlockPos scanForShard() {
            BlockPos center = mob.m_20183_();
            for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-12, -4, -12), center.m_7918_(12, 4, 12))) {
                if (mob.m_9236_().m_8055_(p).m_60734_() instanceof CrystalShardBlock) return p.m_7949_();
            }
            return null;
        }

        private boolean isShard(BlockPos pos) {
            return mob.m_9236_().m_8055_(pos).m_60734_() instanceof CrystalShardBlock;
        }

        /**
         * Stopping clears the drop target, so a still-carried crystal gets a fresh destination
         * from tickCarry wherever he is when the goal resumes.
         */
        @Override public void m_8056_() { stuckTicks = 0; }
        @Override public void m_8041_() { dropPos = null; stuckTicks = 0; }

        @Override
        public boolean m_8045_() { return mob.isCarryingCrystal() || mob.getCrystalTarget() != null; }

        private double speed() { return mob.isKid() ? 1.25 : 1.0; }   // kids move faster

        @Override
        public void m_8037_() {
            if (mob.isCarryingCrystal()) { tickCarry(); } else { tickFetch(); }
        }

        /**
         * Revalidates the shard each tick, so a block removed by someone else ends the fetch.
         * Within 2.5 blocks he takes it, stores its type and picks a drop spot 20 to 30 blocks
         * from the shard; angle 0 with dist 25 gives an offset of (25, 0).
         */
        private void tickFetch() {
            BlockPos target = mob.getCrystalTarget();
            if (target == null) return;
            if (!isShard(target)) { mob.setCrystalTarget(null); return; }

            mob.m_21573_().m_26519_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, speed());
            if (mob.m_20183_().m_123331_(target) <= 6.25) {   // ≤ 2.5 blocks
                CrystalShardBlock shard = (CrystalShardBlock) mob.m_9236_().m_8055_(target).m_60734_();
                // From here on the crystal exists only as the synced type ordinal until it is
                // placed again or dropped.
                mob.m_9236_().m_7471_(target, false);
                mob.setCarriedCrystal(shard.crystalType().ordinal());
                mob.setCrystalTarget(null);
                mob.creditNearby(ModCriteria.SHARD_CLAIMED, 32.0);
                // Pick a spot 20–30 blocks away to lay it down.
                double angle = mob.f_19796_.m_188500_() * Math.PI * 2;
                int dist = 20 + mob.f_19796_.m_188503_(11);
                int dx = (int) Math.round(Math.cos(angle) * dist);
                int dz = (int) Math.round(Math.sin(angle) * dist);
                dropPos = target.m_7918_(dx, 0, dz);
                stuckTicks = 0;
            }
        }

        /**
         * After a reload or an interrupted goal dropPos is null, so a new spot is chosen around
         * his current position. Surface height is looked up each tick; within 3 blocks (9 squared)
         * or after 600 carrying ticks he puts the crystal down wherever he is.
         */
        private void tickCarry() {
            if (dropPos == null) {
                double angle = mob.f_19796_.m_188500_() * Math.PI * 2;
                int dist = 20 + mob.f_19796_.m_188503_(11);
                dropPos = mob.m_20183_().m_7918_(
                        (int) Math.round(Math.cos(angle) * dist), 0, (int) Math.round(Math.sin(angle) * dist));
            }
            BlockPos surface = mob.m_9236_().m_5452_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, dropPos);
            mob.m_21573_().m_26519_(surface.m_123341_() + 0.5, surface.m_123342_(), surface.m_123343_() + 0.5, speed());
            stuckTicks++;
            boolean arrived = mob.m_20183_().m_123331_(surface) <= 9.0;
            if (arrived || stuckTicks > 600) placeOrDrop();   // give up after 30s, drop it here
        }

        /**
         * Searches a 5 × 3 × 5 box around him (75 positions) for air over a block with a sturdy
         * top, in iteration order. The stored type must line up with the order of the shard block
         * and item arrays. Either outcome empties the slot and clears dropPos.
         */
        private void placeOrDrop() {
            int type = mob.getCarriedCrystal();
            if (type < 0) return;
            Block shardBlock = ModBlocks.CRYSTAL_SHARDS[type].get();
            BlockPos base = mob.m_20183_();
            for (BlockPos candidate : BlockPos.m_121940_(base.m_7918_(-2, -1, -2), base.m_7918_(2, 1, 2))) {
                if (mob.m_9236_().m_8055_(candidate).m_60795_()
                        && mob.m_9236_().m_8055_(candidate.m_7495_()).m_60783_(
                        mob.m_9236_(), candidate.m_7495_(), Direction.UP)) {
                    mob.m_9236_().m_46597_(candidate, shardBlock.m_49966_());
                    mob.setCarriedCrystal(-1);
                    dropPos = null;
                    return;
                }
            }
            // No spot found; drop the shard as an item at his feet.
            ItemEntity drop = new ItemEntity(mob.m_9236_(),
                    mob.m_20185_(), mob.m_20186_() + 0.5, mob.m_20189_(),
                    new ItemStack(ModItems.CRYSTAL_SHARD_ITEMS[type].get()));
            drop.m_32060_();
            mob.m_9236_().m_7967_(drop);
            mob.setCarriedCrystal(-1);
            dropPos = null;
        }
    }

    /** Random stroll that turns back toward the nest once a target falls outside the nest radius. */
    static class NestWanderGoal extends RandomStrollGoal {
        private final BigfootEntity bigfoot;

        NestWanderGoal(BigfootEntity mob, double speed) {
            super(mob, speed);
            this.bigfoot = mob;
        }

        @Override
        @Nullable
        protected Vec3 m_7037_() {
            // Takes a random position (ranges 12 and 6) and, with a nest known, keeps it only
            // inside the nest radius. Otherwise he heads 10 blocks from where he stands straight
            // toward the nest; for a kid with radius 30, a candidate 35 blocks out is replaced by
            // that 10-block step.
            Vec3 pos = DefaultRandomPos.m_148403_(this.f_25725_, 12, 6);
            if (pos != null && this.bigfoot.getNestPos() != null) {
                double r = this.bigfoot.nestRadius();
                Vec3 nest = Vec3.m_82512_(this.bigfoot.getNestPos());
                if (pos.m_82557_(nest) > r * r) {
                    // Too far out: step 10 blocks back toward the nest instead.
                    Vec3 toward = nest.m_82546_(this.f_25725_.m_20182_()).m_82541_().m_82490_(10.0);
                    return this.f_25725_.m_20182_().m_82549_(toward);
                }
                return pos;
            }
            return pos;
        }
    }

    /** Overhand rock throw at his angry target, or at a player near the kids or his bone pile. */
    static class RockThrowGoal extends Goal {
        /**
         * No control flags are set, so the throw can run alongside movement and look goals.
         */
        private final BigfootEntity bigfoot;
        @Nullable private LivingEntity throwAt;
        private int phaseTicks = 0;
        private boolean released = false;

        RockThrowGoal(BigfootEntity bigfoot) { this.bigfoot = bigfoot; }

        @Override
        public boolean m_8036_() {
            // Angry and calm checks run in order: if the angry attempt fails, the calm checks
            // still get their chance on the same call.
            if (this.bigfoot.isKid() || this.bigfoot.rockThrowCooldown > 0) return false;
            // Angry: throw at his target from 6–25 blocks.
            if (this.bigfoot.isAngry()) {
                LivingEntity target = this.bigfoot.m_5448_();
                if (target != null && target.m_6084_()) {
                    double d = this.bigfoot.m_20270_(target);
                    if (d >= 6.0 && d <= 25.0) {
                        // Elders throw even without line of sight.
                        boolean seesTarget = this.bigfoot.isElder() || this.bigfoot.m_142582_(target);
                        // Elders try 70% of the time and need no line of sight; other adults try
                        // 35% of the time and need it.
                        float chance = this.bigfoot.isElder() ? 0.7f : 0.35f;
                        if (seesTarget && this.bigfoot.m_217043_().m_188501_() < chance) {
                            this.throwAt = target;
                            return true;
                        }
                    }
                }
            }
            // Calm: a 1-in-20 check for a player threatening the kids or the bone pile.
            if (this.bigfoot.m_217043_().m_188503_(20) != 0) return false;
            // Only the nearest player within 22 blocks is considered, so the 25-block upper limit
            // below never comes into play; a player failing either of the two state checks is
            // ignored.
            Player near = this.bigfoot.m_9236_().m_45930_(this.bigfoot, 22.0);
            if (near == null || near.m_7500_() || near.m_5833_()) return false;
            // A player close to one of the kids.
            List<BigfootEntity> kids = this.bigfoot.m_9236_().m_6443_(BigfootEntity.class,
                    this.bigfoot.m_20191_().m_82400_(14.0), b -> b.isKid() && b != this.bigfoot);
            // Kids within 14 blocks of him; the player must be within 10 of one of them, 6 or more
            // blocks from him, and in his line of sight.
            for (BigfootEntity kid : kids) {
                if (near.m_20270_(kid) < 10.0) {
                    double d = this.bigfoot.m_20270_(near);
                    if (d >= 6.0 && d <= 25.0 && this.bigfoot.m_142582_(near)) {
                        this.throwAt = near;
                        return true;
                    }
                }
            }
            // A player near the first bone pile found.
            BlockPos origin = this.bigfoot.m_20183_();
            // Only the first bone pile found in the 25 × 9 × 25 box is tested; the break ends the
            // search after it whether or not the player was close to it.
            for (BlockPos p : BlockPos.m_121940_(origin.m_7918_(-12, -4, -12), origin.m_7918_(12, 4, 12))) {
                if (this.bigfoot.m_9236_().m_8055_(p).m_60713_(ModBlocks.BONE_PILE.get())) {
                    if (near.m_20183_().m_123314_(p, 8.0)) {
                        double d = this.bigfoot.m_20270_(near);
                        if (d >= 6.0 && d <= 25.0 && this.bigfoot.m_142582_(near)) {
                            this.throwAt = near;
                            return true;
                        }
                    }
                    break;
                }
            }
            return false;
        }

        /**
         * Counts from 20 and syncs the animation counter so the windup shows at once.
         */
        @Override
        public void m_8056_() { this.phaseTicks = THROW_TOTAL_TICKS; this.released = false; this.bigfoot.setThrowAnimTicks(this.phaseTicks); }

        @Override
        public boolean m_8045_() { return this.phaseTicks > 0; }

        @Override
        public void m_8037_() {
            this.phaseTicks--;
            this.bigfoot.setThrowAnimTicks(Math.max(0, this.phaseTicks));
            // The counter reaches 6 on the 14th tick, which is when the rock leaves his hand.
            if (!this.released && this.phaseTicks <= THROW_RECOVER_TICKS) {   // end of the windup
                this.released = true;
                LivingEntity target = this.throwAt;
                if (target != null && target.m_6084_()) {
                    RockProjectileEntity rock = new RockProjectileEntity(this.bigfoot.m_9236_(), this.bigfoot);
                    Vec3 to = target.m_146892_().m_82546_(this.bigfoot.m_146892_());
                    // Aims from his eyes to the target's eyes and adds 15% of the horizontal
                    // distance as lift; at 20 blocks that is 3 extra blocks of vertical aim.
                    rock.m_6686_(to.f_82479_, to.f_82480_ + to.m_165924_() * 0.15, to.f_82481_, 1.3f, 4.0f);
                    this.bigfoot.m_9236_().m_7967_(rock);
                    this.bigfoot.m_5496_(ModSounds.BIGFOOT_THROW.get(), 1.5f, 0.9f + this.bigfoot.m_217043_().m_188501_() * 0.2f);
                    RecorderEvents.capture(this.bigfoot.m_9236_(), this.bigfoot.m_20182_(), "throw");
                }
                // The 60 to 119 tick cooldown starts at release and runs through the 6 recovery
                // ticks, so the gap after the animation ends is 6 ticks shorter. It is set even
                // when the target died during the windup.
                this.bigfoot.rockThrowCooldown = 60 + this.bigfoot.m_217043_().m_188503_(60);   // 3–6s gap
                this.throwAt = null;
            }
        }

        /**
         * Resets the animation in case the goal is cut off mid-throw.
         */
        @Override
        public void m_8041_() { this.bigfoot.setThrowAnimTicks(0); this.throwAt = null; this.released = false; }
    }

    /** Walks to a knocked spot and lingers there briefly. */
    static class InvestigateKnockGoal extends Goal {
        private final BigfootEntity bigfoot;

        InvestigateKnockGoal(BigfootEntity bigfoot) {
            this.bigfoot = bigfoot;
            m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Kids and angry Bigfoot never investigate, and without a position or budget left
            // there is nothing to do.
            return this.bigfoot.investigatePos != null && this.bigfoot.investigateTicks > 0
                    && !this.bigfoot.isAngry() && !this.bigfoot.isKid();
        }

        @Override public boolean m_8045_() { return m_8036_(); }

        @Override
        public void m_8037_() {
            BlockPos target = this.bigfoot.investigatePos;
            if (target == null) return;
            // The budget only drops while this goal ticks, so time spent angry or on
            // higher-priority goals does not use it up.
            this.bigfoot.investigateTicks--;
            this.bigfoot.m_21573_().m_26519_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, 0.95);
            if (this.bigfoot.m_20183_().m_123314_(target, 4.0)) {
                // Arrived: stand around for at most 3 more seconds.
                this.bigfoot.investigateTicks = Math.min(this.bigfoot.investigateTicks, 60);
                this.bigfoot.m_21573_().m_26573_();
            }
            if (this.bigfoot.investigateTicks <= 0) this.bigfoot.investigatePos = null;
        }

        /**
         * A goal interrupted with budget left keeps its position, so it can resume later.
         */
        @Override
        public void m_8041_() { if (this.bigfoot.investigateTicks <= 0) this.bigfoot.investigatePos = null; }
    }

    /** Kids follow and watch the nearest player from a short distance. */
    static class KidCuriousGoal extends Goal {
        private final BigfootEntity kid;
        @Nullable private Player target;

        KidCuriousGoal(BigfootEntity kid) {
            this.kid = kid;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Runs only for kids and picks the nearest player within 24 blocks who passes the
            // state check.
            if (!this.kid.isKid()) return false;
            Player p = this.kid.m_9236_().m_45930_(this.kid, 24.0);
            if (p == null || p.m_5833_()) return false;
            this.target = p;
            return true;
        }

        /**
         * Starting within 24 but continuing up to 28 keeps a kid near the edge from switching
         * between following and stopping.
         */
        @Override
        public boolean m_8045_() {
            // Keep following while the player stays within 28 blocks.
            return this.kid.isKid() && this.target != null && this.target.m_6084_()
                    && !this.target.m_5833_() && this.kid.m_20270_(this.target) < 28.0;
        }

        @Override
        public void m_8037_() {
            if (this.target == null) return;
            this.kid.m_21563_().m_24960_(this.target, 30.0f, 30.0f);
            // Comfort distance is 8 blocks, or 6 if the player is nearly still; beam light
            // subtracts 2 with a floor of 3.5, the set bonus 1 more with a floor of 2.5. A still,
            // beam-lit player wearing the set gives 6 → 4 → 3, so the kid closes in while farther
            // than 4 blocks.
            double dist = this.kid.m_20270_(this.target);
            // A nearly still player lets the kid come closer.
            double comfort = this.target.m_20184_().m_165925_() < 0.002 ? 6.0 : 8.0;
            // Beam-lit kids come closer still.
            if (this.kid.isBeamLit()) comfort = Math.max(3.5, comfort - 2.0);
            // So does a player with the apparel set bonus.
            if (ApparelSetBonus.hasSetBonus(this.target)) comfort = Math.max(2.5, comfort - 1.0);
            if (dist > comfort + 1.0) {
                this.kid.m_21573_().m_5624_(this.target, 0.9);
            } else {
                this.kid.m_21573_().m_26573_();
            }
        }

        @Override
        public void m_8041_() { this.target = null; }
    }

    /**
     * A calm adult hides on the far side of a tree trunk from a player 12–28 blocks away
     * and peeks out at them now and then.
     */
    static class HideBehindTreeGoal extends Goal {
        private final BigfootEntity bigfoot;
        @Nullable private Player player;
        @Nullable private Vec3 hideSpot;
        private int hideTicks;
        private int peekTimer;
        private boolean peeking;

        HideBehindTreeGoal(BigfootEntity bigfoot) {
            this.bigfoot = bigfoot;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        /**
         * A calm adult rolls 1 in 60 per check, then needs the nearest player within 28 blocks but
         * no closer than 12, and a hiding spot.
         */
        @Override
        public boolean m_8036_() {
            if (bigfoot.isKid() || bigfoot.isAngry()) return false;
            if (bigfoot.m_217043_().m_188503_(60) != 0) return false;

            player = bigfoot.m_9236_().m_45930_(bigfoot, 28.0);
            if (player == null || bigfoot.m_20270_(player) < 12.0) return false;

            hideSpot = findHideSpot();
            return hideSpot != null;
        }

        @Nullable
        private Vec3 findHideSpot() {
            // Tries 12 random columns within 8 blocks on both axes at his own height; the first
            // with a listed log one block above it wins.
            BlockPos origin = bigfoot.m_20183_();
            RandomSource r = bigfoot.m_217043_();

            for (int i = 0; i < 12; i++) {
                BlockPos probe = origin.m_7918_(
                        r.m_188503_(17) - 8, 0, r.m_188503_(17) - 8);
                BlockState columnTop = bigfoot.m_9236_().m_8055_(probe.m_7494_());
                // A log one block above the probe spot marks a trunk.
                if (columnTop.m_60713_(Blocks.f_49999_) || columnTop.m_60713_(Blocks.f_50001_)
                        || columnTop.m_60713_(Blocks.f_50000_)
                        || columnTop.m_60713_(Blocks.f_50004_)) {
                    // The spot is 2.5 blocks from the probe on the side away from the player; a
                    // player due west of the trunk puts the spot 2.5 blocks east.
                    Vec3 away = Vec3.m_82512_(probe).m_82546_(player.m_20182_())
                            .m_82541_().m_82490_(2.5);
                    return Vec3.m_82512_(probe).m_82549_(away);
                }
            }
            return null;
        }

        @Override
        public void m_8056_() {
            // Hides for 100 to 239 ticks, starts hidden for 40 ticks, and sets the path only here;
            // it is not re-issued while the goal runs.
            hideTicks = 100 + bigfoot.m_217043_().m_188503_(140);
            peekTimer = 40;
            peeking = false;
            if (hideSpot != null) {
                bigfoot.m_21573_().m_26519_(hideSpot.f_82479_, hideSpot.f_82480_, hideSpot.f_82481_, 1.2);
            }
        }

        @Override
        public boolean m_8045_() {
            // Ends when time runs out, he becomes angry or the player is gone.
            return hideTicks > 0 && !bigfoot.isAngry() && player != null && player.m_6084_();
        }

        @Override
        public void m_8037_() {
            hideTicks--;
            // Alternates 25 ticks of peeking with 40 to 79 ticks of hiding.
            if (--peekTimer <= 0) {
                peeking = !peeking;
                peekTimer = peeking ? 25 : 40 + bigfoot.m_217043_().m_188503_(40);
            }
            if (peeking && player != null) {
                // Look at the player while peeking.
                bigfoot.m_21563_().m_24960_(player, 30.0f, 30.0f);
            }
        }

        @Override
        public void m_8041_() {
            player = null;
            hideSpot = null;
        }
    }
}
