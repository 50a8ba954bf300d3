// Plain stand-in for Minecraft 1.20.1 (buffer source): written from the mod's call sites.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Hands out one vertex buffer per render type. */
public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Keeps the vertices sent to each render type. */
    class Recording implements MultiBufferSource {
        public final Map<RenderType, VertexConsumer.Recorder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new VertexConsumer.Recorder());
        }
    }
}
