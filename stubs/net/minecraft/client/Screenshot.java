// Plain stand-in for Minecraft 1.20.1 (screenshot): written from the mod's call sites.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

/** Reads a framebuffer back into an image. */
public class Screenshot {
    private Screenshot() {}

    /** takeScreenshot: a copy of the target's pixels; the caller closes it. */
    public static NativeImage m_92279_(RenderTarget target) {
        NativeImage image = new NativeImage(target.width, target.height, false);
        for (int y = 0; y < target.height; y++) {
            for (int x = 0; x < target.width; x++) image.m_84988_(x, y, target.pixels.m_84985_(x, y));
        }
        return image;
    }
}
