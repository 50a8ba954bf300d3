// Plain stand-in for Minecraft 1.20.1 (cause of damage): written from the mod's call sites.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(String msgId) {
        this(msgId, null, null);
    }

    /** getMsgId */
    public String m_19385_() { return msgId; }

    /** getEntity: who caused it (the thrower, the attacker) */
    @Nullable
    public Entity m_7639_() { return causingEntity; }

    /** getDirectEntity: what hit (the projectile, the attacker) */
    @Nullable
    public Entity m_7640_() { return directEntity; }

    @Override public String toString() { return "DamageSource (" + msgId + ")"; }
}
