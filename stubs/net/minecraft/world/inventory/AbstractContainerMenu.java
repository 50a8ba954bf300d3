// Plain stand-in for Minecraft 1.20.1 (menu: slots over containers, clicks, quick-move, data sync): written from the mod's call sites.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {

    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    @Nullable private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;

    /**
     * Single player: the server menu and the client menu of one open screen are paired; the
     * server copies slots and data to the client on broadcastChanges, and clicks made on the
     * client menu run on the server menu.
     */
    @Nullable private AbstractContainerMenu remoteMenu;
    private boolean clientCopy;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("This menu has no menu type");
        return menuType;
    }

    /** checkContainerSize */
    protected static void m_38869_(Container container, int minSize) {
        if (container.m_6643_() < minSize) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + minSize);
        }
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** quickMoveStack: shift-click on a slot. */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** getCarried / setCarried: the stack on the mouse cursor. */
    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { this.carried = stack; }

    /**
     * moveItemStackTo: merges stack into slots [start, end) (backwards when reverse), first into
     * matching stacks, then into the first empty slot that accepts it. Returns whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int max = slot.m_5866_(there);
                    int room = max - there.m_41613_();
                    if (room > 0) {
                        int put = Math.min(room, stack.m_41613_());
                        stack.m_41774_(put);
                        there.m_41769_(put);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int n = 0; n < end - start; n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int put = Math.min(stack.m_41613_(), slot.m_5866_(stack));
                    slot.m_269060_(stack.m_41620_(put));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /**
     * clicked: PICKUP (button 0 whole stack, 1 half / one), QUICK_MOVE (shift-click) and THROW.
     * Slot -999 is outside the window: the carried stack is dropped.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (clientCopy && remoteMenu != null) {
            remoteMenu.m_150399_(slotId, button, clickType, player);
            return;
        }
        doClick(slotId, button, clickType, player);
        m_38946_();
    }

    private void doClick(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.PICKUP) {
            if (slotId == -999) {
                if (!carried.m_41619_()) {
                    player.m_36176_(button == 0 ? carried : carried.m_41620_(1), true);
                    if (button == 0) carried = ItemStack.f_41583_;
                }
                return;
            }
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            ItemStack inSlot = slot.m_7993_();
            if (inSlot.m_41619_()) {
                if (!carried.m_41619_() && slot.m_5857_(carried)) {
                    int put = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried));
                    slot.m_269060_(carried.m_41620_(put));
                }
            } else if (slot.m_8010_(player)) {
                if (carried.m_41619_()) {
                    int take = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                    ItemStack taken = slot.m_6201_(take);
                    carried = taken;
                    slot.m_142406_(player, taken);
                } else if (slot.m_5857_(carried)) {
                    if (ItemStack.m_150942_(inSlot, carried)) {
                        int room = slot.m_5866_(carried) - inSlot.m_41613_();
                        int put = Math.min(room, button == 0 ? carried.m_41613_() : 1);
                        if (put > 0) {
                            carried.m_41774_(put);
                            inSlot.m_41769_(put);
                            slot.m_5852_(inSlot);
                        }
                    } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                        ItemStack old = inSlot;
                        slot.m_269060_(carried);
                        carried = old;
                        slot.m_142406_(player, old);
                    }
                } else if (ItemStack.m_150942_(inSlot, carried)) {
                    // Output-style slot: take more of the same onto the cursor.
                    int room = carried.m_41741_() - carried.m_41613_();
                    if (room >= inSlot.m_41613_()) {
                        ItemStack taken = slot.m_6201_(inSlot.m_41613_());
                        carried.m_41769_(taken.m_41613_());
                        slot.m_142406_(player, taken);
                    }
                }
            }
            slot.m_6654_();
        } else if (clickType == ClickType.QUICK_MOVE) {
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            if (!slot.m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            // Keep moving while the slot still holds the same item and something moves.
            for (int guard = 0; guard < 64 && !moved.m_41619_()
                    && ItemStack.m_41656_(slot.m_7993_(), moved); guard++) {
                moved = m_7648_(player, slotId);
            }
        } else if (clickType == ClickType.THROW) {
            if (slotId < 0 || !carried.m_41619_()) return;
            Slot slot = f_38839_.get(slotId);
            if (slot.m_6657_() && slot.m_8010_(player)) {
                ItemStack thrown = slot.m_6201_(button == 0 ? 1 : slot.m_7993_().m_41613_());
                slot.m_142406_(player, thrown);
                player.m_36176_(thrown, true);
            }
        }
    }

    /** removed: the menu closes; whatever is on the cursor goes back to the player. */
    public void m_6877_(Player player) {
        if (clientCopy) {
            carried = ItemStack.f_41583_;
            return;
        }
        if (!carried.m_41619_()) {
            if (!player.m_150109_().m_36054_(carried)) {
                player.m_36176_(carried, false);
            }
            carried = ItemStack.f_41583_;
        }
    }

    private void link(AbstractContainerMenu client) {
        if (remoteMenu == client || client == this) return;
        this.remoteMenu = client;
        this.clientCopy = false;
        client.remoteMenu = this;
        client.clientCopy = true;
    }

    /** The paired menu on the other side, if any. */
    @Nullable
    public AbstractContainerMenu remoteMenu() { return remoteMenu; }

    /** broadcastChanges: copies slot contents, data values and the cursor to the paired client menu. */
    public void m_38946_() {
        AbstractContainerMenu client = remoteMenu;
        if (client == null || clientCopy) return;
        for (int i = 0; i < f_38839_.size() && i < client.f_38839_.size(); i++) {
            ItemStack here = f_38839_.get(i).m_7993_();
            Slot theirs = client.f_38839_.get(i);
            ItemStack there = theirs.m_7993_();
            if (here == there) continue; // shared storage (same inventory or block entity)
            if (!ItemStack.m_41728_(here, there)) {
                theirs.m_5852_(here.m_41777_());
            }
        }
        copyDataTo(client);
        client.carried = carried.m_41777_();
    }

    /**
     * Copies this (server) menu's data values to the client copy of the same screen, pairing the
     * two if they are not yet (so clicks on the client copy run here).
     */
    public void copyDataTo(AbstractContainerMenu client) {
        link(client);
        for (int d = 0; d < dataSlots.size() && d < client.dataSlots.size(); d++) {
            ContainerData from = dataSlots.get(d);
            ContainerData to = client.dataSlots.get(d);
            if (from == to) continue;
            for (int i = 0; i < from.m_6499_() && i < to.m_6499_(); i++) {
                to.m_8050_(i, from.m_6413_(i));
            }
        }
    }
}
