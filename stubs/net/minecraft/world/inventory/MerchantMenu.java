// Plain stand-in for Minecraft 1.20.1 (trading menu): written from the mod's call sites.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/** Slots: 0 and 1 payments, 2 result, 3..29 player inventory, 30..38 hotbar. */
public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final MerchantContainer tradeContainer;
    private int merchantLevel;
    private int xp;

    /** Client side: a stand-in merchant that holds the offers the server sends. */
    public MerchantMenu(int id, Inventory inventory) {
        this(id, inventory, new ClientMerchant(inventory.f_35978_));
    }

    /** Server side. */
    public MerchantMenu(int id, Inventory inventory, Merchant trader) {
        super(MenuType.MERCHANT, id);
        this.trader = trader;
        this.tradeContainer = new MerchantContainer(trader);
        m_38897_(new Slot(tradeContainer, 0, 136, 37));
        m_38897_(new Slot(tradeContainer, 1, 162, 37));
        m_38897_(new ResultSlot(tradeContainer, 2, 220, 37));
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, 108 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(inventory, col, 108 + col * 18, 142));
        }
    }

    public Merchant getTrader() { return trader; }

    public MerchantOffers getOffers() { return trader.m_6616_(); }

    /** The client copy takes the server's offers. */
    public void setOffers(MerchantOffers offers) {
        trader.m_6255_(offers);
    }

    public int getTraderLevel() { return merchantLevel; }

    public void setMerchantLevel(int level) { this.merchantLevel = level; }

    public int getTraderXp() { return xp; }

    public void setXp(int xp) { this.xp = xp; }

    /** The player picked an offer in the list (on the client copy it goes to the server menu). */
    public void setSelectionHint(int index) {
        if (trader instanceof ClientMerchant && remoteMenu() instanceof MerchantMenu server) {
            server.setSelectionHint(index);
            return;
        }
        tradeContainer.setSelectionHint(index);
        m_38946_();
    }

    /** The client copy also gets the offers, level and xp (the merchant offers packet). */
    @Override
    public void copyDataTo(AbstractContainerMenu client) {
        super.copyDataTo(client);
        if (client instanceof MerchantMenu menu && menu.trader instanceof ClientMerchant) {
            menu.setOffers(trader.m_6616_().copyOffers());
            menu.merchantLevel = merchantLevel;
            menu.xp = trader.m_7809_();
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return trader.m_7962_() == player;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        if (index == 2) {
            // Take the result: pay first, then move it into the player's slots.
            ItemStack result = stack.m_41777_();
            if (!m_38903_(result, 3, 39, true)) return ItemStack.f_41583_;
            // This stub plays no trade sound after a shift-click take of the result, unlike
            // Minecraft, whose menu plays the merchant's trade sound at this point.
            slot.m_142406_(player, original);
            return original;
        } else if (index < 2) {
            if (!m_38903_(stack, 3, 39, false)) return ItemStack.f_41583_;
        } else {
            // Shift-clicking a stack in the player's inventory or hotbar moves it into the payment
            // slots in this stub, unlike Minecraft, which moves it between the main inventory and
            // the hotbar.
            if (!m_38903_(stack, 0, 2, false)) return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return original;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        if (trader instanceof ClientMerchant) return;
        trader.m_7189_(null);
        for (int i = 0; i < 2; i++) {
            ItemStack payment = tradeContainer.m_8016_(i);
            if (!payment.m_41619_() && !player.m_150109_().m_36054_(payment)) {
                player.m_36176_(payment, false);
            }
        }
        tradeContainer.m_6836_(2, ItemStack.f_41583_);
    }

    /** The result slot: taking from it pays the offer, tells the merchant and gives it the offer's XP. */
    private class ResultSlot extends Slot {
        ResultSlot(MerchantContainer container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }

        @Override
        public void m_142406_(Player player, ItemStack taken) {
            MerchantOffer offer = tradeContainer.getActiveOffer();
            if (offer != null) {
                ItemStack a = tradeContainer.m_8020_(0);
                ItemStack b = tradeContainer.m_8020_(1);
                boolean paid = offer.take(a, b) || offer.take(b, a);
                if (paid) {
                    trader.m_6996_(offer);
                    trader.m_6621_(trader.m_7809_() + offer.m_45379_());
                    trader.m_7713_(taken);
                    if (!trader.m_183595_()) {
                        xp = trader.m_7809_();
                    }
                }
            }
            tradeContainer.m_6596_();
        }

        /** The result is taken whole, never split. */
        @Override
        public ItemStack m_6201_(int amount) {
            // This stub empties the result slot whatever amount is asked for, unlike Minecraft's
            // result slot, which counts the amount removed and then does the normal split of that
            // amount.
            ItemStack result = m_7993_().m_41777_();
            tradeContainer.m_8016_(2);
            return result;
        }
    }

    /** The client's view of the trader: offers and xp as the server sent them. */
    private static final class ClientMerchant implements Merchant {
        private final Player player;
        private MerchantOffers offers = new MerchantOffers();
        private int xp;

        ClientMerchant(Player player) {
            this.player = player;
        }

        @Override public void m_7189_(@Nullable Player p) { }
        @Override public Player m_7962_() { return player; }
        @Override public MerchantOffers m_6616_() { return offers; }
        @Override public void m_6255_(MerchantOffers incoming) { this.offers = incoming; }
        @Override public void m_6996_(MerchantOffer offer) { offer.m_45374_(); }
        @Override public void m_7713_(ItemStack stack) { }
        @Override public int m_7809_() { return xp; }
        @Override public void m_6621_(int value) { this.xp = value; }
        @Override public boolean m_7826_() { return true; }
        @Nullable @Override public SoundEvent m_7596_() { return null; }
        @Override public boolean m_183595_() { return true; }
    }
}
