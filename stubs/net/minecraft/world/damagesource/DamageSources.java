// Plain stand-in for Minecraft 1.20.1 (damage source factory): written from the mod's call sites.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSources() {
    }

    /** sweetBerryBush */
    public DamageSource m_269555_() { return new DamageSource("sweetBerryBush"); }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }

    /** playerAttack */
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player); }

    /** thrown(projectile, thrower) */
    public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) {
        return new DamageSource("thrown", projectile, thrower);
    }
}
