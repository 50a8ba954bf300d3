// Plain stand-in for Minecraft 1.20.1 (vanilla sounds): written from the mod's call sites.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla sounds the mod plays. Ids follow the use each call site makes of them. */
public final class SoundEvents {
    /** armor equip (leather) */
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    /** plaster cast pops out */
    public static final SoundEvent f_11708_ = register("block.bone_block.break");
    /** plaster cast sets */
    public static final SoundEvent f_11711_ = register("block.bone_block.place");
    /** book page turn */
    public static final SoundEvent f_11713_ = register("item.book.page_turn");
    /** eating */
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    /** footprint scuffed away */
    public static final SoundEvent f_144206_ = register("block.rooted_dirt.break");
    /** amethyst chime (tuning fork) */
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");
    /** player level up */
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    /** plaster poured */
    public static final SoundEvent f_12392_ = register("block.sand.place");
    /** berries picked */
    public static final SoundEvent f_12457_ = register("block.sweet_berry_bush.pick_berries");
    /** villager no */
    public static final SoundEvent f_12507_ = register("entity.villager.no");
    /** villager trade */
    public static final SoundEvent f_12508_ = register("entity.villager.trade");
    /** villager yes */
    public static final SoundEvent f_12509_ = register("entity.villager.yes");

    private SoundEvents() {
    }

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent e = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, e);
        return e;
    }
}
