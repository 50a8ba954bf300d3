// Plain stand-in for Minecraft 1.20.1 (list-backed container): written from the mod's call sites.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;
    /** Callbacks run on setChanged (ContainerListener in the game). */
    public final List<Runnable> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... stacks) {
        this.size = stacks.length;
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
        for (int i = 0; i < stacks.length; i++) items.set(i, stacks[i]);
    }

    @Override
    public int m_6643_() { return size; }

    @Override
    public boolean m_7983_() {
        for (ItemStack s : items) if (!s.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < size ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = ContainerHelper.m_18969_(items, slot, amount);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack taken = ContainerHelper.m_18966_(items, slot);
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    /** addItem: merges into matching stacks, then empty slots; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            ItemStack here = items.get(i);
            if (!here.m_41619_() && ItemStack.m_150942_(here, rest)) {
                int room = Math.min(m_6893_(), here.m_41741_()) - here.m_41613_();
                int moved = Math.min(room, rest.m_41613_());
                if (moved > 0) {
                    here.m_41769_(moved);
                    rest.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, rest.m_41777_());
                rest = ItemStack.f_41583_;
            }
        }
        m_6596_();
        return rest;
    }

    @Override
    public void m_6596_() {
        for (Runnable r : listeners) r.run();
    }

    @Override
    public boolean m_6542_(Player player) { return true; }

    @Override
    public void m_6211_() {
        for (int i = 0; i < size; i++) items.set(i, ItemStack.f_41583_);
        m_6596_();
    }
}
