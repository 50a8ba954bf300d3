// Plain stand-in for Forge 1.20.1 (ForgeGui): written from the mod's call sites.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** The in-game HUD: draws the registered overlays in order. */
public class ForgeGui {
    private final Minecraft minecraft;
    /** Registered overlays by id, in draw order. */
    public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();

    public ForgeGui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** getFont */
    public Font m_93082_() { return minecraft.f_91062_; }

    public void render(GuiGraphics graphics, float partialTick) {
        int w = minecraft.m_91268_().m_85445_(), h = minecraft.m_91268_().m_85446_();
        for (IGuiOverlay overlay : overlays.values()) overlay.render(this, graphics, partialTick, w, h);
    }
}
