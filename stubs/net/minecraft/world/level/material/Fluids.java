// Plain stand-in for Minecraft 1.20.1 (Fluids): written from the mod's call sites.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid("empty");
    /** WATER */
    public static final Fluid f_76193_ = new Fluid("water");

    private Fluids() {
    }
}
