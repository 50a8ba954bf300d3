// Plain stand-in for Minecraft 1.20.1 (cube list builder): written from the mod's call sites.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** Collects the cubes of one part; texture offset and mirror apply to the boxes added after them. */
public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int texU, texV;
    private boolean mirror;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) {
        texU = u;
        texV = v;
        return this;
    }

    /** mirror */
    public CubeListBuilder m_171480_() {
        mirror = true;
        return this;
    }

    /** addBox */
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    /** addBox with a deformation */
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        float g = def.grow;
        cubes.add(new ModelPart.Cube(x - g, y - g, z - g, x + w + g, y + h + g, z + d + g, texU, texV, mirror));
        return this;
    }
}
