package com.rallavel.mod.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Common base of the mod's agents: a human NPC that stays near the station it was placed at,
 * panics for a while when hurt, and greets players on a cooldown.
 */
public abstract class AgentEntity extends PathfinderMob {

    /** Wander targets farther than this from the station anchor turn back toward it. */
    private static final double ANCHOR_RADIUS = 12.0;
    /** Ticks of panic after being hurt; 100 ticks is 5 seconds. */
    private static final int PANIC_TICKS = 100;
    /** Minimum game time between two greetings; 200 ticks is 10 seconds. */
    private static final long GREETING_COOLDOWN = 200L;

    @Nullable private BlockPos stationAnchor;
    private int panicTicks = 0;
    /**
     * Starts one cooldown in the past, so the very first interaction may greet. Not saved: a
     * reload only allows one early greeting.
     */
    private long lastGreetingTime = -GREETING_COOLDOWN;

    protected AgentEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 24.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4));
        this.f_21345_.m_25352_(5, new AnchorWanderGoal(this, 0.6));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Nullable public BlockPos getStationAnchor() { return this.stationAnchor; }
    public void setStationAnchor(BlockPos pos) { this.stationAnchor = pos; }

    /** True for a while after being hurt; traders refuse to open a trade window meanwhile. */
    public boolean isPanicking() { return this.panicTicks > 0; }

    public boolean canPlayGreeting() {
        return this.m_9236_().m_46467_() - this.lastGreetingTime >= GREETING_COOLDOWN;
    }

    public void markGreetingPlayed() {
        this.lastGreetingTime = this.m_9236_().m_46467_();
    }

    /** One of the lines at random, or null when there are none. */
    @Nullable
    public SoundEvent pickGreetingLine(SoundEvent[] lines) {
        if (lines == null || lines.length == 0) return null;
        return lines[this.f_19796_.m_188503_(lines.length)];
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        if (result && !this.m_9236_().f_46443_) this.panicTicks = PANIC_TICKS;
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.panicTicks > 0) this.panicTicks--;
    }

    @Override
    public boolean m_6785_(double distance) {
        // Station staff never despawn by distance.
        return false;
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // An agent spawned without a station (from an egg, say) keeps to where it appeared.
        if (this.stationAnchor == null) this.stationAnchor = this.m_20183_();
        return super.m_6518_(level, difficulty, spawnType, groupData, tag);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.stationAnchor != null) {
            tag.m_128405_("StationX", this.stationAnchor.m_123341_());
            tag.m_128405_("StationY", this.stationAnchor.m_123342_());
            tag.m_128405_("StationZ", this.stationAnchor.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("StationX")) {
            this.stationAnchor = new BlockPos(tag.m_128451_("StationX"), tag.m_128451_("StationY"), tag.m_128451_("StationZ"));
        }
    }

    /** Random stroll that turns back toward the station anchor once a target falls outside its radius. */
    static class AnchorWanderGoal extends RandomStrollGoal {
        private final AgentEntity agent;

        AnchorWanderGoal(AgentEntity mob, double speed) {
            super(mob, speed);
            this.agent = mob;
        }

        @Override
        @Nullable
        protected Vec3 m_7037_() {
            // Picks a spot up to 8 blocks out sideways and 4 up or down.
            Vec3 pos = DefaultRandomPos.m_148403_(this.f_25725_, 8, 4);
            BlockPos anchor = this.agent.getStationAnchor();
            if (pos != null && anchor != null) {
                Vec3 center = Vec3.m_82512_(anchor);
                if (pos.m_82557_(center) > ANCHOR_RADIUS * ANCHOR_RADIUS) {
                    // Too far out: step up to 6 blocks back toward the anchor instead.
                    Vec3 toward = center.m_82546_(this.f_25725_.m_20182_());
                    double len = toward.m_82553_();
                    if (len < 1.0e-3) return pos;
                    return this.f_25725_.m_20182_().m_82549_(toward.m_82490_(Math.min(6.0, len) / len));
                }
            }
            return pos;
        }
    }
}
