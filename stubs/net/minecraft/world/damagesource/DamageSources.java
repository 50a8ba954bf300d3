// Plain stand-in for Minecraft 1.20.1 (damage source factory): written from the mod's call sites.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /** sweetBerryBush */
    public DamageSource m_269555_() { return new DamageSource("sweetBerryBush", null); }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob); }

    /** thrown(projectile, thrower): caused by the thrower */
    public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) { return new DamageSource("thrown", thrower); }
}
