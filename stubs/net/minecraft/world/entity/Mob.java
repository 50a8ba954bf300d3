// Plain stand-in for Minecraft 1.20.1 (AI mob: goals, navigation, target, ambient sounds, spawn hook, despawn): written from the mod's call sites.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {

    public final GoalSelector f_21345_; // goals
    public final GoalSelector f_21346_; // target goals
    protected PathNavigation f_21344_;
    protected LookControl f_21365_;
    public int f_21363_; // ambient sound timer
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new HashMap<>();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21344_ = m_6037_(level);
        this.f_21365_ = new LookControl(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** createNavigation */
    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }

    /** getNavigation */
    public PathNavigation m_21573_() { return f_21344_; }

    /** getLookControl */
    public LookControl m_21563_() { return f_21365_; }

    /** getTarget */
    @Nullable
    public LivingEntity m_5448_() { return target; }

    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    /** setPathfindingMalus */
    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }

    /** getPathfindingMalus (0 unless set) */
    public float m_21439_(BlockPathTypes type) {
        Float v = pathfindingMalus.get(type);
        return v == null ? 0.0F : v;
    }

    /** setPersistenceRequired */
    public void m_21530_() { this.persistenceRequired = true; }

    /** isPersistenceRequired */
    public boolean m_21532_() { return persistenceRequired; }

    /** requiresCustomPersistence */
    public boolean m_8023_() { return false; }

    /** removeWhenFarAway: the argument is the squared distance to the nearest player. */
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    /** checkDespawn: far from every player (over 128 blocks) and allowed to go. */
    public void m_6043_() {
        if (persistenceRequired || m_8023_()) return;
        Player nearest = m_9236_().m_45930_(this, -1.0D);
        if (nearest == null) return;
        double d = nearest.m_20280_(this);
        if (d > 128.0D * 128.0D && m_6785_(d)) m_146870_();
    }

    /** getMaxHeadXRot */
    public int m_8132_() { return 40; }

    /** getMaxHeadYRot */
    public int m_8085_() { return 75; }

    /** finalizeSpawn: the hook after an entity is created by spawning; returns the group data to pass on. */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        return groupData;
    }

    /** interact: a dead mob ignores it, otherwise the mob's own handling. */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** doHurtTarget: melee hit for the attack damage attribute. */
    public boolean m_7327_(Entity target) {
        float damage = m_21051_(Attributes.f_22281_) == null ? 2.0F : (float) m_21133_(Attributes.f_22281_);
        m_6674_(InteractionHand.MAIN_HAND);
        return target.m_6469_(m_269291_().m_269333_(this), damage);
    }

    // ---- sounds ----

    /** getAmbientSound */
    @Nullable
    protected SoundEvent m_7515_() { return null; }

    /** getAmbientSoundInterval */
    public int m_8100_() { return 80; }

    /** playAmbientSound */
    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) m_5496_(sound, m_6121_(), m_6100_());
    }

    // ---- ticking ----

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < f_21363_++) {
            f_21363_ = -m_8100_();
            m_8032_();
        }
    }

    /** serverAiStep: despawn check, target goals, goals, navigation, custom step, looking. */
    @Override
    protected void m_6140_() {
        m_6043_();
        if (m_213877_()) return;
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        m_8024_();
        f_21365_.m_8128_();
    }

    /** customServerAiStep */
    protected void m_8024_() {
    }

    // ---- save / load ----

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
