// Plain stand-in for Minecraft 1.20.1 (an advancement): written from the mod's call sites.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/** An advancement: its id and the names of the criteria that complete it. */
public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, List<String> criteria) {
        this.id = id;
        this.criteria = Collections.unmodifiableList(new ArrayList<>(criteria));
    }

    /** getId */
    public ResourceLocation m_138327_() { return id; }

    /** The criterion names. */
    public List<String> criteria() { return criteria; }

    @Override public String toString() { return "Advancement[" + id + "]"; }
}
