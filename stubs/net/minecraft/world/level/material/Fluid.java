// Plain stand-in for Minecraft 1.20.1 (Fluid): written from the mod's call sites.
package net.minecraft.world.level.material;

/** A fluid kind, by name (scheduled fluid ticks name one). */
public class Fluid {
    private final String name;

    public Fluid(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "Fluid{" + name + "}"; }
}
