// Plain stand-in for Minecraft 1.20.1 (the two payment slots and the result slot of a trade): written from the mod's call sites.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantContainer extends SimpleContainer {
    private final Merchant merchant;
    @Nullable private MerchantOffer activeOffer;
    private int selectionHint = -1;
    private boolean updating;

    public MerchantContainer(Merchant merchant) {
        super(3);
        this.merchant = merchant;
    }

    @Override
    public void m_6596_() {
        super.m_6596_();
        updateSellItem();
    }

    @Override
    public boolean m_6542_(Player player) {
        return merchant.m_7962_() == player;
    }

    /** Puts the result of the offer the payments pay for into slot 2. */
    public void updateSellItem() {
        if (updating) return;
        updating = true;
        try {
            ItemStack a = m_8020_(0);
            ItemStack b = m_8020_(1);
            if (a.m_41619_()) {
                a = b;
                b = ItemStack.f_41583_;
            }
            activeOffer = null;
            ItemStack result = ItemStack.f_41583_;
            if (!a.m_41619_()) {
                MerchantOffers offers = merchant.m_6616_();
                MerchantOffer offer = offers.getRecipeFor(a, b, selectionHint);
                // Minecraft retries with the two payments swapped and tracks the offer's xp; this
                // stub retries only without the selection hint, and an out-of-stock offer is never
                // made active.
                if (offer == null && selectionHint >= 0) offer = offers.getRecipeFor(a, b, -1);
                if (offer != null && !offer.isOutOfStock()) {
                    activeOffer = offer;
                    result = offer.assemble();
                }
            }
            super.m_6836_(2, result);
            merchant.m_7713_(m_8020_(2));
        } finally {
            updating = false;
        }
    }

    @Nullable
    public MerchantOffer getActiveOffer() {
        return activeOffer;
    }

    public void setSelectionHint(int index) {
        this.selectionHint = index;
        updateSellItem();
    }
}
