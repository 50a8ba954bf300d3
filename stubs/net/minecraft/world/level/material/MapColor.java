// Plain stand-in for Minecraft 1.20.1 (MapColor): written from the mod's call sites.
package net.minecraft.world.level.material;

/** A block's colour on maps: an id and an RGB value. */
public final class MapColor {
    /** NONE */
    public static final MapColor f_283808_ = new MapColor(0, "none", 0x000000);
    /** COLOR_BROWN */
    public static final MapColor f_283748_ = new MapColor(26, "color_brown", 0x664C33);
    /** SAND */
    public static final MapColor f_283761_ = new MapColor(2, "sand", 0xF7E9A3);
    /** DIRT */
    public static final MapColor f_283762_ = new MapColor(10, "dirt", 0x976D4D);
    /** COLOR_GREEN */
    public static final MapColor f_283784_ = new MapColor(27, "color_green", 0x667F33);
    /** WOOD */
    public static final MapColor f_283825_ = new MapColor(13, "wood", 0x8F7748);
    /** COLOR_YELLOW */
    public static final MapColor f_283832_ = new MapColor(18, "color_yellow", 0xE5E533);
    /** DEEPSLATE */
    public static final MapColor f_283875_ = new MapColor(59, "deepslate", 0x646464);
    /** PLANT */
    public static final MapColor f_283915_ = new MapColor(7, "plant", 0x007C00);
    /** COLOR_PINK (dogwood leaves) */
    public static final MapColor f_283919_ = new MapColor(20, "color_pink", 0xF27FA5);
    /** QUARTZ */
    public static final MapColor f_283942_ = new MapColor(14, "quartz", 0xFFFCF5);
    /** STONE */
    public static final MapColor f_283947_ = new MapColor(11, "stone", 0x707070);

    public static final MapColor GRASS = new MapColor(1, "grass", 0x7FB238);
    public static final MapColor WOOL = new MapColor(3, "wool", 0xC7C7C7);
    public static final MapColor WATER = new MapColor(12, "water", 0x4040FF);
    public static final MapColor SNOW = new MapColor(8, "snow", 0xFFFFFF);
    public static final MapColor METAL = new MapColor(6, "metal", 0xA7A7A7);
    public static final MapColor PODZOL = new MapColor(34, "podzol", 0x815631);
    public static final MapColor COLOR_RED = new MapColor(28, "color_red", 0x993333);

    /** id */
    public final int f_283805_;
    /** col */
    public final int f_283871_;
    private final String name;

    /**
     * Minecraft's constructor also stores each colour in a table by its id, so colours can be
     * looked up by id; this stub keeps no such table.
     */
    private MapColor(int id, String name, int color) {
        this.f_283805_ = id;
        this.name = name;
        this.f_283871_ = color;
    }

    @Override
    public String toString() { return "MapColor{" + name + "}"; }
}
