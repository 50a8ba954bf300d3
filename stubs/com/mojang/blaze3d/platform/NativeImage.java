// Plain stand-in for Minecraft 1.20.1 (Mojang Blaze3D native image): written from the mod's call sites.
package com.mojang.blaze3d.platform;

/** An RGBA image held in memory; pixels are packed ABGR ints (red in the low byte). */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid image size " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** getWidth */
    public int m_84982_() { return width; }

    /** getHeight */
    public int m_85084_() { return height; }

    /** getPixelRGBA */
    public int m_84985_(int x, int y) {
        return pixels()[index(x, y)];
    }

    /** setPixelRGBA */
    public void m_84988_(int x, int y, int abgr) {
        pixels()[index(x, y)] = abgr;
    }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of " + width + "x" + height);
        }
        return y * width + x;
    }

    private int[] pixels() {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        return pixels;
    }

    @Override
    public void close() {
        pixels = null;
    }
}
