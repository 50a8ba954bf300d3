// Plain stand-in for Minecraft 1.20.1 (villager professions the mod names): written from the mod's call sites.
package net.minecraft.world.entity.npc;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class VillagerProfession {
    public static final VillagerProfession f_35588_ = register("cartographer");

    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    private static VillagerProfession register(String name) {
        VillagerProfession p = new VillagerProfession(name);
        ForgeRegistries.VILLAGER_PROFESSIONS.register(new ResourceLocation("minecraft", name), p);
        return p;
    }

    /** name */
    public String f_35600_() { return name; }

    @Override
    public String toString() { return name; }
}
