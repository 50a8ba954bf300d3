// Plain stand-in for Minecraft 1.20.1 (an item stack lying in the world): written from the mod's call sites.
package net.minecraft.world.entity.item;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Falls, slows, waits out its pick-up delay and vanishes after 6000 ticks. Pick-up is the host's job. */
public class ItemEntity extends Entity {
    private static final int NEVER = 32767;
    private ItemStack stack = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    @Nullable private UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        m_146922_(level.f_46441_.m_188501_() * 360.0F);
        this.stack = stack;
    }

    @Override
    protected void m_8097_() {
    }

    /** getItem */
    public ItemStack m_32055_() { return stack; }

    /** setItem */
    public void m_32045_(ItemStack stack) { this.stack = stack; }

    /** setDefaultPickUpDelay: 10 ticks */
    public void m_32060_() { pickupDelay = 10; }

    /** setNoPickUpDelay */
    public void m_32061_() { pickupDelay = 0; }

    /** setNeverPickUp */
    public void m_32062_() { pickupDelay = NEVER; }

    /** setPickUpDelay */
    public void m_32010_(int ticks) { pickupDelay = ticks; }

    /** hasPickUpDelay */
    public boolean m_32063_() { return pickupDelay > 0; }

    /** getAge */
    public int m_32059_() { return age; }

    public void setThrower(@Nullable UUID thrower) { this.thrower = thrower; }

    @Nullable
    public UUID thrower() { return thrower; }

    @Override
    public void m_8119_() {
        if (stack.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != NEVER) pickupDelay--;
        Vec3 m = m_20184_();
        if (!m_20068_()) m = new Vec3(m.f_82479_, m.f_82480_ - 0.04D, m.f_82481_);
        m_20256_(m);
        moveWithCollisions(m);
        Vec3 after = m_20184_();
        // Vanilla takes ground friction from the block underneath times 0.98 and bounces falling
        // motion on landing; this stub uses a fixed 0.6 and no bounce.
        double f = m_20096_() ? 0.6D * 0.98D : 0.98D;
        m_20334_(after.f_82479_ * f, after.f_82480_ * 0.98D, after.f_82481_ * f);
        // Age always counts up here, whereas vanilla leaves an age of -32768 alone so the item
        // never despawns; merging with nearby items and water or lava handling are also absent.
        if (!m_9236_().f_46443_ && ++age >= 6000) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (thrower != null) tag.m_128362_("Thrower", thrower);
        if (!stack.m_41619_()) tag.m_128365_("Item", stack.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128448_("PickupDelay");
        thrower = tag.m_128403_("Thrower") ? tag.m_128342_("Thrower") : null;
        stack = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (stack.m_41619_()) m_146870_();
    }
}
