// Plain stand-in for Minecraft 1.20.1 (overlay texture): written from the mod's call sites.
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates (hurt flash / white flash). */
public final class OverlayTexture {
    /** NO_OVERLAY: u 0, v 10 packed as u | v << 16. */
    public static final int f_118083_ = 10 << 16;

    private OverlayTexture() {}
}
