/*
 * Draws the trail mix station container screen the same way as the trail camera screen: a centred
 * 176 by 166 panel over a dimmed world, with the label field at 72.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.menu.TrailMixStationMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class TrailMixStationScreen extends AbstractContainerScreen<TrailMixStationMenu> {
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("rallavel", "textures/gui/trail_mix_station.png");

    public TrailMixStationScreen(TrailMixStationMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // 166 - 94 = 72, i.e. 94 px above the panel's bottom edge.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Same centring as the camera screen; on a 320-wide screen the left edge is 72.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        graphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Drawn last so it appears above the container contents.
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
