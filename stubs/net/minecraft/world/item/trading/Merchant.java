// Plain stand-in for Minecraft 1.20.1 (something that trades with a player): written from the mod's call sites.
package net.minecraft.world.item.trading;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;

public interface Merchant {

    /** setTradingPlayer */
    void m_7189_(@Nullable Player player);

    /** getTradingPlayer */
    @Nullable
    Player m_7962_();

    /** getOffers */
    MerchantOffers m_6616_();

    /** overrideOffers */
    void m_6255_(MerchantOffers offers);

    /** notifyTrade: a trade was made. */
    void m_6996_(MerchantOffer offer);

    /** notifyTradeUpdated: the result slot changed. */
    void m_7713_(ItemStack stack);

    /** getVillagerXp */
    int m_7809_();

    /** overrideXp */
    void m_6621_(int xp);

    /** showProgressBar */
    boolean m_7826_();

    /** getNotifyTradeSound */
    SoundEvent m_7596_();

    /** isClientSide */
    boolean m_183595_();

    /**
     * openTradingScreen: opens a merchant menu for the player showing this merchant's offers at
     * the given level. The client copy of the menu gets the offers, level and xp when the two
     * menus are paired.
     */
    default void m_45301_(Player player, Component title, int level) {
        MerchantMenu[] opened = new MerchantMenu[1];
        player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> {
            opened[0] = new MerchantMenu(id, inventory, this);
            return opened[0];
        }, title));
        if (opened[0] != null) {
            opened[0].setMerchantLevel(level);
            opened[0].setXp(m_7809_());
            opened[0].m_38946_();
        }
    }
}
