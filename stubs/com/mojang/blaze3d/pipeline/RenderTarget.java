// Plain stand-in for Minecraft 1.20.1 (Mojang Blaze3D render target): written from the mod's call sites.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.NativeImage;

/** A framebuffer. Nothing draws into it here, so it stays as cleared (opaque black) unless set. */
public class RenderTarget {
    public final int width;
    public final int height;
    /** The framebuffer's pixels (ABGR, as NativeImage). */
    public final NativeImage pixels;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new NativeImage(width, height, true);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) pixels.m_84988_(x, y, 0xFF000000);
        }
    }
}
