/*
 * Finds the TerraBlender region named rallavel:overworld and checks that it is an overworld region
 * of weight 2. Its biome map must contain the five mod biomes, none of eight listed vanilla
 * biomes, and still one unlisted vanilla biome.
 */
package com.rallavel.mod.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import org.junit.jupiter.api.Test;
import standin.Host;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;

class RegionJobTest {
    @Test
    void overworldRegionSwapsTheListedVanillaBiomesForTheModBiomes() {
        Host.boot();
        // orElseThrow fails the test with an exception when no registered region has this name.
        Region region = Regions.all().stream().filter(r -> r.getName().equals(new ResourceLocation("rallavel", "overworld"))).findFirst().orElseThrow();
        assertEquals(RegionType.OVERWORLD, region.getType());
        assertEquals(2, region.getWeight());
        // Only the second element of each pair, the biome key, is kept, and the set drops the
        // climate points and any repeats.
        Set<ResourceKey<Biome>> biomes = region.biomeMap(null).stream().map(Pair::getSecond).collect(Collectors.toSet());
        assertTrue(biomes.containsAll(List.of(ModBiomes.PINEY_CREEK_HOLLOW, ModBiomes.PINEY_WOODS, ModBiomes.MISTY_PINE_RIDGE,
                ModBiomes.SUNKEN_GROVE, ModBiomes.DOGWOOD_FOREST)));
        for (ResourceKey<Biome> swapped : List.of(Biomes.f_48205_, Biomes.f_48206_, Biomes.f_186764_, Biomes.f_186763_,
                Biomes.f_186755_, Biomes.f_48151_, Biomes.f_48149_, Biomes.f_186762_)) {
            assertFalse(biomes.contains(swapped), swapped.toString());
        }
        assertTrue(biomes.contains(Biomes.f_48202_), "unlisted biomes stay vanilla");
    }
}
