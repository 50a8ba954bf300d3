// Plain stand-in for Minecraft 1.20.1 (dynamic texture): written from the mod's call sites.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made from an image in memory. */
public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;
    /** How many times the pixels were sent to the GPU. */
    public int uploads;

    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
        m_117985_();
    }

    /** upload */
    public void m_117985_() {
        if (pixels == null) throw new IllegalStateException("Trying to upload disposed texture");
        uploads++;
    }

    /** getPixels */
    public NativeImage m_117991_() { return pixels; }

    @Override
    public void close() {
        if (pixels != null) pixels.close();
        pixels = null;
        super.close();
    }
}
