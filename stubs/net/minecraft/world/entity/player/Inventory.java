// Plain stand-in for Minecraft 1.20.1 (player inventory: 36 main slots, 4 armor, 1 offhand, selected hotbar slot): written from the mod's call sites.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots 0-35 are the main inventory (0-8 the hotbar), 36-39 armor (feet to head), 40 the offhand. */
public class Inventory implements Container {
    public static final int f_150066_ = 36; // main size
    public static final int f_150070_ = 40; // offhand slot index

    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // main
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_; // selected hotbar slot
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** getSelectionSize: hotbar width */
    public static int m_36059_() { return 9; }

    /** isHotbarSlot */
    public static boolean m_36045_(int slot) { return slot >= 0 && slot < 9; }

    /** getSelected */
    public ItemStack m_36056_() { return m_36045_(f_35977_) ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    private NonNullList<ItemStack> compartment(int[] slot) {
        for (NonNullList<ItemStack> c : compartments) {
            if (slot[0] < c.size()) return c;
            slot[0] -= c.size();
        }
        return null;
    }

    @Override
    public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }

    @Override
    public boolean m_7983_() {
        for (NonNullList<ItemStack> c : compartments) for (ItemStack s : c) if (!s.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        int[] i = {slot};
        NonNullList<ItemStack> c = slot < 0 ? null : compartment(i);
        return c == null ? ItemStack.f_41583_ : c.get(i[0]);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        int[] i = {slot};
        NonNullList<ItemStack> c = slot < 0 ? null : compartment(i);
        if (c != null) c.set(i[0], stack);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack out = s.m_41620_(amount);
        if (s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        m_6596_();
        return out;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_()) return ItemStack.f_41583_;
        m_6836_(slot, ItemStack.f_41583_);
        return s;
    }

    /** removeItem(stack): clears the slot holding exactly this stack object. */
    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> c : compartments) {
            for (int i = 0; i < c.size(); i++) {
                if (c.get(i) == stack) {
                    c.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    /** getFreeSlot: first empty main slot, or -1 */
    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    private boolean canMerge(ItemStack into, ItemStack stack) {
        return !into.m_41619_() && ItemStack.m_150942_(into, stack) && into.m_41753_() && into.m_41613_() < into.m_41741_();
    }

    /** getSlotWithRemainingSpace: the selected slot, then offhand, then main slots, that can take more of this stack; -1 if none. */
    public int m_36050_(ItemStack stack) {
        if (canMerge(m_8020_(f_35977_), stack)) return f_35977_;
        if (canMerge(m_8020_(f_150070_), stack)) return f_150070_;
        for (int i = 0; i < f_35974_.size(); i++) if (canMerge(f_35974_.get(i), stack)) return i;
        return -1;
    }

    /** findSlotMatchingItem: first main slot with the same item and tag, or -1 */
    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return i;
        }
        return -1;
    }

    /** contains: the same item with the same tag anywhere */
    public boolean m_36063_(ItemStack stack) {
        for (NonNullList<ItemStack> c : compartments) {
            for (ItemStack s : c) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        }
        return false;
    }

    /** add: merges into matching stacks, then fills free slots; the given stack shrinks by what fits.
     *  True if anything was taken (in creative a stack that does not fit is swallowed). */
    public boolean m_36054_(ItemStack stack) { return m_36040_(-1, stack); }

    /** add into a given slot (or anywhere for -1) */
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        if (slot >= 0) {
            if (m_8020_(slot).m_41619_()) {
                m_6836_(slot, stack.m_41777_());
                stack.m_41764_(0);
                m_6596_();
                return true;
            }
            return false;
        }
        while (!stack.m_41619_()) {
            int target = m_36050_(stack);
            if (target >= 0) {
                ItemStack into = m_8020_(target);
                int move = Math.min(stack.m_41613_(), Math.min(into.m_41741_(), m_6893_()) - into.m_41613_());
                if (move <= 0) break;
                into.m_41769_(move);
                stack.m_41774_(move);
                continue;
            }
            int free = m_36062_();
            if (free < 0) break;
            int move = Math.min(stack.m_41613_(), stack.m_41741_());
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(move);
            f_35974_.set(free, placed);
            stack.m_41774_(move);
        }
        if (stack.m_41613_() < before) {
            m_6596_();
            return true;
        }
        if (f_35978_ != null && f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
            return true;
        }
        return false;
    }

    /** placeItemBackInInventory: what does not fit is dropped at the player's feet. */
    public void m_150079_(ItemStack stack) {
        m_36054_(stack);
        if (!stack.m_41619_() && f_35978_ != null) f_35978_.m_36176_(stack, false);
    }

    /** getArmor (0 feet .. 3 head) */
    public ItemStack m_36052_(int slot) { return f_35975_.get(slot); }

    /** tick: every stack gets its inventory tick. */
    public void m_36068_() {
        for (NonNullList<ItemStack> c : compartments) {
            for (int i = 0; i < c.size(); i++) {
                ItemStack s = c.get(i);
                if (!s.m_41619_()) s.m_41666_(f_35978_.m_9236_(), f_35978_, i, c == f_35974_ && i == f_35977_);
            }
        }
    }

    @Override
    public void m_6596_() { timesChanged++; }

    /** getTimesChanged */
    public int m_36072_() { return timesChanged; }

    @Override
    public boolean m_6542_(Player player) { return f_35978_ == null || f_35978_.m_6084_(); }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> c : compartments) c.clear();
    }

    /** save: each non-empty stack as a compound with its Slot (armor 100+, offhand 150). */
    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < f_35974_.size(); i++) saveSlot(list, i, f_35974_.get(i));
        for (int i = 0; i < f_35975_.size(); i++) saveSlot(list, 100 + i, f_35975_.get(i));
        for (int i = 0; i < f_35976_.size(); i++) saveSlot(list, 150 + i, f_35976_.get(i));
        return list;
    }

    private static void saveSlot(ListTag list, int slot, ItemStack stack) {
        if (stack.m_41619_()) return;
        CompoundTag tag = new CompoundTag();
        tag.m_128344_("Slot", (byte) slot);
        stack.m_41739_(tag);
        list.add(tag);
    }

    /** load */
    public void m_36035_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128445_("Slot") & 255;
            ItemStack stack = ItemStack.m_41712_(tag);
            if (stack.m_41619_()) continue;
            if (slot < f_35974_.size()) f_35974_.set(slot, stack);
            else if (slot >= 100 && slot < 100 + f_35975_.size()) f_35975_.set(slot - 100, stack);
            else if (slot >= 150 && slot < 150 + f_35976_.size()) f_35976_.set(slot - 150, stack);
        }
    }
}
