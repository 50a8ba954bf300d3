// Plain stand-in for Minecraft 1.20.1 (per-player item cooldowns): written from the mod's call sites.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start tick, end tick}
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    /** getCooldownPercent: the part of the cooldown still to run, 0 when none. */
    public float m_41521_(Item item, float partialTicks) {
        int[] span = cooldowns.get(item);
        if (span == null) return 0.0F;
        float total = span[1] - span[0];
        float left = span[1] - (tickCount + partialTicks);
        return total <= 0 ? 0.0F : Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** tick: advances one tick and drops cooldowns that ran out. */
    public void m_41518_() {
        tickCount++;
        for (Iterator<int[]> it = cooldowns.values().iterator(); it.hasNext(); ) {
            if (it.next()[1] <= tickCount) it.remove();
        }
    }

    /** addCooldown */
    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
    }

}
