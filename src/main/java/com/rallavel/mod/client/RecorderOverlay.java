/*
 * Draws a REC timer in the top-left of the HUD while a recording RecorderItem is in the main hand,
 * or else in the offhand. Elapsed time is the world time minus the stack's StartTime tag, in whole
 * seconds shown as minutes:seconds. Nothing is drawn while the HUD is hidden.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.item.RecorderItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/** HUD "REC <elapsed>" while the held recorder is recording. */
public class RecorderOverlay implements IGuiOverlay {
    public static final RecorderOverlay INSTANCE = new RecorderOverlay();

    private RecorderOverlay() {}

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick,
                       int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91066_.f_92062_) return;

        ItemStack held = minecraft.f_91074_.m_21205_();
        // The main hand is checked first, and the offhand only when the main hand holds no
        // recorder or one that is not recording.
        if (!(held.m_41720_() instanceof RecorderItem) || !RecorderItem.isRecording(held)) {
            held = minecraft.f_91074_.m_21206_();
            if (!(held.m_41720_() instanceof RecorderItem) || !RecorderItem.isRecording(held)) return;
        }

        Font font = gui.m_93082_();
        // Ticks to seconds at 20 per tick, clamped at 0 so a StartTime ahead of the world time
        // shows 0:00; 2500 ticks gives 125 s.
        long elapsed = Math.max(0, minecraft.f_91073_.m_46467_()
            - held.m_41784_().m_128454_("StartTime")) / 20L;
        // 125 s formats as 2:05, and minutes are not wrapped into hours.
        String time = String.format("%d:%02d", elapsed / 60, elapsed % 60);

        int x = 8, y = 8;
        graphics.m_280509_(x - 3, y - 3, x + 58, y + 12, 0x88000000);
        // The dot is on for 10 ticks and off for the next 10, driven by the player's tick count.
        if ((minecraft.f_91074_.f_19797_ / 10) % 2 == 0) {
            graphics.m_280509_(x, y + 1, x + 7, y + 8, 0xFFFF3333);
        }
        graphics.m_280056_(font, "REC " + time, x + 11, y + 1, 0xFFFFFFFF, false);
    }
}
