// Plain stand-in for Minecraft 1.20.1 (the trade screen of a merchant menu): written from the mod's call sites.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;

/** Lists the menu's offers (costs and result, one row each); clicking a row selects that offer. */
public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    private static final int ROW_X = 5, ROW_Y = 18, ROW_WIDTH = 88, ROW_HEIGHT = 20;

    public MerchantScreen(MerchantMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 276;
        this.f_97730_ = 107;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Every offer gets a row here; Minecraft shows seven trade buttons at a time with a scroll
        // bar.
        List<MerchantOffer> offers = f_97732_.getOffers();
        for (int i = 0; i < offers.size(); i++) {
            MerchantOffer offer = offers.get(i);
            int x = f_97735_ + ROW_X, y = f_97736_ + ROW_Y + i * ROW_HEIGHT;
            graphics.m_280480_(offer.getCostA(), x, y);
            if (!offer.getCostB().m_41619_()) graphics.m_280480_(offer.getCostB(), x + 20, y);
            graphics.m_280480_(offer.getResult(), x + 60, y);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280003_(graphics, mouseX, mouseY);
        Component level = Component.m_237115_("merchant.level." + f_97732_.getTraderLevel());
        graphics.m_280614_(f_96547_, level, f_97735_ + 150, f_97736_ + 6, 0x404040, false);
    }

    /** mouseClicked: a click on an offer's row selects it. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int row = (int) Math.floor((mouseY - f_97736_ - ROW_Y) / ROW_HEIGHT);
        if (button == 0 && mouseX >= f_97735_ + ROW_X && mouseX < f_97735_ + ROW_X + ROW_WIDTH
                && row >= 0 && row < f_97732_.getOffers().size() && mouseY >= f_97736_ + ROW_Y) {
            // Only the client menu's hint changes here; Minecraft also moves the payment items and
            // tells the server.
            f_97732_.setSelectionHint(row);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
}
