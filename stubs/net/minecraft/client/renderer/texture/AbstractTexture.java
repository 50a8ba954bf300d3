// Plain stand-in for Minecraft 1.20.1 (texture base): written from the mod's call sites.
package net.minecraft.client.renderer.texture;

/** A texture known to the texture manager. */
public abstract class AbstractTexture implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
