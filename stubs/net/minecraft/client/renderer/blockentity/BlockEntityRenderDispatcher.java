// Plain stand-in for Minecraft 1.20.1 (block entity render dispatcher): written from the mod's call sites.
package net.minecraft.client.renderer.blockentity;

/** The mod registers no block entity renderers, so this holds nothing. */
public class BlockEntityRenderDispatcher {
}
