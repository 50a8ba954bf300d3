// Plain stand-in for Minecraft 1.20.1 (filled map item): written from the mod's call sites.
package net.minecraft.world.item;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MapItem extends Item {

    /** Next free map id per level. */
    private static final Map<Level, Integer> NEXT_ID = new WeakHashMap<>();

    public MapItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * create: a filled map centred on x/z at the given scale. The stack carries its map id in
     * "map" and, as plain keys, the centre, scale and tracking flags it was made with.
     */
    public static ItemStack m_42886_(Level level, int x, int z, byte scale, boolean trackingPosition,
                                     boolean unlimitedTracking) {
        ItemStack stack = new ItemStack(Items.f_42573_);
        int id;
        synchronized (NEXT_ID) {
            id = NEXT_ID.getOrDefault(level, 0);
            NEXT_ID.put(level, id + 1);
        }
        stack.m_41784_().m_128405_("map", id);
        stack.m_41784_().m_128405_("xCenter", x);
        stack.m_41784_().m_128405_("zCenter", z);
        stack.m_41784_().m_128344_("scale", scale);
        stack.m_41784_().m_128379_("trackingPosition", trackingPosition);
        stack.m_41784_().m_128379_("unlimitedTracking", unlimitedTracking);
        return stack;
    }

    /** renderBiomePreviewMap: draws the biome colours into the map; nothing is drawn here. */
    public static void m_42850_(ServerLevel level, ItemStack stack) {
    }
}
