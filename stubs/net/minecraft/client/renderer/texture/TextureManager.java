// Plain stand-in for Minecraft 1.20.1 (texture manager): written from the mod's call sites.
package net.minecraft.client.renderer.texture;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Textures by location; registrations are kept so they can be read back. */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new LinkedHashMap<>();

    /** register: a texture already at that location is closed and replaced. */
    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        AbstractTexture old = textures.put(location, texture);
        if (old != null && old != texture) old.close();
    }

    public Map<ResourceLocation, AbstractTexture> registered() {
        return Collections.unmodifiableMap(textures);
    }
}
