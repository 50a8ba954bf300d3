package com.rallavel.mod.menu;

import com.rallavel.mod.blockentity.DryingRackBlockEntity;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Slot layout:
 * <ul>
 *   <li>0: input</li>
 *   <li>1: output (dried)</li>
 *   <li>2..28: player inventory</li>
 *   <li>29..37: player hotbar</li>
 * </ul>
 */
public class DryingRackMenu extends AbstractContainerMenu {

    private final Container rack;
    private final ContainerData data;

    /** Client-side factory (from registry / screen opening packet). */
    public DryingRackMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        // The buffer is not read. Sizes must match the server side, 2 slots and 2 data values, for
        // the contents to sync into them.
        this(id, playerInventory, new SimpleContainer(2), new SimpleContainerData(2));
    }

    /** Server-side factory. */
    public DryingRackMenu(int id, Inventory playerInventory, Container rack, ContainerData data) {
        super(ModMenus.DRYING_RACK.get(), id);
        this.rack = rack;
        this.data = data;
        m_38869_(rack, 2);

        // Input — only accepts items the rack knows how to dry
        m_38897_(new Slot(rack, DryingRackBlockEntity.SLOT_INPUT, 56, 35) {
            @Override public boolean m_5857_(ItemStack stack) {
                // Anything the rack has no dried result for is refused, so the input only ever
                // holds dryable items.
                return DryingRackBlockEntity.resultFor(stack) != null;
            }
        });
        // Output — read-only
        m_38897_(new Slot(rack, DryingRackBlockEntity.SLOT_OUTPUT, 116, 35) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }

            // Unlock the journal entry for the jerky taken out.
            @Override public void m_142406_(Player player, ItemStack taken) {
                // Runs when the stack is taken from this slot, before the base handling.
                unlockJerkyEntry(player, taken);
                super.m_142406_(player, taken);
            }
        });

        // Player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indexes start at 9 because 0-8 are the hotbar, added below at y 142.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
        // Data value 0 is progress and 1 is the total, as progressPixels reads them.
        m_38884_(data);
    }

    /** Unlocks the jerky entry in the first Field Journal in the player's
     *  inventory when jerky leaves the rack — through the output slot or
     *  Quick-Move. */
    static void unlockJerkyEntry(Player player, ItemStack stack) {
        String key;
        if      (stack.m_150930_(ModItems.BEEF_JERKY.get()))     key = "jerky_beef";
        else if (stack.m_150930_(ModItems.VENISON_JERKY.get()))  key = "jerky_venison";
        else return;
        // Only the first Field Journal found is updated. With no journal, nothing is unlocked.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_41720_() instanceof FieldJournalItem) {
                FieldJournalItem.unlockFloraEntry(s, key);
                return;
            }
        }
    }

    /** Returns the progress fraction × width for the progress arrow. */
    public int progressPixels(int width) {
        int progress = data.m_6413_(0);
        // A total of 0, as when idle, is raised to 1 so the division cannot fail. Progress 60 of
        // 200 at width 24 gives 60*24/200 = 7.
        int total = Math.max(1, data.m_6413_(1));
        return progress * width / total;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot source = f_38839_.get(index);
        if (!source.m_6657_()) return result;
        ItemStack stack = source.m_7993_();
        result = stack.m_41777_();

        // Indexes 0-1 are the rack and 2-37 the player. The end bound 38 is exclusive.
        if (index < 2) {
            // Quick-move does not go through the output slot's take hook here, so the unlock is
            // called directly.
            if (index == DryingRackBlockEntity.SLOT_OUTPUT) unlockJerkyEntry(player, stack);
            if (!m_38903_(stack, 2, 38, true)) return ItemStack.f_41583_;
        } else {
            // Only route to input slot if the rack can dry it.
            if (DryingRackBlockEntity.resultFor(stack) == null) return ItemStack.f_41583_;
            // Player items go only to slot 0. The end bound 1 is exclusive, which keeps them out
            // of the output slot.
            if (!m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) source.m_269060_(ItemStack.f_41583_);
        else source.m_6654_();

        return result;
    }

    @Override public boolean m_6875_(Player player) { return rack.m_6542_(player); }
}
