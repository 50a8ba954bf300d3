package com.rallavel.mod.client;

import com.rallavel.mod.blockentity.IrPhotoFactory;
import com.rallavel.mod.item.CameraItem;
import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.network.ServerboundPhotoUploadPacket;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client side of the camera.
 *
 * <p>Capture is deferred to the end of a later frame with the GUI hidden: a {@link Screenshot}
 * is taken of the framebuffer, cropped to a centre square, scaled down to 128×128, given a
 * camera look (partial desaturation, contrast, grain, soft vignette) and JPEG-encoded. Payloads
 * that fit the packet size limit are sent to the server.
 */
@Mod.EventBusSubscriber(modid = "rallavel", value = Dist.CLIENT)
public final class CameraCaptureHandler {

    public static final int OUTPUT_SIZE = 128;

    private static boolean capturePending = false;
    private static int framesToWait = 0;
    private static boolean previousHideGui = false;

    private CameraCaptureHandler() {}

    /**
     * Starts a capture unless one is already pending or no level is loaded. The GUI is hidden
     * until the frame has been taken.
     */
    public static void beginCapture() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (capturePending || minecraft.f_91073_ == null) return;
        capturePending = true;
        // Wait two frames before capturing.
        framesToWait = 2;
        // Remember the GUI state so we can restore it verbatim.
        previousHideGui = minecraft.f_91066_.f_92062_;
        minecraft.f_91066_.f_92062_ = true;
    }

    public static boolean isCapturing() {
        return capturePending;
    }

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        // Capture on the END phase, once the frame has been rendered.
        if (event.phase != TickEvent.Phase.END || !capturePending) return;
        // Each END phase spends one wait, so the grab happens on the third END phase after
        // beginCapture.
        if (framesToWait > 0) { framesToWait--; return; }

        Minecraft minecraft = Minecraft.m_91087_();
        try {
            NativeImage frame = Screenshot.m_92279_(minecraft.m_91385_());
            byte[] jpeg;
            try { jpeg = process(frame); } finally { frame.close(); }
            // Only send non-empty payloads within the packet size limit.
            if (jpeg.length <= 0 || jpeg.length > ServerboundPhotoUploadPacket.MAX_BYTES) return;
            ModNetwork.sendToServer(new ServerboundPhotoUploadPacket(jpeg));
        } catch (Exception ignored) {
            // Capture failures are dropped; the GUI state is restored below.
        } finally {
            // Runs on success, on an oversize drop and on an exception, so the GUI always comes
            // back and a new capture can start.
            minecraft.f_91066_.f_92062_ = previousHideGui;
            capturePending = false;
        }
    }

    /**
     * Hides the held item while a capture is pending or while a raised camera is in the main hand.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // Hides the hand so it does not appear in the photo.
        if (capturePending) { event.setCanceled(true); return; }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) return;
        ItemStack main = minecraft.f_91074_.m_21205_();
        if (main.m_41720_() instanceof CameraItem && CameraItem.isRaised(main)) {
            event.setCanceled(true);
        }
    }

    /**
     * Downscale to {@code OUTPUT_SIZE × OUTPUT_SIZE}, apply the camera look, then JPEG-encode
     * at quality 0.72.
     */
    private static byte[] process(NativeImage frame) {
        int srcW = frame.m_84982_();
        int srcH = frame.m_85084_();
        // Crop to a centre square so the downscale doesn't stretch the subject on a wide window.
        int cropSize = Math.min(srcW, srcH);
        int cropX = (srcW - cropSize) / 2;
        int cropY = (srcH - cropSize) / 2;

        BufferedImage out = new BufferedImage(OUTPUT_SIZE, OUTPUT_SIZE, BufferedImage.TYPE_INT_RGB);
        // Grain source.
        Random grain = new Random();
        for (int y = 0; y < OUTPUT_SIZE; y++) {
            for (int x = 0; x < OUTPUT_SIZE; x++) {
                // Nearest-neighbour sample from the cropped source.
                int sx = cropX + (int) ((long) x * cropSize / OUTPUT_SIZE);
                int sy = cropY + (int) ((long) y * cropSize / OUTPUT_SIZE);
                sx = Math.min(srcW - 1, Math.max(0, sx));
                sy = Math.min(srcH - 1, Math.max(0, sy));
                // NativeImage stores ABGR int.
                int abgr = frame.m_84985_(sx, sy);
                int r = abgr & 0xFF;
                int g = (abgr >> 8) & 0xFF;
                int b = (abgr >> 16) & 0xFF;
                // Partial desaturation toward luminance.
                int lum = (r * 299 + g * 587 + b * 114) / 1000;
                // A 25% blend toward luminance; r 200 with lum 100 gives 175.
                r = (r * 3 + lum) / 4;   // 25% desat
                g = (g * 3 + lum) / 4;
                b = (b * 3 + lum) / 4;
                // Mild contrast pop so targets read at 128×128.
                r = clamp((int) ((r - 128) * 1.08) + 128);
                g = clamp((int) ((g - 128) * 1.08) + 128);
                b = clamp((int) ((b - 128) * 1.08) + 128);
                // Light grain so the captured frame reads as a shot, not a screenshot.
                int noise = grain.nextInt(25) - 12;
                r = clamp(r + noise); g = clamp(g + noise); b = clamp(b + noise);
                // Soft vignette from centre.
                double dx = (x - OUTPUT_SIZE / 2.0) / (OUTPUT_SIZE / 2.0);
                double dy = (y - OUTPUT_SIZE / 2.0) / (OUTPUT_SIZE / 2.0);
                // The factor is 1.0 at the centre, 0.65 at the edge midpoints and 0.3 in the
                // corners.
                double vignette = 1.0 - 0.35 * (dx * dx + dy * dy);
                r = clamp((int) (r * vignette)); g = clamp((int) (g * vignette)); b = clamp((int) (b * vignette));
                // The alpha channel is dropped because the image is TYPE_INT_RGB.
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return IrPhotoFactory.encodeJpeg(out, 0.72f);
    }

    private static int clamp(int v) { return Math.max(0, Math.min(255, v)); }
}
