// Plain stand-in for Minecraft 1.20.1 (mob with an age: babies grow up, adults wait after breeding): written from the mod's call sites.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    /** A baby starts at this age and grows up at 0. */
    public static final int f_146730_ = -24000;

    protected int f_146733_; // age: negative while a baby, positive while waiting to breed again

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    /** getBreedOffspring */
    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    /** getAge */
    public int m_146764_() { return f_146733_; }

    /** setAge */
    public void m_146762_(int age) {
        boolean wasBaby = m_6162_();
        this.f_146733_ = age;
        if (wasBaby != m_6162_()) m_6210_();
    }

    /** ageUp by some ticks (feeding babies) */
    public void m_146740_(int ticks, boolean forced) {
        if (f_146733_ < 0) m_146762_(Math.min(0, f_146733_ + ticks));
    }

    @Override
    public boolean m_6162_() { return f_146733_ < 0; }

    /** setBaby */
    public void m_6863_(boolean baby) { m_146762_(baby ? f_146730_ : 0); }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !m_9236_().f_46443_) {
            if (f_146733_ < 0) m_146762_(f_146733_ + 1);
            else if (f_146733_ > 0) m_146762_(f_146733_ - 1);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", f_146733_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_146762_(tag.m_128451_("Age"));
    }
}
