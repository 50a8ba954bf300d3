/*
 * Exercises the trail camera end to end through the Host harness. placeCamera boots a fresh bench
 * world, places the camera at CAM as the player would, and returns its block entity, whose item
 * handler the tests then read. deerAt spawns a motionless deer on a ground block. tickToScan
 * advances the world until game time lands on a multiple of SCAN_INTERVAL, which is when the tests
 * look for a new photo. Every test calls placeCamera first, so each starts from the state
 * Bench.boot sets up.
 */
package com.rallavel.mod.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.TrailCameraBlock;
import com.rallavel.mod.blockentity.IrPhotoFactory;
import com.rallavel.mod.blockentity.TrailCameraBlockEntity;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.item.BatteryItem;
import com.rallavel.mod.item.PhotographItem;
import com.rallavel.mod.menu.TrailCameraMenu;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The trail camera: placed facing the player, fed a battery through its menu, photographs passing deer. */
class TrailCameraTest {
    /**
     * The camera's own position; the block beneath it is what the item is placed against, and
     * deerAt positions are chosen relative to it, with x 0.5 being the centre of its column.
     */
    static final BlockPos CAM = new BlockPos(0, 64, -3);

    /** A camera placed by the player looking north, so it faces south, back at the player. */
    static TrailCameraBlockEntity placeCamera() {
        // Boot before touching Host.level so the camera is placed in a freshly set-up world.
        Bench.boot();
        // Gives the placement a support block under CAM; placing on that block's UP face is what
        // puts the camera at CAM.
        Host.level.m_46597_(CAM.m_7495_(), Blocks.f_50069_.m_49966_());
        // A yaw of 180 has the player looking north; the camera takes the opposite facing, which
        // the first test checks as SOUTH.
        Host.player.m_146922_(180.0F);
        Bench.hold(new ItemStack(ModItems.TRAIL_CAMERA_ITEM.get()));
        Host.placeBlock(CAM.m_7495_(), Direction.UP, InteractionHand.MAIN_HAND);
        // The cast only holds if the placement succeeded, so a failed placement shows up here
        // rather than later in a test.
        return (TrailCameraBlockEntity) Host.level.m_7702_(CAM);
    }

    /**
     * Spawns a deer at (x, 64, z) on a ground block at y 63, flooring each coordinate to find that
     * block's column; for example (0.5, 6.5) puts the ground at (0, 63, 6), nine blocks south of
     * the camera and straight in front of its lens.
     */
    static DeerEntity deerAt(double x, double z) {
        Host.level.m_46597_(new BlockPos((int) Math.floor(x), 63, (int) Math.floor(z)), Blocks.f_50069_.m_49966_());
        DeerEntity deer = ModEntities.DEER.get().m_20615_(Host.level);
        deer.m_6034_(x, 64, z);
        deer.m_21051_(Attributes.f_22279_).m_22100_(0.0); // it stands still for the picture
        Host.level.m_7967_(deer);
        return deer;
    }

    /**
     * Ticks at least once, then keeps going until game time is a multiple of SCAN_INTERVAL;
     * because of the do-while, a call made right on a scan tick still moves on to the next scan,
     * so two calls in a row cover two separate scans.
     */
    static void tickToScan() {
        do Host.tick(1); while (Host.level.m_46467_() % TrailCameraBlockEntity.SCAN_INTERVAL != 0);
    }

    /**
     * Covers the whole cycle: facing, loading the battery by shift-click, one photo with its tags
     * and charge drain, and the drops when the camera is broken.
     */
    @Test
    void cameraPhotographsADeerInFrontWithItsBattery() throws Exception {
        TrailCameraBlockEntity cam = placeCamera();
        assertEquals(Direction.SOUTH, Host.level.m_8055_(CAM).m_61143_(TrailCameraBlock.FACING));

        // The battery goes into inventory slot 1, a hotbar slot, which the menu index below points
        // at.
        Host.player.m_150109_().m_6836_(1, new ItemStack(ModItems.BATTERY.get()));
        Host.useItemOn(CAM, Direction.NORTH, InteractionHand.MAIN_HAND);
        assertTrue(Host.localPlayer.f_36096_ instanceof TrailCameraMenu);
        // 9 camera slots plus 36 player slots, so menu index 9 + 27 + 1 skips the camera slots and
        // the 27 main slots to reach hotbar slot 1.
        assertEquals(9 + 36, Host.localPlayer.f_36096_.f_38839_.size());
        Host.localPlayer.f_36096_.m_150399_(9 + 27 + 1, 0, ClickType.QUICK_MOVE, Host.localPlayer);
        ItemStack battery = cam.getItems().getStackInSlot(TrailCameraBlockEntity.BATTERY_SLOT);
        assertTrue(battery.m_41720_() instanceof BatteryItem, "shift-click puts the battery in slot 8");
        Host.closeScreen();

        // The deer stands in the middle of the camera's column, south of it and so inside the view
        // of a south-facing lens.
        DeerEntity deer = deerAt(0.5, 6.5);
        tickToScan();
        ItemStack photo = cam.getItems().getStackInSlot(0);
        assertTrue(photo.m_150930_(ModItems.PHOTOGRAPH.get()));
        CompoundTag tag = photo.m_41783_();
        assertEquals(deer.getVariant().displayName, tag.m_128461_(PhotographItem.TAG_SUBJECT));
        assertEquals("biome.minecraft.plains", tag.m_128461_(PhotographItem.TAG_BIOME));
        assertEquals(1L, tag.m_128454_(PhotographItem.TAG_DAY));
        assertTrue(PhotographItem.isTrailCam(photo));
        BufferedImage ir = ImageIO.read(new ByteArrayInputStream(PhotographItem.getPhotoBytes(photo)));
        assertEquals(IrPhotoFactory.SIZE, ir.getWidth());
        // The expected charge is MAX_CHARGE less the current game time less 1200 for the shot;
        // with a scan at game time 40, that is MAX_CHARGE - 1240.
        assertEquals(BatteryItem.MAX_CHARGE - Host.level.m_46467_() - 1200, BatteryItem.getBatteryCharge(battery));

        // Breaking the camera drops exactly one each of the camera item, the stored photo and the
        // battery.
        Host.breakBlock(CAM);
        assertEquals(1, Bench.dropped(ModItems.TRAIL_CAMERA_ITEM.get()));
        assertEquals(1, Bench.dropped(ModItems.PHOTOGRAPH.get()));
        assertEquals(1, Bench.dropped(ModItems.BATTERY.get()));
    }

