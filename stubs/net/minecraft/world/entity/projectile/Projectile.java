// Plain stand-in for Minecraft 1.20.1 (projectile with an owner and hit dispatch): written from the mod's call sites.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    protected boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    /** setOwner */
    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** getOwner */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        // Minecraft looks the owner up by UUID only on a server level, else returns null; this
        // stub scans the entity list on either side.
        if (ownerUUID != null) {
            for (Entity e : m_9236_().entities()) {
                if (ownerUUID.equals(e.m_20148_())) {
                    cachedOwner = e;
                    return e;
                }
            }
        }
        return null;
    }

    /** shoot: along the direction, at velocity blocks per tick, with a random spread. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        Vec3 v = new Vec3(dir.f_82479_ + f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy),
                dir.f_82480_ + f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy),
                dir.f_82481_ + f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy)).m_82490_(velocity);
        m_20256_(v);
        faceMotion(v);
    }

    /** shootFromRotation: along the shooter's view, adding the shooter's motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        Vec3 dir = viewVector(xRot + zRot, yRot);
        m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, velocity, inaccuracy);
        Vec3 sm = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(sm.f_82479_, shooter.m_20096_() ? 0.0D : sm.f_82480_, sm.f_82481_));
    }

    protected void faceMotion(Vec3 v) {
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, h)));
    }

    /** canHitEntity: living targets that are not spectators; the owner only once the projectile left it. */
    protected boolean m_5603_(Entity target) {
        if (target == this || target.m_5833_() || !target.m_6084_() || !target.m_6087_()) return false;
        Entity owner = m_19749_();
        // Minecraft compares root vehicles, so it also skips entities riding with the owner.
        return owner == null || leftOwner || target != owner;
    }

    /** onHit: hands the hit to the entity or block handler. */
    protected void m_6532_(HitResult hit) {
        HitResult.Type type = hit.m_6662_();
        // Minecraft also sends a projectile-land game event here, and its onHitBlock runs the hit
        // block's reaction; this stub does neither.
        if (type == HitResult.Type.ENTITY) m_5790_((EntityHitResult) hit);
        else if (type == HitResult.Type.BLOCK) m_8060_((BlockHitResult) hit);
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult hit) {
    }

    /** onHitBlock */
    protected void m_8060_(BlockHitResult hit) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        if (leftOwner) tag.m_128379_("LeftOwner", true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
