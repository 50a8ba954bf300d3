// Plain stand-in for Minecraft 1.20.1 (Mojang Blaze3D window): written from the mod's call sites.
package com.mojang.blaze3d.platform;

/** The game window: a framebuffer size and a GUI scale. */
public class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /** getGuiScaledWidth */
    public int m_85445_() { return width / guiScale; }

    /** getGuiScaledHeight */
    public int m_85446_() { return height / guiScale; }
}
