package com.rallavel.mod.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-side cache of photo textures. Each photo id is decoded from its JPEG once, uploaded as a
 * 128x128 dynamic texture, and its location is returned on every later call.
 */
public final class ClientPhotoCache {

    public static final int SIZE = 128;

    /**
     * A null value marks an id whose bytes failed to decode, so it is not tried again every frame.
     */
    private static final Map<String, ResourceLocation> CACHE = new HashMap<>();
    private static int nextIndex = 0;

    private ClientPhotoCache() {}

    /**
     * Called every frame by the photograph renderer and the journal. Returns null when there are
     * no bytes or they are not a readable image; callers draw a placeholder then.
     */
    @Nullable
    public static ResourceLocation get(String photoId, byte[] jpeg) {
        if (photoId == null) return null;
        if (CACHE.containsKey(photoId)) return CACHE.get(photoId);
        // Not cached yet: with no bytes there is nothing to decode, and a later call may bring them.
        if (jpeg == null || jpeg.length == 0) return null;

        ResourceLocation location = null;
        NativeImage image = decode(jpeg);
        if (image != null) {
            // Ids are free-form strings, so the location uses a running number instead.
            location = new ResourceLocation("rallavel", "photo/" + nextIndex++);
            Minecraft.m_91087_().m_91097_().m_118495_(location, new DynamicTexture(image));
        }
        CACHE.put(photoId, location);
        return location;
    }

    /** JPEG to a SIZE x SIZE image, scaled nearest-neighbour if the source has another size. */
    @Nullable
    private static NativeImage decode(byte[] jpeg) {
        BufferedImage src;
        try {
            src = ImageIO.read(new ByteArrayInputStream(jpeg));
        } catch (Exception e) {
            return null;
        }
        if (src == null) return null;
        NativeImage image = new NativeImage(SIZE, SIZE, false);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int rgb = src.getRGB(x * src.getWidth() / SIZE, y * src.getHeight() / SIZE);
                int r = (rgb >> 16) & 0xFF;
                int g = (rgb >> 8) & 0xFF;
                int b = rgb & 0xFF;
                // NativeImage stores ABGR ints.
                image.m_84988_(x, y, 0xFF000000 | (b << 16) | (g << 8) | r);
            }
        }
        return image;
    }
}
