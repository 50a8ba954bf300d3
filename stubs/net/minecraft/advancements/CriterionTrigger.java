// Plain stand-in for Minecraft 1.20.1 (advancement trigger): written from the mod's call sites.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTrigger<T> {
    /** getId */
    ResourceLocation m_7295_();
}
