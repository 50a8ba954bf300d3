/*
 * Draws the camera viewfinder over the world while a raised CameraItem is in the main hand, or
 * else in the offhand. Nothing is drawn when the HUD is hidden or while CameraCaptureHandler
 * reports a capture, so the frame is not in the shot. The layout is worked out from the screen
 * size: a centred 4:3 frame, black bars outside it, scanlines, corner brackets and a crosshair.
 * Readouts take the stack's charge from PoweredItemBase and show the battery percentage, the shots
 * left, and a ready marker.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.item.BatteryItem;
import com.rallavel.mod.item.CameraItem;
import com.rallavel.mod.item.PoweredItemBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * While the camera is raised and not snapping a photo, draw a viewfinder frame over the world:
 * 4:3 letterbox bars, corner brackets, a center crosshair, and readouts — AUTO, the battery
 * percentage, remaining shots, and a blinking RDY marker.
 */
public class ViewfinderOverlay implements IGuiOverlay {
    public static final ViewfinderOverlay INSTANCE = new ViewfinderOverlay();

    private ViewfinderOverlay() {}

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick,
                       int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_) return;
        // Skipping while a capture is in progress keeps the frame and readouts out of the captured
        // image.
        if (CameraCaptureHandler.isCapturing()) return;

        ItemStack held = minecraft.f_91074_.m_21205_();
        if (!(held.m_41720_() instanceof CameraItem) || !CameraItem.isRaised(held)) {
            held = minecraft.f_91074_.m_21206_();
            if (!(held.m_41720_() instanceof CameraItem) || !CameraItem.isRaised(held)) return;
        }

        Font font = gui.m_93082_();

        // The capture frame: a 4:3 window fitted inside the screen.
        int frameH = screenHeight;
        // The frame starts at full height. On 854x480, frameW is 640 and fits, so left is 107 and
        // top is 0.
        int frameW = frameH * 4 / 3;
        // On a narrow screen the frame fits the width instead: at 300x480 it becomes 300x225 with
        // top at (480 - 225) / 2 = 127.
        if (frameW > screenWidth) {
            frameW = screenWidth;
            frameH = frameW * 3 / 4;
        }
        int left = (screenWidth - frameW) / 2;
        int top = (screenHeight - frameH) / 2;
        int right = left + frameW;
        int bottom = top + frameH;

        // Solid black letterbox bars outside the frame.
        graphics.m_280509_(0, 0, left, screenHeight, 0xFF000000);
        graphics.m_280509_(right, 0, screenWidth, screenHeight, 0xFF000000);
        graphics.m_280509_(left, 0, right, top, 0xFF000000);
        graphics.m_280509_(left, bottom, right, screenHeight, 0xFF000000);
        // Faint scanlines inside the frame.
        for (int y = top; y < bottom; y += 4) {
            // Every fourth row inside the frame gets a 1 px line.
            graphics.m_280509_(left, y, right, y + 1, 0x22000000);
        }

        // Off-white corner brackets.
        final int off = 10, len = 14, color = 0xFFE8E8E8;
        // Each corner gets two 2 px wide strips 14 px long, set 10 px inside the frame.
        graphics.m_280509_(left + off, top + off, left + off + len, top + off + 2, color);
        graphics.m_280509_(left + off, top + off, left + off + 2, top + off + len, color);
        graphics.m_280509_(right - off - len, top + off, right - off, top + off + 2, color);
        graphics.m_280509_(right - off - 2, top + off, right - off, top + off + len, color);
        graphics.m_280509_(left + off, bottom - off - 2, left + off + len, bottom - off, color);
        graphics.m_280509_(left + off, bottom - off - len, left + off + 2, bottom - off, color);
        graphics.m_280509_(right - off - len, bottom - off - 2, right - off, bottom - off, color);
        graphics.m_280509_(right - off - 2, bottom - off - len, right - off, bottom - off, color);

        // Center crosshair (hollow L's at the four corners).
        int cx = (left + right) / 2, cy = (top + bottom) / 2, arm = 12;
        // Each crosshair corner is a 5 px by 1 px strip and a 1 px by 5 px strip, 12 px out from
        // the centre on both axes.
        graphics.m_280509_(cx - arm, cy - arm, cx - arm + 5, cy - arm + 1, color);
        graphics.m_280509_(cx - arm, cy - arm, cx - arm + 1, cy - arm + 5, color);
        graphics.m_280509_(cx + arm - 5, cy - arm, cx + arm, cy - arm + 1, color);
        graphics.m_280509_(cx + arm - 1, cy - arm, cx + arm, cy - arm + 5, color);
        graphics.m_280509_(cx - arm, cy + arm - 1, cx - arm + 5, cy + arm, color);
        graphics.m_280509_(cx - arm, cy + arm - 5, cx - arm + 1, cy + arm, color);
        graphics.m_280509_(cx + arm - 5, cy + arm - 1, cx + arm, cy + arm, color);
        graphics.m_280509_(cx + arm - 1, cy + arm - 5, cx + arm, cy + arm, color);

        // Readouts: AUTO label, battery percentage, remaining shots.
        graphics.m_280056_(font, "AUTO", left + off + 2, top + off + 8, 0xFFFFFF55, false);
        int charge = PoweredItemBase.getCharge(held);
        // Whole shots only, e.g. a charge of 250 at a cost of 100 gives 2 EXP.
        int shots = charge / BatteryItem.CAMERA_SHOT_COST;
        // Rounded share of MAX_CHARGE; the float multiply keeps low charges from truncating to 0
        // early.
        int pct = Math.round(100f * charge / BatteryItem.MAX_CHARGE);
        String battText = "BATT " + pct + "%";
        String shotsText = shots + " EXP";
        // The battery readout switches color once the percentage drops to 25 or below.
        int battColor = pct > 25 ? 0xFF55FF55 : 0xFF5555;
        graphics.m_280056_(font, battText,
            right - off - font.m_92895_(battText) - 2, top + off + 8, battColor, false);
        graphics.m_280056_(font, shotsText,
            right - off - font.m_92895_(shotsText) - 2, bottom - off - 16, color, false);
        // Blinking ready marker while there is charge for at least one shot.
        if (charge >= BatteryItem.CAMERA_SHOT_COST && (minecraft.f_91074_.f_19797_ / 10) % 2 == 0) {
            graphics.m_280509_(left + off + 2, bottom - off - 14, left + off + 8, bottom - off - 8, 0xFFFF5555);
            graphics.m_280056_(font, "RDY", left + off + 12, bottom - off - 15, color, false);
        }
    }
}