    /**
     * The plaster stands for any item that is not a battery: quick-moving it must leave battery
     * slot 8 empty and keep the stack in the inventory, and placing it by hand on photo slot 0
     * must be refused.
     */
    @Test
    void menuTakesOnlyBatteriesAndPhotoSlotsRefuseItems() {
        TrailCameraBlockEntity cam = placeCamera();
        Host.player.m_150109_().m_6836_(1, new ItemStack(ModItems.PLASTER_OF_PARIS.get()));
        Host.useItemOn(CAM, Direction.NORTH, InteractionHand.MAIN_HAND);
        var menu = Host.localPlayer.f_36096_;
        menu.m_150399_(9 + 27 + 1, 0, ClickType.QUICK_MOVE, Host.localPlayer);
        assertTrue(cam.getItems().getStackInSlot(8).m_41619_());
        assertEquals(1, Host.player.m_150109_().m_8020_(1).m_41613_(), "plaster stays in the inventory");

        // The first PICKUP lifts the plaster from hotbar slot 1 onto the cursor, and the second
        // tries to put it down in camera slot 0.
        menu.m_150399_(9 + 27 + 1, 0, ClickType.PICKUP, Host.localPlayer);
        menu.m_150399_(0, 0, ClickType.PICKUP, Host.localPlayer);
        assertTrue(cam.getItems().getStackInSlot(0).m_41619_(), "photo slots take nothing in");
    }

    /**
     * The camera takes no photo of deer behind it or beside it, or through a two-block wall. Once
     * the wall is gone it takes one photo, and a second scan of the same deer is held back by its
     * cooldown. Finally a battery too low for a shot is replaced by a depleted one.
     */
    @Test
    void cameraSkipsTargetsOutOfConeSightOrCooldownAndSwapsAFlatBattery() {
        TrailCameraBlockEntity cam = placeCamera();
        ItemStackHandler items = cam.getItems();
        // The battery is written straight into slot 8, without going through the menu.
        items.setStackInSlot(8, new ItemStack(ModItems.BATTERY.get()));
        // Negative z is north, behind the south-facing lens; (9.5, -1.5) is well off to the side,
        // outside the cone.
        DeerEntity behind = deerAt(0.5, -10.5);
        DeerEntity aside = deerAt(9.5, -1.5);
        tickToScan();
        assertTrue(items.getStackInSlot(0).m_41619_(), "nothing behind or beside the lens");

        DeerEntity deer = deerAt(0.5, 6.5);
        // The wall stands at z 1, between the camera at z -3 and the deer at z 6.5, and fills both
        // y 64 and y 65 in the camera's column.
        Host.level.m_46597_(new BlockPos(0, 64, 1), Blocks.f_50069_.m_49966_());
        Host.level.m_46597_(new BlockPos(0, 65, 1), Blocks.f_50069_.m_49966_());
        tickToScan();
        assertTrue(items.getStackInSlot(0).m_41619_(), "a wall blocks the view");

        // Clears both wall blocks so the next scan sees the deer.
        Host.level.m_7471_(new BlockPos(0, 64, 1), false);
        Host.level.m_7471_(new BlockPos(0, 65, 1), false);
        tickToScan();
        assertTrue(items.getStackInSlot(0).m_150930_(ModItems.PHOTOGRAPH.get()));
        // This scan still has the same deer in view, so an empty slot 1 shows the per-target
        // cooldown rather than a lack of sight.
        tickToScan();
        assertTrue(items.getStackInSlot(1).m_41619_(), "the same deer waits out its cooldown");

        ItemStack low = new ItemStack(ModItems.BATTERY.get());
        // 1239 charge: the test relies on the wait until the next scan bringing it below the 1200
        // a shot costs, and on the following 1199 ticks emptying it.
        BatteryItem.setBatteryCharge(low, 1199 + 40);
        items.setStackInSlot(8, low);
        // Retires the photographed deer and spawns a new one, so an empty slot 1 can only come
        // from the low battery and not from a cooldown.
        deer.m_146870_();
        deerAt(0.5, 5.5);
        tickToScan();
        assertTrue(items.getStackInSlot(1).m_41619_(), "a shot needs 1200 charge");
        Host.tick(1199);
        // Once the charge is gone, the camera swaps the depleted battery item into slot 8.
        assertTrue(items.getStackInSlot(8).m_150930_(ModItems.DEPLETED_BATTERY.get()));
    }
}
