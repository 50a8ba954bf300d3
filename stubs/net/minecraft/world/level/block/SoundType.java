// Plain stand-in for Minecraft 1.20.1 (SoundType): written from the mod's call sites.
package net.minecraft.world.level.block;

/** The sound set of a block, by name, with its volume and pitch. */
public class SoundType {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType("wood", 1.0F, 1.0F);
    /** WOOL */
    public static final SoundType f_56745_ = new SoundType("wool", 1.0F, 1.0F);
    /** BONE_BLOCK */
    public static final SoundType f_56724_ = new SoundType("bone_block", 1.0F, 1.0F);
    /** MUD (footprints) */
    public static final SoundType f_222469_ = new SoundType("mud", 1.0F, 1.0F);
    /** SWEET_BERRY_BUSH */
    public static final SoundType f_56757_ = new SoundType("sweet_berry_bush", 1.0F, 1.0F);
    /** STONE */
    public static final SoundType f_56742_ = new SoundType("stone", 1.0F, 1.0F);
    /** GRASS */
    public static final SoundType f_56740_ = new SoundType("grass", 1.0F, 1.0F);
    /** DEEPSLATE */
    public static final SoundType f_154677_ = new SoundType("deepslate", 1.0F, 1.0F);
    /** AMETHYST_CLUSTER */
    public static final SoundType f_154655_ = new SoundType("amethyst_cluster", 1.0F, 1.0F);
    /** AMETHYST */
    public static final SoundType f_154654_ = new SoundType("amethyst", 1.0F, 1.0F);

    public static final SoundType SAND = new SoundType("sand", 1.0F, 1.0F);
    public static final SoundType GRAVEL = new SoundType("gravel", 1.0F, 1.0F);
    public static final SoundType SNOW = new SoundType("snow", 1.0F, 1.0F);
    public static final SoundType GLASS = new SoundType("glass", 1.0F, 1.0F);
    public static final SoundType METAL = new SoundType("metal", 1.0F, 1.5F);
    public static final SoundType LANTERN = new SoundType("lantern", 1.0F, 1.0F);
    public static final SoundType LADDER = new SoundType("ladder", 1.0F, 1.0F);
    public static final SoundType VINE = new SoundType("vine", 1.0F, 1.0F);
    public static final SoundType MOSS = new SoundType("moss", 1.0F, 1.0F);
    public static final SoundType POWDER_SNOW = new SoundType("powder_snow", 1.0F, 1.0F);

    private final String name;
    private final float volume;
    private final float pitch;

    /**
     * This stub's SoundType keeps only a name, a volume and a pitch, while Minecraft's SoundType
     * takes no name and carries the break, step, place, hit and fall sound events, which this stub
     * lacks.
     */
    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    public String name() { return name; }

    /** getVolume */
    public float m_56773_() { return volume; }

    /** getPitch */
    public float m_56774_() { return pitch; }

    @Override
    public String toString() { return "SoundType{" + name + "}"; }
}
