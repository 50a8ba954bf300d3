// Plain stand-in for Minecraft 1.20.1 (MapItemSavedData): written from the mod's call sites.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/** A filled map's data; the stand-in keeps a map's markers on the map stack itself. */
public final class MapItemSavedData {
    private MapItemSavedData() {}

    /**
     * addTargetDecoration: puts a marker for pos into the map stack's "Decorations" list
     * (id, type icon, x, z, rot), replacing a marker with the same id.
     */
    public static void m_77925_(ItemStack map, BlockPos pos, String id, MapDecoration.Type type) {
        CompoundTag root = map.m_41784_();
        ListTag list = root.m_128425_("Decorations", Tag.TAG_LIST) ? root.m_128437_("Decorations", Tag.TAG_COMPOUND) : new ListTag();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (id.equals(list.m_128728_(i).m_128461_("id"))) list.remove(i);
        }
        CompoundTag marker = new CompoundTag();
        marker.m_128359_("id", id);
        marker.m_128344_("type", type.m_77803_());
        marker.m_128347_("x", pos.m_123341_());
        marker.m_128347_("z", pos.m_123343_());
        marker.m_128347_("rot", 180.0);
        list.add(marker);
        root.m_128365_("Decorations", list);
    }
}
