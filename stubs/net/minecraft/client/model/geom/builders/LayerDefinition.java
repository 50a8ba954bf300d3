// Plain stand-in for Minecraft 1.20.1 (layer definition): written from the mod's call sites.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/** A mesh plus its texture size; bakes into a fresh ModelPart tree. */
public class LayerDefinition {
    public final MeshDefinition mesh;
    public final int texWidth;
    public final int texHeight;

    private LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight) {
        this.mesh = mesh;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    /** create */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh, texWidth, texHeight);
    }

    /** bakeRoot */
    public ModelPart m_171564_() {
        return mesh.m_171576_().m_171583_(texWidth, texHeight);
    }
}
