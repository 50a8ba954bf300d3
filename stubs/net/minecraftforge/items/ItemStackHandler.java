// Plain stand-in for Forge 1.20.1 (ItemStackHandler): written from the mod's call sites.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_()) return ItemStack.f_41583_;
        // Forge also caps the amount at the stack's max stack size, while this stub caps it only
        // at the slot's count.
        int taken = Math.min(amount, existing.m_41613_());
        ItemStack out = existing.m_41777_();
        out.m_41764_(taken);
        if (!simulate) {
            if (taken == existing.m_41613_()) {
                stacks.set(slot, ItemStack.f_41583_);
            } else {
                existing.m_41774_(taken);
            }
            onContentsChanged(slot);
        }
        return out;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }

    /** {Items: [{Slot, item...}], Size} */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ContainerHelper.m_18973_(tag, stacks);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        int size = tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size();
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
        // Forge calls onLoad() after reading, and this stub has no such hook.
        ContainerHelper.m_18980_(tag, stacks);
    }
}
