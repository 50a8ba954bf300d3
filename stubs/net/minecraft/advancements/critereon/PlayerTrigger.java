// Plain stand-in for Minecraft 1.20.1 (trigger fired for a player): written from the mod's call sites.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PlayerTrigger implements CriterionTrigger<Object> {
    private final ResourceLocation id;

    /** Players this trigger fired for, in order (recorded for tests and runs). */
    public final List<ServerPlayer> triggered = Collections.synchronizedList(new ArrayList<>());

    public PlayerTrigger(ResourceLocation id) {
        this.id = id;
    }

    @Override public ResourceLocation m_7295_() { return id; }

    /** trigger */
    public void m_222618_(ServerPlayer player) {
        triggered.add(player);
        CriteriaTriggers.FIRED.add(new CriteriaTriggers.Fired(id, player));
    }
}
