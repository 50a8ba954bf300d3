/*
 * Draws the drying rack's container GUI as a 176×166 panel centred on screen, with an arrow whose
 * width follows the menu's drying progress. Each frame dims the background, lets the base screen
 * draw the panel and slots, then draws tooltips on top.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.menu.DryingRackMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DryingRackScreen extends AbstractContainerScreen<DryingRackMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("rallavel", "textures/gui/drying_rack.png");

    public DryingRackScreen(DryingRackMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Puts the player-inventory label 94 px above the panel bottom, at y 72.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Centres the panel; for example, a screen width of 400 gives x = 112.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        graphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        // Arrow fill from the menu's drying progress.
        int progress = f_97732_.progressPixels(24);
        if (progress > 0) {
            // Copies `progress` columns of the 17-tall arrow at texture (176, 14) onto the panel,
            // so it fills left to right.
            graphics.m_280218_(TEXTURE, x + 79, y + 34, 176, 14, progress, 17);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
