// Plain stand-in for Minecraft 1.20.1 (model part): written from the mod's call sites.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A posed node of a model: its cubes and named children. */
public final class ModelPart {
    /** An axis-aligned box in part space (1/16 block), with its texture offset. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                       int texU, int texV, boolean mirror) {}

    /** x, y, z */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot */
    public float f_104203_, f_104204_, f_104205_;
    /** visible */
    public boolean f_104207_ = true;

    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public Map<String, ModelPart> children() { return children; }

    /** loadPose */
    public void m_171322_(PartPose pose) {
        f_104200_ = pose.x; f_104201_ = pose.y; f_104202_ = pose.z;
        f_104203_ = pose.xRot; f_104204_ = pose.yRot; f_104205_ = pose.zRot;
    }

    /** translateAndRotate: moves the pose into this part's space. */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /** render with a tint: each visible cube gives six quads, then the children follow. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay,
                          float r, float g, float b, float a) {
        if (!f_104207_) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        Matrix4f m = poseStack.m_85850_().m_252922_();
        Matrix3f n = poseStack.m_85850_().m_252943_();
        for (Cube c : cubes) {
            float[] xs = {c.minX / 16f, c.maxX / 16f}, ys = {c.minY / 16f, c.maxY / 16f}, zs = {c.minZ / 16f, c.maxZ / 16f};
            for (int[] face : FACES) {
                for (int k = 0; k < 4; k++) {
                    int corner = face[3 + k];
                    buffer.m_252986_(m, xs[corner & 1], ys[corner >> 1 & 1], zs[corner >> 2 & 1])
                            .m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255))
                            .m_7421_(k == 1 || k == 2 ? 1 : 0, k >= 2 ? 1 : 0)
                            .m_86008_(overlay).m_85969_(light)
                            .m_252939_(n, face[0], face[1], face[2]).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    // Normal, then four corners (bit 0 = max x, bit 1 = max y, bit 2 = max z).
    private static final int[][] FACES = {
        {-1, 0, 0, 0, 4, 6, 2}, {1, 0, 0, 5, 1, 3, 7}, {0, -1, 0, 0, 1, 5, 4},
        {0, 1, 0, 6, 7, 3, 2}, {0, 0, -1, 1, 0, 2, 3}, {0, 0, 1, 4, 5, 7, 6}
    };
}
