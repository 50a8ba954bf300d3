package com.rallavel.mod.menu;

import com.rallavel.mod.blockentity.TrailMixStationBlockEntity;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.item.TrailMixRecipes;
import com.rallavel.mod.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Slot layout:
 * <ul>
 *   <li>0-4: the five ingredients</li>
 *   <li>5: output (the trail mix bag)</li>
 *   <li>6..32: player inventory</li>
 *   <li>33..41: player hotbar</li>
 * </ul>
 */
public class TrailMixStationMenu extends AbstractContainerMenu {

    private final Container station;

    /** Client-side factory (from registry / screen opening packet). */
    public TrailMixStationMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        // The buffer is not read. The six slots, five ingredients and one output, must match the
        // server's container.
        this(id, playerInventory, new SimpleContainer(6));
    }

    /** Server-side factory. */
    public TrailMixStationMenu(int id, Inventory playerInventory, Container station) {
        super(ModMenus.TRAIL_MIX_STATION.get(), id);
        this.station = station;
        m_38869_(station, 6);

        for (int i = 0; i < 5; i++) {
            final int index = i;
            // Ingredient slots sit 22 px apart, from x 26 to x 114.
            m_38897_(new Slot(station, index, 26 + i * 22, 35) {
                @Override public boolean m_5857_(ItemStack stack) {
                    // Any ingredient of any combo is accepted, so the five slots can hold a mix
                    // that matches no recipe.
                    return isTrailMixIngredient(stack.m_41720_());
                }
            });
        }

        // Output — read-only, unlocks the journal entry on take
        m_38897_(new Slot(station, TrailMixStationBlockEntity.SLOT_OUTPUT, 152, 35) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }

            @Override public void m_142406_(Player player, ItemStack taken) {
                unlockMixEntry(player, taken);
                super.m_142406_(player, taken);
            }
        });

        // Player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /** Whether {@code item} belongs in any combo — the ingredient slots
     *  accept exactly these. */
    static boolean isTrailMixIngredient(Item item) {
        // Scans every recipe and resolves every supplier on each call, once per placement check or
        // quick-move.
        for (var recipe : TrailMixRecipes.all()) {
            for (var ing : recipe.ingredients()) {
                if (ing.get() == item) return true;
            }
        }
        return false;
    }

    /** Unlocks the mix's entry in the first Field Journal in the player's
     *  inventory for a taken bag — works for the output slot and for
     *  Quick-Move alike. */
    static void unlockMixEntry(Player player, ItemStack stack) {
        // Stops at the first recipe whose output matches the stack, whether or not a journal is
        // found.
        for (var recipe : TrailMixRecipes.all()) {
            if (!stack.m_150930_(recipe.output().get())) continue;
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack s = player.m_150109_().m_8020_(i);
                if (s.m_41720_() instanceof FieldJournalItem) {
                    // The entry key is "trailmix_" plus the recipe key, e.g. "trailmix_gorp".
                    FieldJournalItem.unlockFloraEntry(s, "trailmix_" + recipe.key());
                    return;
                }
            }
            return;
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot source = f_38839_.get(index);
        if (!source.m_6657_()) return result;
        ItemStack stack = source.m_7993_();
        result = stack.m_41777_();

        // Indexes 0-5 are the station and 6-41 the player. The end bound 42 is exclusive.
        if (index < 6) {
            // Quick-move does not go through the output slot's take hook here, so the unlock is
            // called directly, once the bag has moved.
            if (!m_38903_(stack, 6, 42, true)) return ItemStack.f_41583_;
            if (index == TrailMixStationBlockEntity.SLOT_OUTPUT) unlockMixEntry(player, result);
        } else {
            // Only route to the ingredient slots if they belong in a combo.
            if (!isTrailMixIngredient(stack.m_41720_())) return ItemStack.f_41583_;
            // The end bound 5 keeps player items out of the output slot. A moved stack can land
            // whole in one ingredient slot, and match() counts it as one item.
            if (!m_38903_(stack, 0, 5, false)) return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) source.m_269060_(ItemStack.f_41583_);
        else source.m_6654_();

        return result;
    }

    @Override public boolean m_6875_(Player player) { return station.m_6542_(player); }
}
