// Plain stand-in for Minecraft 1.20.1 (bed half): written from the mod's call sites.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum BedPart implements StringRepresentable {
    HEAD("head"),
    FOOT("foot");

    private final String name;

    BedPart(String name) { this.name = name; }

    @Override
    public String m_7912_() { return name; }

    @Override
    public String toString() { return name; }
}
