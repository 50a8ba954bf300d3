/*
 * Draws the trail camera container screen: a fixed 176 by 166 panel centred on the screen, dimmed
 * world behind it, with slots and tooltips drawn through the standard container screen.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.menu.TrailCameraMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Trail camera interface. */
public class TrailCameraScreen extends AbstractContainerScreen<TrailCameraMenu> {
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("rallavel", "textures/gui/trail_camera.png");

    public TrailCameraScreen(TrailCameraMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Set to 166 - 94 = 72, i.e. 94 px above the panel's bottom edge.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Centres the panel; on a 400 by 240 screen the corner is at (112, 37).
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        graphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Runs after the container has been drawn, so its output sits on top of the slots.
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
