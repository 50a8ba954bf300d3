// Plain stand-in for Minecraft 1.20.1 (tooltip detail flag): written from the mod's call sites.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    /** isAdvanced */
    boolean m_7050_();
}
