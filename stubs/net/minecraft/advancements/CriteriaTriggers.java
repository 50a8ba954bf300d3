// Plain stand-in for Minecraft 1.20.1 (trigger registry): written from the mod's call sites.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> TRIGGERS = new LinkedHashMap<>();

    /** Every trigger fired, in order (for tests and runs to read). */
    public static final List<Fired> FIRED = Collections.synchronizedList(new ArrayList<>());

    public record Fired(ResourceLocation trigger, ServerPlayer player) {
    }

    private CriteriaTriggers() {
    }

    /** register: one trigger per id */
    /** The trigger registered under an id, or null. */
    public static CriterionTrigger<?> m_10597_(ResourceLocation id) {
        synchronized (TRIGGERS) {
            return TRIGGERS.get(id);
        }
    }

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        synchronized (TRIGGERS) {
            if (TRIGGERS.containsKey(trigger.m_7295_())) {
                throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
            }
            TRIGGERS.put(trigger.m_7295_(), trigger);
        }
        return trigger;
    }

}
