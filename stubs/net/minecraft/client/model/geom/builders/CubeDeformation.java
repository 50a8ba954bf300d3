// Plain stand-in for Minecraft 1.20.1 (cube deformation): written from the mod's call sites.
package net.minecraft.client.model.geom.builders;

/** Grows a cube by the same amount on each side (1/16 block). */
public class CubeDeformation {
    /** NONE */
    public static final CubeDeformation f_171458_ = new CubeDeformation(0f);

    public final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }
}
