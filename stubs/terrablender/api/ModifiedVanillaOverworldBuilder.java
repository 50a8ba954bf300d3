// Plain stand-in for TerraBlender (ModifiedVanillaOverworldBuilder): written from the mod's call sites.
package terrablender.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/** Which vanilla overworld biomes a region swaps for others. */
public class ModifiedVanillaOverworldBuilder {
    private final Map<ResourceKey<Biome>, ResourceKey<Biome>> replacements = new LinkedHashMap<>();

    public void replaceBiome(ResourceKey<Biome> original, ResourceKey<Biome> replacement) {
        replacements.put(original, replacement);
    }

    public ResourceKey<Biome> resolve(ResourceKey<Biome> original) {
        return replacements.getOrDefault(original, original);
    }
}
