// Plain stand-in for Minecraft 1.20.1 (Mojang Blaze3D vertex consumer): written from the mod's call sites.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** Receives vertices element by element; m_5752_ ends a vertex. */
public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);

    /** color */
    VertexConsumer m_6122_(int r, int g, int b, int a);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** overlayCoords */
    VertexConsumer m_86008_(int overlay);

    /** uv2 (packed light) */
    VertexConsumer m_85969_(int light);

    VertexConsumer normal(float x, float y, float z);

    /** endVertex */
    void m_5752_();

    /** vertex transformed by a pose matrix */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1f));
        return vertex(v.x(), v.y(), v.z());
    }

    /** normal transformed by a normal matrix */
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return normal(n.x(), n.y(), n.z());
    }

    /** Keeps every finished vertex, so a draw can be read back. */
    class Recorder implements VertexConsumer {
        public record Vertex(Vector3f pos, int color, float u, float v, int overlay, int light, Vector3f normal) {}

        public final List<Vertex> vertices = new ArrayList<>();
        private Vector3f pos = new Vector3f(), normal = new Vector3f();
        private int color = -1, overlay, light;
        private float u, v;

        public VertexConsumer vertex(double x, double y, double z) { pos = new Vector3f((float) x, (float) y, (float) z); return this; }
        public VertexConsumer m_6122_(int r, int g, int b, int a) { color = a << 24 | r << 16 | g << 8 | b; return this; }
        public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
        public VertexConsumer m_86008_(int overlay) { this.overlay = overlay; return this; }
        public VertexConsumer m_85969_(int light) { this.light = light; return this; }
        public VertexConsumer normal(float x, float y, float z) { normal = new Vector3f(x, y, z); return this; }
        public void m_5752_() { vertices.add(new Vertex(pos, color, u, v, overlay, light, normal)); }
    }
}
