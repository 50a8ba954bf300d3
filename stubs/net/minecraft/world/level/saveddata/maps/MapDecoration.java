// Plain stand-in for Minecraft 1.20.1 (MapDecoration): written from the mod's call sites.
package net.minecraft.world.level.saveddata.maps;

/** A marker drawn on a map; the mod only names marker kinds. */
public class MapDecoration {
    /** Marker kinds; the icon index is what a map's tag stores. */
    public enum Type {
        TARGET_X(8),
        TARGET_POINT(9);

        private final byte icon;

        Type(int icon) {
            this.icon = (byte) icon;
        }

        public byte m_77803_() { return icon; }
    }
}
