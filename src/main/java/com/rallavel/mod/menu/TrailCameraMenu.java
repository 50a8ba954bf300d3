/*
 * Builds the trail camera's container screen over the block entity's item handler: eight photo
 * slots that refuse insertion, a battery slot that takes only BatteryItem stacks, then the
 * player's 27 inventory and 9 hotbar slots. The client constructor finds the block entity from a
 * position in the opening packet. Shift-click moves camera items into player slots and batteries
 * into the battery slot, and stillValid ends the screen once the camera is removed or out of
 * reach.
 */
package com.rallavel.mod.menu;

import com.rallavel.mod.blockentity.TrailCameraBlockEntity;
import com.rallavel.mod.item.BatteryItem;
import com.rallavel.mod.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Opened by right-clicking a Trail Camera.
 *
 * <p>Slot layout:
 * {@code 0-7} photo page (4x2) → {@code 8} battery → {@code 9-35} player inventory
 * → {@code 36-44} hotbar.</p>
 */
public class TrailCameraMenu extends AbstractContainerMenu {

    private final TrailCameraBlockEntity blockEntity;

    /**
     * The block position read from the buffer must hold a TrailCameraBlockEntity in the player's
     * level for the cast and the handler lookup to succeed.
     */
    public TrailCameraMenu(int windowId, Inventory playerInventory, FriendlyByteBuf data) {
        this(windowId, playerInventory,
            (TrailCameraBlockEntity) playerInventory.f_35978_
                .m_9236_().m_7702_(data.m_130135_()));
    }

    public TrailCameraMenu(int windowId, Inventory playerInventory,
                           TrailCameraBlockEntity blockEntity) {
        super(ModMenus.TRAIL_CAMERA.get(), windowId);
        this.blockEntity = blockEntity;

        ItemStackHandler handler = blockEntity.getItems();

        // Photo page — 8 read-only slots in a 4×2 grid (slots 0-7)
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 4; col++) {
                // Row-major numbering: row 1, column 2 gives handler index 6, drawn at x 98, y 44.
                int index = row * 4 + col;
                m_38897_(new SlotItemHandler(handler, index, 62 + col * 18, 26 + row * 18) {
                    // Blocks placing into photo slots, both by hand and by the quick-move below;
                    // taking photos out still works.
                    @Override public boolean m_5857_(ItemStack stack) { return false; }
                });
            }
        }

        // Battery slot (slot 8)
        m_38897_(new SlotItemHandler(handler, TrailCameraBlockEntity.BATTERY_SLOT, 26, 35) {
            @Override public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof BatteryItem;
            }
        });

        // Player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices start at 9 because 0-8 are the hotbar, which is added
                // afterwards and so gets menu slots 36-44.
                m_38897_(new Slot(playerInventory,
                    col + row * 9 + 9,
                    8 + col * 18,
                    84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack moved = slot.m_7993_();
        ItemStack original = moved.m_41777_();

        int camSlots = TrailCameraBlockEntity.SLOT_COUNT; // 8 photo + 1 battery
        if (index < camSlots) {
            // The reverse flag fills player slots from the end, hotbar first.
            if (!m_38903_(moved, camSlots, f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            if (!(moved.m_41720_() instanceof BatteryItem)) return ItemStack.f_41583_;
            // The target range runs from BATTERY_SLOT up to camSlots, so only the battery slot can
            // receive.
            if (!m_38903_(moved, TrailCameraBlockEntity.BATTERY_SLOT, camSlots, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (moved.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // Returns the pre-move copy; an empty stack tells the caller nothing moved.
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // 64 is a squared distance, so the player must stay within 8 blocks of the block's centre.
        return blockEntity != null && !blockEntity.m_58901_()
            && player.m_20275_(
                blockEntity.m_58899_().m_123341_() + 0.5,
                blockEntity.m_58899_().m_123342_() + 0.5,
                blockEntity.m_58899_().m_123343_() + 0.5) <= 64;
    }
}
