package com.rallavel.mod.blockentity;

import com.rallavel.mod.block.TrailCameraBlock;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.entity.WhiteBigfootEntity;
import com.rallavel.mod.item.BatteryItem;
import com.rallavel.mod.item.PhotographItem;
import com.rallavel.mod.menu.TrailCameraMenu;
import com.rallavel.mod.registry.ModBlockEntities;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Trail cam block entity. Paired with {@link TrailCameraMenu} for two slot groups:
 *
 * <ul>
 *   <li><b>Slots 0..7 (photos)</b>: holds intact {@link PhotographItem} stacks. When full, the
 *       trail cam stops scanning until a player empties it.</li>
 *   <li><b>Slot 8 (battery)</b>: holds a {@link BatteryItem}. When its
 *       charge drops to 0, the block swaps it in place for a depleted battery.</li>
 * </ul>
 *
 * <p>On the server side, battery charge is ticked down every tick inside {@link #serverTick}
 * while a battery is installed.
 */
public class TrailCameraBlockEntity extends BlockEntity implements MenuProvider {
    /** Number of photo-bearing slots (top row in the GUI). */
    public static final int PHOTO_SLOTS = 8;
    /** Index of the battery slot (bottom-center in the GUI). */
    public static final int BATTERY_SLOT = 8;
    /** Total container size. */
    public static final int SLOT_COUNT = PHOTO_SLOTS + 1;
    /** How many ticks between candidate scans. */
    public static final int SCAN_INTERVAL = 40;
    /** Euclidean range the camera can see (in blocks). */
    public static final double SCAN_RANGE = 20.0;
    /** FOV half-angle (in cosine-of-angle dot-product space). 0.866 ~ 30 degrees half = 60 degrees total. */
    public static final double SCAN_CONE_DOT = 0.866;
    /** Ticks before the same entity can be photographed again; also the battery cost of one shot. */
    public static final int PER_ENTITY_COOLDOWN = 1200;

    /**
     * Slot 8 accepts only a BatteryItem and slots 0..7 only a PhotographItem, whatever the caller
     * inserts.
     */
    private final ItemStackHandler items = new ItemStackHandler(SLOT_COUNT) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            if (slot == BATTERY_SLOT) return stack.m_41720_() instanceof BatteryItem;
            return stack.m_41720_() instanceof PhotographItem;
        }
        @Override
        protected void onContentsChanged(int slot) {
            TrailCameraBlockEntity.this.m_6596_();
        }
    };

    /** UUID of a target most recently photographed -> server tick when. Used to enforce a per-entity
     *  cooldown so one Bigfoot camped in front of the cam cannot burn every slot. */
    private final Map<UUID, Long> recentlySnapped = new HashMap<>();

    public TrailCameraBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRAIL_CAMERA.get(), pos, state);
    }

    public ItemStackHandler getItems() { return items; }

    /** Called each server tick. */
    public static void serverTick(Level level, BlockPos pos, BlockState state, TrailCameraBlockEntity cam) {
        ItemStack battery = cam.items.getStackInSlot(BATTERY_SLOT);
        if (!(battery.m_41720_() instanceof BatteryItem)) return;

        int charge = BatteryItem.getBatteryCharge(battery);
        // A battery already at 0 or below is swapped before any drain, so its charge is never
        // pushed further negative.
        if (charge <= 0) {
            cam.swapForDepleted();
            return;
        }

        // Charge drains every tick while a battery is installed.
        BatteryItem.setBatteryCharge(battery, charge - 1);
        // Swapping as soon as the drain reaches 0 keeps a flat battery from reaching the scan
        // below.
        if (BatteryItem.getBatteryCharge(battery) <= 0) {
            cam.swapForDepleted();
            return;
        }

        // Scan every SCAN_INTERVAL ticks.
        if (level.m_46467_() % SCAN_INTERVAL != 0L) return;

        // Pruning runs on every scan tick, even with no free slot. Snaps also happen only on scan
        // ticks, so an entry made at t is dropped at t + 1240, not t + 1200.
        cam.pruneCooldowns(level.m_46467_());

        if (!cam.hasFreeSlot()) return;
        // A shot costs 1200 charge, so a battery holding 1199 never takes a photo; it just drains
        // to 0 over 1199 ticks.
        if (BatteryItem.getBatteryCharge(battery) < PER_ENTITY_COOLDOWN) return;

        Direction facing = state.m_61143_(TrailCameraBlock.FACING);
        Vec3 camPos = Vec3.m_82512_(pos).m_82520_(0.0, 0.25, 0.0);
        // lookDir has no vertical part, so a target well above or below the camera gets a lower
        // dot and can fall outside the cone. When the facing's x and z steps are both 0, the dot
        // is always 0 and nothing is ever photographed.
        Vec3 lookDir = new Vec3(facing.m_122429_(), 0.0, facing.m_122431_());

        // The box is only a coarse cube filter; the range check on distance below trims it to a
        // sphere.
        AABB scanBox = new AABB(pos).m_82400_(SCAN_RANGE);
        List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, scanBox,
            e -> (e instanceof BigfootEntity
                    || e instanceof DeerEntity) && e.m_6084_());

        for (LivingEntity target : candidates) {
            if (cam.recentlySnapped.containsKey(target.m_20148_())) continue;

            // The camera aims at the target's mid-height, not its feet.
            Vec3 between = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0).m_82546_(camPos);
            double distance = between.m_82553_();
            if (distance > SCAN_RANGE) continue;
            if (distance < 1.0) continue;
            Vec3 toward = between.m_82541_();
            double dot = toward.m_82526_(lookDir);
            // 0.866 is about cos 30 degrees, so the target must lie within 30 degrees of lookDir.
            if (dot < SCAN_CONE_DOT) continue;

            // LoS check: step along the cast and reject if any block solid-blocks the beam.
            if (!cam.hasLineOfSight(level, camPos, between, distance)) continue;

            cam.snap(level, pos, target, battery);
            // At most one photo per scan, even when several targets qualify.
            break; // only one photo per tick interval
        }
    }

    /**
     * Samples every 1 block from d = 1 and stops 0.5 short of the target. For distance 10 that is
     * d = 1..9. A sample in the camera's own block is ignored, so the camera never occludes
     * itself.
     */
    private boolean hasLineOfSight(Level level, Vec3 from, Vec3 toward, double distance) {
        double step = 1.0;
        Vec3 cast = toward.m_82541_();
        for (double d = 1.0; d < distance - 0.5; d += step) {
            Vec3 sample = from.m_82549_(cast.m_82490_(d));
            BlockPos sp = BlockPos.m_274446_(sample);
            if (sp.equals(f_58858_)) continue;
            if (level.m_8055_(sp).m_60804_(level, sp)) return false;
        }
        return true;
    }

    private void snap(Level level, BlockPos pos, LivingEntity target, ItemStack battery) {
        // Day counting starts at 1, so time 30000 gives day 2.
        long day = level.m_46468_() / 24000L + 1L;
        byte[] jpeg = IrPhotoFactory.generate(target, day, target.m_20148_().getLeastSignificantBits() ^ level.m_46467_());
        // An empty image aborts before any photo, charge or cooldown is used, so the same target
        // is retried on the next scan.
        if (jpeg.length == 0) return;

        String subject;
        if (target instanceof BigfootEntity b) {
            subject = (target instanceof WhiteBigfootEntity) ? "White Bigfoot" : "Bigfoot";
            // Kid takes precedence over Elder.
            if (b.isKid()) subject += " (Kid)"; else if (b.isElder()) subject += " (Elder)";
        } else if (target instanceof DeerEntity d) {
            subject = d.getVariant().displayName;
        } else {
            subject = target.m_5446_().getString();
        }
        String biomeKey = level.m_204166_(pos).m_203543_()
            .map(k -> "biome." + k.m_135782_().m_135827_() + "." + k.m_135782_().m_135815_())
            .orElse("biome.minecraft.forest");

        ItemStack photo = PhotographItem.create(jpeg, subject, biomeKey, day, true);
        insertPhoto(photo);
        // The gate at charge >= 1200 means this leaves at least 0.
        BatteryItem.setBatteryCharge(battery, BatteryItem.getBatteryCharge(battery) - PER_ENTITY_COOLDOWN);
        if (BatteryItem.getBatteryCharge(battery) <= 0) swapForDepleted();
        // recentlySnapped is never written to the tag, so every cooldown is lost on reload.
        recentlySnapped.put(target.m_20148_(), level.m_46467_());

        // Shutter sound.
        level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
            ModSounds.CAMERA_SHUTTER.get(),
            SoundSource.BLOCKS, 0.25f, 1.3f);
        m_6596_();
    }

    private boolean hasFreeSlot() {
        for (int i = 0; i < PHOTO_SLOTS; i++) if (items.getStackInSlot(i).m_41619_()) return true;
        return false;
    }

    private void insertPhoto(ItemStack photo) {
        for (int i = 0; i < PHOTO_SLOTS; i++) {
            if (items.getStackInSlot(i).m_41619_()) { items.setStackInSlot(i, photo); return; }
        }
        // Should not reach here; hasFreeSlot gate earlier.
    }

    private void swapForDepleted() {
        ItemStack b = items.getStackInSlot(BATTERY_SLOT);
        if (!(b.m_41720_() instanceof BatteryItem)) return;
        // The whole slot is replaced by one depleted battery.
        items.setStackInSlot(BATTERY_SLOT, new ItemStack(ModItems.DEPLETED_BATTERY.get()));
        m_6596_();
    }

    private void pruneCooldowns(long time) {
        Iterator<Map.Entry<UUID, Long>> it = recentlySnapped.entrySet().iterator();
        while (it.hasNext()) {
            // Strictly greater than, so an entry exactly 1200 ticks old stays.
            if (time - it.next().getValue() > PER_ENTITY_COOLDOWN) it.remove();
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Items", items.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Without an "Items" entry the current contents are kept.
        if (tag.m_128441_("Items")) items.deserializeNBT(tag.m_128469_("Items"));
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.rallavel.trail_camera");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        return new TrailCameraMenu(id, inv, this);
    }
}
