// Plain stand-in for Minecraft 1.20.1 (base entity: position, motion, box, data, save/load): written from the mod's call sites.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) { this.destroy = destroy; }

        /** shouldDestroy */
        public boolean m_146965_() { return destroy; }
    }

    /** Where the entity is and how it moves; two entities may share one (single-player client/server player). */
    protected static final class Body {
        double x, y, z;
        Vec3 motion = Vec3.f_82478_;
        float yRot, xRot;
        boolean onGround;
        AABB box;
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid;
    protected final RandomSource f_19796_;
    protected final SynchedEntityData f_19804_;
    public int f_19797_; // tick count
    // position at the start of the current tick
    public double f_19854_, f_19855_, f_19856_;
    // position at the end of the previous tick (same as above here)
    public double f_19790_, f_19791_, f_19792_;
    public float f_19859_, f_19860_; // previous yaw / pitch
    public int f_19802_; // invulnerable ticks left after a hit
    public float f_19789_; // fall distance
    public boolean f_19862_; // horizontal collision on the last move
    public boolean f_19863_; // vertical collision on the last move
    private Body body = new Body();
    private EntityDimensions dimensions;
    @Nullable private RemovalReason removalReason;
    @Nullable private CompoundTag persistentData;
    @Nullable private Component customName;
    private boolean shiftKeyDown;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean silent;
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
    private double walkDist;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Drawn from the world's seeded random, so a world's run repeats itself.
        this.f_19796_ = level == null ? RandomSource.m_216327_() : RandomSource.m_216335_(level.f_46441_.m_188503_(Integer.MAX_VALUE));
        this.uuid = UUID.randomUUID();
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    // ---- identity ----

    /** getType */
    public EntityType<?> m_6095_() { return type; }

    /** getId */
    public int m_19879_() { return id; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** setUUID */
    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    /** getStringUUID */
    public String m_20149_() { return uuid.toString(); }

    /** level */
    public Level m_9236_() { return level; }

    /** setLevel */
    public void m_284535_(Level level) { this.level = level; }

    /** getServer */
    @Nullable
    public MinecraftServer m_20194_() { return level.m_7654_(); }

    /** getRandom */
    public RandomSource m_217043_() { return f_19796_; }

    /** getEntityData */
    public SynchedEntityData m_20088_() { return f_19804_; }

    /** damageSources */
    public DamageSources m_269291_() { return level.m_269111_(); }

    /** Forge: data that survives save/load, kept under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- names ----

    /** getName */
    public Component m_7755_() {
        return customName != null ? customName : type.m_20676_();
    }

    /** getDisplayName */
    public Component m_5446_() { return m_7755_(); }

    /** hasCustomName */
    public boolean m_8077_() { return customName != null; }

    /** getCustomName */
    @Nullable
    public Component m_7770_() { return customName; }

    /** setCustomName */
    public void m_6593_(@Nullable Component name) { this.customName = name; }

    // ---- position and box ----

    /** Makes this entity use the other one's position, motion, rotation and box (single-player player pair). */
    public void sharePositionWith(Entity other) { this.body = other.body; }

    /** getX */
    public double m_20185_() { return body.x; }

    /** getY */
    public double m_20186_() { return body.y; }

    /** getZ */
    public double m_20189_() { return body.z; }

    /** position */
    public Vec3 m_20182_() { return new Vec3(body.x, body.y, body.z); }

    /** blockPosition */
    public BlockPos m_20183_() { return cell(body.x, body.y, body.z); }

    /** getOnPos: the block the entity stands on. */
    public BlockPos m_20097_() { return cell(body.x, body.y - 0.2D, body.z); }

    /** getEyeY */
    public double m_20188_() { return body.y + m_20192_(); }

    /** getEyeHeight */
    public float m_20192_() { return dimensions.f_20378_ * 0.85F; }

    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(body.x, m_20188_(), body.z); }

    /** getBoundingBox */
    public AABB m_20191_() { return body.box; }

    /** setBoundingBox */
    public void m_20011_(AABB box) { body.box = box; }

    /** getBbWidth */
    public float m_20205_() { return dimensions.f_20377_; }

    /** getBbHeight */
    public float m_20206_() { return dimensions.f_20378_; }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        body.x = x;
        body.y = y;
        body.z = z;
        body.box = makeBox(x, y, z);
    }

    /** setPos */
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** moveTo: place the entity and reset its previous position and rotation. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** moveTo */
    public void m_20219_(Vec3 pos) { m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, m_146908_(), m_146909_()); }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, m_146908_(), m_146909_()); }

    private AABB makeBox(double x, double y, double z) {
        double hw = dimensions.f_20377_ / 2.0D;
        return new AABB(x - hw, y, z - hw, x + hw, y + dimensions.f_20378_, z + hw);
    }

    /** getDimensions */
    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }

    /** getPose */
    public Pose m_20089_() { return Pose.STANDING; }

    /** refreshDimensions: recompute the size (it may depend on synced data) and the box. */
    public void m_6210_() {
        this.dimensions = m_6972_(m_20089_());
        body.box = makeBox(body.x, body.y, body.z);
    }

    /** getYRot */
    public float m_146908_() { return body.yRot; }

    /** setYRot */
    public void m_146922_(float yRot) { body.yRot = yRot; }

    /** getXRot */
    public float m_146909_() { return body.xRot; }

    /** setXRot */
    public void m_146926_(float xRot) { body.xRot = xRot; }

    /** getViewVector: unit vector the entity looks along. */
    public Vec3 m_20252_(float partialTicks) { return viewVector(m_146909_(), m_146908_()); }

    /** getLookAngle */
    public Vec3 m_20154_() { return m_20252_(1.0F); }

    protected static Vec3 viewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cp = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cp, -Math.sin(pitch), Math.cos(yaw) * cp);
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }

    /** distanceToSqr */
    public double m_20275_(double x, double y, double z) {
        double dx = body.x - x, dy = body.y - y, dz = body.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceToSqr */
    public double m_20238_(Vec3 pos) { return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** The block cell holding a point. */
    public static BlockPos cell(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // ---- motion ----

    /** getDeltaMovement */
    public Vec3 m_20184_() { return body.motion; }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) { body.motion = motion; }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) { body.motion = new Vec3(x, y, z); }

    /** push */
    public void m_5997_(double x, double y, double z) { body.motion = body.motion.m_82520_(x, y, z); }

    /** onGround */
    public boolean m_20096_() { return body.onGround; }

    /** setOnGround */
    public void m_6853_(boolean onGround) { body.onGround = onGround; }

    /** isNoGravity */
    public boolean m_20068_() { return noGravity; }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    /** makeStuckInBlock: slows the next move (berry bushes, cobwebs). */
    public void m_7601_(BlockState state, Vec3 multiplier) {
        this.f_19789_ = 0.0F;
        this.stuckSpeedMultiplier = multiplier;
    }

    /** isInWater: the block at the feet is water. */
    public boolean m_20069_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    /** True when the block at that cell stops an entity. */
    protected boolean blocksMovement(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return !state.m_60795_() && state.m_280296_();
    }

    private boolean blockedColumn(double x, double y, double z) {
        int h = Math.max(1, Math.min(2, (int) Math.ceil(dimensions.f_20378_)));
        for (int i = 0; i < h; i++) {
            if (blocksMovement(cell(x, y + i + 0.01D, z))) return true;
        }
        return false;
    }

    /**
     * Moves by the given offset against the block grid: steps up one block when walking into a
     * single-block rise (if allowed), stops at walls, lands on solid tops and stops under ceilings.
     */
    public void moveWithCollisions(Vec3 delta) {
        if (stuckSpeedMultiplier.m_165925_() > 0.0D || stuckSpeedMultiplier.f_82480_ != 0.0D) {
            delta = new Vec3(delta.f_82479_ * stuckSpeedMultiplier.f_82479_, delta.f_82480_ * stuckSpeedMultiplier.f_82480_,
                    delta.f_82481_ * stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = Vec3.f_82478_;
            body.motion = Vec3.f_82478_;
        }
        double x = body.x, y = body.y, z = body.z;
        double nx = x + delta.f_82479_, nz = z + delta.f_82481_;
        double ny = y + delta.f_82480_;
        boolean horizontal = false;
        if (delta.f_82479_ != 0.0D || delta.f_82481_ != 0.0D) {
            if (blockedColumn(nx, y, nz)) {
                double stepTop = Math.floor(y + 0.01D) + 1.0D;
                if (canStepUp() && body.onGround && !blockedColumn(nx, stepTop, nz) && !blocksMovement(cell(x, y + m_20206_() + 0.5D, z))) {
                    y = stepTop;
                    ny = Math.max(ny, stepTop);
                } else {
                    nx = x;
                    nz = z;
                    horizontal = true;
                }
            }
        }
        boolean vertical = false;
        boolean ground = false;
        if (ny < y) {
            // falling: land on the first solid top crossed
            for (int by = (int) Math.floor(y - 1e-7); by >= (int) Math.floor(ny); by--) {
                if (blocksMovement(cell(nx, by, nz))) {
                    ny = by + 1.0D;
                    vertical = true;
                    ground = true;
                    break;
                }
            }
        } else if (ny > y) {
            double head = m_20206_();
            for (int by = (int) Math.floor(y + head); by <= (int) Math.floor(ny + head); by++) {
                if (by >= y + head - 1e-7 && blocksMovement(cell(nx, by, nz))) {
                    ny = Math.max(y, by - head);
                    vertical = true;
                    break;
                }
            }
        } else {
            ground = Math.abs(ny - Math.floor(ny)) < 1e-6 && blocksMovement(cell(nx, ny - 1.0D, nz));
        }
        if (!ground && ny == Math.floor(ny) && blocksMovement(cell(nx, ny - 1.0D, nz))) ground = true;
        f_19862_ = horizontal;
        f_19863_ = vertical;
        double walked = Math.sqrt((nx - body.x) * (nx - body.x) + (nz - body.z) * (nz - body.z));
        m_6034_(nx, ny, nz);
        if (ground && !body.onGround) f_19789_ = 0.0F;
        if (!ground && ny < y) f_19789_ += (float) (y - ny);
        body.onGround = ground;
        Vec3 m = body.motion;
        if (horizontal) m = new Vec3(0.0D, m.f_82480_, 0.0D);
        if (vertical) m = new Vec3(m.f_82479_, 0.0D, m.f_82481_);
        body.motion = m;
        if (ground && walked > 0.0D) {
            int before = (int) walkDist;
            walkDist += walked;
            if ((int) walkDist != before) {
                BlockPos on = m_20097_();
                m_7355_(on, level.m_8055_(on));
            }
        }
    }

    /** Whether a one-block rise is climbed automatically when walking. */
    protected boolean canStepUp() { return false; }

    /** playStepSound: block step sounds are not modelled. */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    // ---- ticking ----

    /** tick */
    public void m_8119_() { m_6075_(); }

    /** setOldPosAndRot: called by the level before each tick (the level also counts f_19797_). */
    public void m_146867_() {
        f_19854_ = f_19790_ = body.x;
        f_19855_ = f_19791_ = body.y;
        f_19856_ = f_19792_ = body.z;
        f_19859_ = body.yRot;
        f_19860_ = body.xRot;
    }

    /** baseTick: invulnerability countdown, falling out of the world. */
    public void m_6075_() {
        if (f_19802_ > 0) f_19802_--;
        if (body.y < -128.0D) m_146870_();
    }

    // ---- life ----

    /** isAlive */
    public boolean m_6084_() { return !m_213877_(); }

    /** isRemoved */
    public boolean m_213877_() { return removalReason != null; }

    /** getRemovalReason */
    @Nullable
    public RemovalReason m_146911_() { return removalReason; }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    /** kill */
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** isInvulnerable */
    public boolean m_20147_() { return invulnerable; }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    /** isSpectator */
    public boolean m_5833_() { return false; }

    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }

    /** isPickable: can be hit by projectiles and the crosshair. */
    public boolean m_6087_() { return false; }

    /** interact: right-click by a player. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** playerTouch */
    public void m_6123_(Player player) {
    }

    // ---- sound and drops ----

    /** getSoundSource */
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    /** isSilent */
    public boolean m_20067_() { return silent; }

    /** setSilent */
    public void m_20225_(boolean silent) { this.silent = silent; }

    /** playSound: heard by everyone around (recorded by the level). */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    /** spawnAtLocation: drop a stack as an item entity at the feet (server only). */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) { return m_20000_(stack, 0.0F); }

    /** spawnAtLocation with a height offset */
    @Nullable
    public ItemEntity m_20000_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        item.m_32060_();
        level.m_7967_(item);
        return item;
    }

    // ---- save / load ----

    /** saveWithoutId: position, motion, rotation, identity, Forge data, then the subclass data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", body.x);
        tag.m_128347_("PosY", body.y);
        tag.m_128347_("PosZ", body.z);
        tag.m_128347_("MotionX", body.motion.f_82479_);
        tag.m_128347_("MotionY", body.motion.f_82480_);
        tag.m_128347_("MotionZ", body.motion.f_82481_);
        tag.m_128350_("Yaw", body.yRot);
        tag.m_128350_("Pitch", body.xRot);
        tag.m_128379_("OnGround", body.onGround);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128359_("UUID", uuid.toString());
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (invulnerable) tag.m_128379_("Invulnerable", true);
        if (silent) tag.m_128379_("Silent", true);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    /** save: like saveWithoutId, with the type id. */
    public boolean m_20223_(CompoundTag tag) {
        if (m_213877_()) return false;
        tag.m_128359_("id", type.idString());
        m_20240_(tag);
        return true;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
        double x = tag.m_128459_("PosX"), y = tag.m_128459_("PosY"), z = tag.m_128459_("PosZ");
        m_7678_(x, y, z, tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        body.motion = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        body.onGround = tag.m_128471_("OnGround");
        f_19789_ = tag.m_128457_("FallDistance");
        if (tag.m_128441_("UUID")) uuid = UUID.fromString(tag.m_128461_("UUID"));
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        noGravity = tag.m_128471_("NoGravity");
        invulnerable = tag.m_128471_("Invulnerable");
        silent = tag.m_128471_("Silent");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + type.idString() + " at " + body.x + ", " + body.y + ", " + body.z + "]";
    }
}
