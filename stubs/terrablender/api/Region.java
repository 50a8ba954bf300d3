// Plain stand-in for TerraBlender (Region): written from the mod's call sites.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

/** A weighted share of a dimension's climate space, mapping climate points to biomes. */
public abstract class Region {
    private final ResourceLocation name;
    private final RegionType type;
    private final int weight;

    public Region(ResourceLocation name, RegionType type, int weight) {
        this.name = name;
        this.type = type;
        this.weight = weight;
    }

    public ResourceLocation getName() { return name; }

    public RegionType getType() { return type; }

    public int getWeight() { return weight; }

    /** Hands every (climate point, biome) of this region to the mapper. */
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
    }

    /** The region's mapping as a list (what addBiomes hands out). */
    public List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> biomeMap(Registry<Biome> registry) {
        List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> out = new ArrayList<>();
        addBiomes(registry, out::add);
        return out;
    }

    /** Hands out the vanilla overworld layout with the builder's replacements applied. */
    protected void addModifiedVanillaOverworldBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper,
                                                     Consumer<ModifiedVanillaOverworldBuilder> onModify) {
        ModifiedVanillaOverworldBuilder builder = new ModifiedVanillaOverworldBuilder();
        onModify.accept(builder);
        // This stub hands out its own coarse grid of 22 cells, not the full vanilla overworld
        // parameter list that TerraBlender builds from. Each cell keeps its climate point, and
        // only its biome goes through the builder's replacements.
        for (Pair<Climate.ParameterPoint, ResourceKey<Biome>> slot : VANILLA_OVERWORLD) {
            mapper.accept(Pair.of(slot.getFirst(), builder.resolve(slot.getSecond())));
        }
    }

    /** A coarse vanilla overworld layout: each biome on its own temperature/humidity cell. */
    private static final List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> VANILLA_OVERWORLD = new ArrayList<>();

    private static void slot(int temperature, int humidity, ResourceKey<Biome> biome) {
        // Each index picks a cell 0.4 wide. For example, index 0 spans -1.0 to -0.6 and index 4
        // spans 0.6 to 1.0. Every cell sits at depth 0 with offset 0.
        Climate.Parameter t = Climate.Parameter.span(-1.0F + temperature * 0.4F, -0.6F + temperature * 0.4F);
        Climate.Parameter h = Climate.Parameter.span(-1.0F + humidity * 0.4F, -0.6F + humidity * 0.4F);
        Climate.Parameter any = Climate.Parameter.span(-1.0F, 1.0F);
        Climate.Parameter surface = Climate.Parameter.point(0.0F);
        VANILLA_OVERWORLD.add(Pair.of(new Climate.ParameterPoint(t, h, any, any, surface, any, 0L), biome));
    }

    static {
        slot(0, 0, Biomes.f_186761_);
        slot(0, 1, Biomes.f_48152_);
        slot(0, 2, Biomes.f_186755_);
        slot(0, 3, Biomes.f_186756_);
        slot(1, 0, Biomes.f_48202_);
        slot(1, 1, Biomes.f_48206_);
        slot(1, 2, Biomes.f_186764_);
        slot(1, 3, Biomes.f_186763_);
        slot(2, 0, Biomes.f_48205_);
        slot(2, 1, Biomes.f_48149_);
        slot(2, 2, Biomes.f_186762_);
        slot(2, 3, Biomes.f_48151_);
        slot(2, 4, Biomes.f_271432_);
        slot(3, 0, Biomes.f_48157_);
        slot(3, 1, Biomes.f_48158_);
        slot(3, 2, Biomes.f_186768_);
        slot(3, 3, Biomes.f_48207_);
        slot(3, 4, Biomes.f_220595_);
        slot(4, 0, Biomes.f_48203_);
        slot(4, 2, Biomes.f_48222_);
        slot(4, 3, Biomes.f_186769_);
        slot(4, 4, Biomes.f_48197_);
    }
}
