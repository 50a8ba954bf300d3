// Plain stand-in for Minecraft 1.20.1 (living entity: attributes, health, damage, death, equipment, movement): written from the mod's call sites.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps health, hurt and death timers, the last attacker and the equipment stacks in plain fields.
 * Damage passes through invulnerability frames and armor, and death starts at zero health. Each
 * tick runs AI and then movement.
 */
public abstract class LivingEntity extends Entity {

    private final AttributeMap attributes;
    private float health;
    protected boolean f_20890_; // dead
    public int f_20919_; // death time
    public int f_20916_; // hurt time
    protected float f_20898_; // last hurt amount (for invulnerability frames)
    public float f_20883_; // body yaw
    public float f_20885_; // head yaw
    public boolean f_20911_; // swinging
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND; // swinging arm
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable protected Player f_20888_; // last hurt by player
    protected int f_20889_; // ticks the player credit lasts
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : defaultSupplier());
        this.health = m_21233_();
        this.f_20883_ = this.f_20885_ = m_146908_();
    }

    /** Used when no supplier was registered for the type (vanilla animals, players). */
    protected AttributeSupplier defaultSupplier() {
        return Mob.m_21552_().m_22266_(Attributes.f_22281_).m_22265_();
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    /**
     * Defines no synced data. Vanilla registers health and other entity data here, while this stub
     * keeps health in a plain field.
     */
    @Override
    protected void m_8097_() {
    }

    // ---- attributes and health ----

    /** getAttributes */
    public AttributeMap m_21204_() { return attributes; }

    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    /** getAttributeBaseValue */
    public double m_21172_(Attribute attribute) {
        AttributeInstance inst = m_21051_(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst.m_22115_();
    }

    private double valueOr(Attribute attribute, double fallback) {
        AttributeInstance inst = m_21051_(attribute);
        return inst == null ? fallback : inst.m_22135_();
    }

    /** getHealth */
    public float m_21223_() { return health; }

    /** setHealth: clamped to 0..max */
    public void m_21153_(float value) { this.health = Math.max(0.0F, Math.min(m_21233_(), value)); }

    /** getMaxHealth */
    public float m_21233_() { return (float) valueOr(Attributes.f_22276_, 20.0D); }

    /** heal */
    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    /** getSpeed: the movement speed attribute */
    public float m_6113_() { return (float) valueOr(Attributes.f_22279_, 0.1D); }

    /** getArmorValue */
    public int m_21230_() { return (int) Math.floor(valueOr(Attributes.f_22284_, 0.0D)); }

    /** isDeadOrDying */
    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    /** isBaby */
    public boolean m_6162_() { return false; }

    /** getScale */
    public float m_6134_() { return m_6162_() ? 0.5F : 1.0F; }

    @Override
    public EntityDimensions m_6972_(Pose pose) { return super.m_6972_(pose).m_20388_(m_6134_()); }

    @Override
    protected boolean canStepUp() { return true; }

    // ---- damage and death ----

    /** hurt: applies armor, invulnerability frames, remembers the attacker, dies at zero health. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_20147_() || m_9236_().f_46443_) return false;
        if (m_213877_() || m_21224_()) return false;
        if (amount < 0.0F) return false;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            actuallyHurt(amount - f_20898_);
            f_20898_ = amount;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            actuallyHurt(amount);
            f_20916_ = 10;
        }
        // Unlike vanilla, hurt applies no knockback from the attacker and no shield blocking.
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living && living != this) m_6703_(living);
        if (attacker instanceof Player player) {
            f_20888_ = player;
            f_20889_ = 100;
        }
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, m_6121_(), m_6100_());
            m_6667_(source);
        } else {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, m_6121_(), m_6100_());
        }
        return true;
    }

    /** Armor reduction, then health loss. */
    protected void actuallyHurt(float amount) {
        // Armor is applied to every source here, including those vanilla tags as bypassing armor.
        // Protection enchantments, the resistance effect and absorption are ignored.
        double armor = valueOr(Attributes.f_22284_, 0.0D);
        double toughness = valueOr(Attributes.f_22285_, 0.0D);
        if (armor > 0.0D) {
            double f = 2.0D + toughness / 4.0D;
            double absorbed = Math.max(armor * 0.2D, Math.min(20.0D, armor - amount / f));
            amount = (float) (amount * (1.0D - absorbed / 25.0D));
        }
        if (amount > 0.0F) m_21153_(health - amount);
    }

    /** die: drops the death loot (server side); the body is removed after the death animation. */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        // Only the custom-loot hook runs here. Vanilla also drops the loot table, equipment and
        // experience.
        if (!m_9236_().f_46443_) m_6668_(source);
    }

    /** dropAllDeathLoot */
    protected void m_6668_(DamageSource source) {
        int looting = 0;
        // Looting: the level of the killer's main-hand "minecraft:looting" enchantment (item NBT).
        if (source.m_7639_() instanceof LivingEntity killer && killer.m_21205_().m_41783_() != null) {
            net.minecraft.nbt.ListTag list = killer.m_21205_().m_41783_().m_128437_("Enchantments", 10);
            for (int i = 0; i < list.size(); i++) {
                if ("minecraft:looting".equals(list.m_128728_(i).m_128461_("id"))) looting = list.m_128728_(i).m_128451_("lvl");
            }
        }
        m_7472_(source, looting, f_20889_ > 0);
    }

    /** dropCustomDeathLoot */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    /** tickDeath */
    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    /** getHurtSound */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return null; }

    /** getDeathSound */
    @Nullable
    protected SoundEvent m_5592_() { return null; }

    /** getSoundVolume */
    protected float m_6121_() { return 1.0F; }

    /** getVoicePitch */
    public float m_6100_() {
        float spread = (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F;
        return m_6162_() ? spread + 1.5F : spread + 1.0F;
    }

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() { return lastHurtByMob; }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() { return lastHurtByMobTimestamp; }

    /** setLastHurtByMob */
    public void m_6703_(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    /** getLastHurtByPlayer */
    @Nullable
    public Player m_21232_() { return f_20888_; }

    // ---- equipment ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /** getOffhandItem */
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /** swing */
    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        f_20912_ = hand;
    }

    // ---- sight ----

    /** hasLineOfSight: eye to eye, blocked by solid blocks. */
    public boolean m_142582_(Entity other) {
        // Samples the eye-to-eye segment every 0.2 blocks by whole cells and skips the start and
        // end cells. Vanilla ray-traces block collision shapes, so results can differ near partial
        // blocks and thin corner crossings.
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        Vec3 d = to.m_82546_(from);
        double len = d.m_82553_();
        if (len > 128.0D) return false;
        BlockPos start = cell(from.f_82479_, from.f_82480_, from.f_82481_);
        BlockPos end = cell(to.f_82479_, to.f_82480_, to.f_82481_);
        int steps = (int) Math.ceil(len / 0.2D);
        BlockPos last = start;
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos p = cell(from.f_82479_ + d.f_82479_ * t, from.f_82480_ + d.f_82480_ * t, from.f_82481_ + d.f_82481_ * t);
            if (p.equals(last)) continue;
            last = p;
            if (p.equals(start) || p.equals(end)) continue;
            if (blocksMovement(p)) return false;
        }
        return true;
    }

    // ---- ticking and movement ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) return;
        m_8107_();
        if (f_20916_ > 0) f_20916_--;
        if (f_20889_ > 0 && --f_20889_ == 0) f_20888_ = null;
        if (m_21224_()) m_6153_();
        f_20883_ = m_146908_();
    }

    /** aiStep: server AI, then movement. */
    public void m_8107_() {
        if (!m_9236_().f_46443_ && !m_21224_()) m_6140_();
        // The movement input is zero here, and travel ignores its argument anyway.
        m_7023_(Vec3.f_82478_);
    }

    /** serverAiStep */
    protected void m_6140_() {
    }

    /** travel: gravity or water drag, move against blocks, then friction. */
    public void m_7023_(Vec3 input) {
        Vec3 m = m_20184_();
        if (m_20069_()) {
            m = new Vec3(m.f_82479_ * 0.8D, m.f_82480_ * 0.8D - 0.02D, m.f_82481_ * 0.8D);
        } else if (!m_20068_()) {
            m = new Vec3(m.f_82479_, m.f_82480_ - 0.08D, m.f_82481_);
        }
        m_20256_(m);
        moveWithCollisions(m);
        Vec3 after = m_20184_();
        // Ground friction is fixed at 0.546, the default block friction 0.6 times 0.91. Vanilla
        // uses the friction of the block underfoot, so ice acts like stone here.
        double friction = m_20096_() ? 0.546D : 0.91D;
        m_20334_(after.f_82479_ * friction, after.f_82480_ * 0.98D, after.f_82481_ * friction);
    }

    // ---- save / load ----

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only health, hurt time and death time are saved. Vanilla also saves attributes, effects
        // and absorption, among other things.
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Health is assigned here without clamping, while vanilla passes it through setHealth.
        if (tag.m_128441_("Health")) this.health = tag.m_128457_("Health");
        this.f_20916_ = tag.m_128451_("HurtTime");
        this.f_20919_ = tag.m_128451_("DeathTime");
    }
}
