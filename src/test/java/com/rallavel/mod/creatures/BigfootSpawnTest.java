/*
 * Checks how Bigfoot come into the world and what they are set up with: nest position, fur by
 * biome, age and sex sizes, families on natural spawns, the spawn rule's conditions, and that they
 * never despawn. natural repeats the natural spawner's two steps by hand, the spawn placement rule
 * followed by finalizeSpawn, while BigfootWorld.egg covers egg spawns. Some tests then leave
 * spawning to the world itself by ticking it under a set biome and time of day. Rates drawn at
 * random are checked over many tries with wide bounds.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.entity.BigfootEntity.FurColor;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootSpawnTest {

    /** What the natural spawner does at a spot: the placed spawn rule, then the mob with finalizeSpawn. */
    private static BigfootEntity natural(int x, int z) {
        BlockPos pos = new BlockPos(x, 64, z);
        // The placement rule must pass first, so a failed roll at this spot fails the test rather
        // than spawning anyway.
        assertTrue(SpawnPlacements.m_217074_(ModEntities.BIGFOOT.get(), Host.level, MobSpawnType.NATURAL, pos, Host.level.f_46441_));
        BigfootEntity b = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        b.m_7678_(x + 0.5, 64, z + 0.5, 0f, 0f);
        // finalizeSpawn is called with NATURAL and null group data and tag, the path on which a
        // leader may bring his family.
        b.m_6518_(Host.level, Host.level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        Host.level.m_7967_(b);
        return b;
    }

    private static float baseWidth() {
        // The entity type's width, before any age or sex scaling.
        return ModEntities.BIGFOOT.get().m_20680_().f_20377_;
    }

    @Test
    void eggAndNaturalSpawnsSetUpBigfootThatNeverDespawns() {
        BigfootWorld.boot(40);
        BigfootEntity egg = BigfootWorld.egg(ModItems.BIGFOOT_SPAWN_EGG.get(), 5, 5);
        assertEquals(new BlockPos(5, 64, 5), egg.getNestPos());
        assertTrue(Set.of(FurColor.BROWN, FurColor.SILVER).contains(egg.getColor()), "plains fur");
        // An egg Bigfoot's width is the base width times his renderScale.
        assertEquals(baseWidth() * egg.renderScale(), egg.m_20205_(), 1e-4);

        // Natural spawns at night in a cherry grove: some bring a family sharing the leader's nest.
        Host.level.setDefaultBiome(Biomes.f_271432_);
        Host.level.setDayTime(18000);
        List<BigfootEntity> family = List.of();
        // Up to 60 leaders are tried at (-20, -20); a lone one is passed to m_146870_ before the
        // next try, so group only ever holds one leader and his family.
        for (int i = 0; i < 60 && family.isEmpty(); i++) {
            BigfootEntity leader = natural(-20, -20);
            List<BigfootEntity> group = BigfootWorld.all().stream().filter(b -> b != egg).toList();
            if (group.size() > 1) family = group;
            else leader.m_146870_();
        }
        // group includes the leader, so 5 means the leader plus at least 4.
        assertTrue(family.size() >= 5, "a family of 4-9 besides the leader");
        assertTrue(family.stream().allMatch(b -> new BlockPos(-20, 64, -20).equals(b.getNestPos())));
        assertTrue(family.stream().filter(BigfootEntity::isKid).count() >= 3);
        assertTrue(family.stream().anyMatch(b -> b.getColor() == FurColor.CHERRY));

        // Far from every player they stay.
        Host.player.m_6034_(1000.5, 64, 1000.5);
        Host.tick(3);
        assertTrue(egg.m_6084_());
        assertTrue(family.stream().allMatch(BigfootEntity::m_6084_));
    }

    @Test
    void bigfootFamiliesAndDeerSpawnByThemselvesInTheirBiomesButNoBigfootOnStone() {
        // A cherry grove by night, grass all round the player: deer come, and a Bigfoot with a family sharing his nest.
        BigfootWorld.boot(40);
        Host.level.setDefaultBiome(Biomes.f_271432_);
        Host.level.setDayTime(14000);
        // Up to 4000 ticks, checked every 20, for any kid to appear, which only a family brings.
        assertTrue(BigfootWorld.tickUntil(4000, () -> BigfootWorld.all().stream().anyMatch(BigfootEntity::isKid)), "a family came");
        List<DeerEntity> deer = Host.level.entities().stream().filter(e -> e instanceof DeerEntity).map(e -> (DeerEntity) e).toList();
        assertFalse(deer.isEmpty());
        assertTrue(deer.stream().allMatch(d -> d.getVariant() == DeerEntity.Variant.CHERRY));
        // Grouping by nest position picks out one family even when several spawned; one group must
        // have at least 5 members and 3 kids.
        var byNest = BigfootWorld.all().stream().collect(Collectors.groupingBy(BigfootEntity::getNestPos));
        assertTrue(byNest.values().stream().anyMatch(f -> f.size() >= 5 && f.stream().filter(BigfootEntity::isKid).count() >= 3), byNest.toString());
        assertTrue(BigfootWorld.all().stream().anyMatch(b -> b.getColor() == FurColor.CHERRY));

        // A swamp lists only Bigfoot; on stone his spawn rule turns every try away.
        BigfootWorld.boot(40);
        // Stone replaces the whole grass floor at y 63.
        BigfootWorld.fill(-40, 63, -40, 40, 63, 40, Blocks.f_50069_);
        Host.level.setDefaultBiome(Biomes.f_48207_);
        Host.level.setDayTime(14000);
        Host.tick(2000);
        assertTrue(BigfootWorld.all().isEmpty());
    }

    @Test
    void spawnRuleNeedsNaturalGroundOpenSkyAndMostlyNight() {
        // Radius 3 is enough: every check here is at one spot.
        BigfootWorld.boot(3);
        var type = ModEntities.BIGFOOT.get();
        var level = Host.level;
        BlockPos pos = new BlockPos(0, 64, 0);
        Host.level.setDayTime(18000);
        assertTrue(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_));
        level.m_46597_(pos.m_6630_(5), Blocks.f_49999_.m_49966_());
        // A block five above the spot, placed with m_6630_(5), is enough to fail the rule.
        assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_), "roofed");
        level.m_46597_(pos.m_6630_(5), Blocks.f_50016_.m_49966_());
        level.m_46597_(pos.m_7495_(), Blocks.f_50069_.m_49966_());
        assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_), "stone");
        // On the same stone, an egg spawn passes the rule a natural spawn failed.
        assertTrue(SpawnPlacements.m_217074_(type, level, MobSpawnType.SPAWN_EGG, pos, level.f_46441_), "egg skips it");
        // Grass back under the spot and daytime, so the only remaining condition is the day roll.
        level.m_46597_(pos.m_7495_(), Blocks.f_50440_.m_49966_());
        Host.level.setDayTime(6000);
        int passed = 0;
        for (int i = 0; i < 400; i++) {
            if (SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_)) passed++;
        }
        // At 35%, 400 tries expect 140 passes; the bounds allow about 50 either way.
        assertTrue(passed > 90 && passed < 190, "about 35% by day: " + passed);
    }

    @Test
    void whiteBigfootFromItsEggIsAlwaysWhite() {
        BigfootWorld.boot(5);
        // A cherry grove would give a normal egg cherry fur, so getting only white shows the white
        // egg overrides the biome.
        Host.level.setDefaultBiome(Biomes.f_271432_);
        EnumSet<FurColor> colors = EnumSet.noneOf(FurColor.class);
        EnumSet<AgeClass> ages = EnumSet.noneOf(AgeClass.class);
        for (int i = 0; i < 40; i++) {
            BigfootEntity w = BigfootWorld.egg(ModItems.WHITE_BIGFOOT_SPAWN_EGG.get(), 0, 0);
            colors.add(w.getColor());
            ages.add(w.getAgeClass());
        }
        assertEquals(EnumSet.of(FurColor.WHITE), colors);
        // At least three age classes seen in 40 eggs.
        assertTrue(ages.size() >= 3, "ages are rolled as for any Bigfoot: " + ages);
    }

    @Test
    void furFollowsTheBiomeAndSizeFollowsAgeAndSexAcrossASaveAndLoad() {
        BigfootWorld.boot(5);
        Host.level.setDefaultBiome(Biomes.f_48203_);
        EnumSet<FurColor> desert = EnumSet.noneOf(FurColor.class);
        for (int i = 0; i < 40; i++) desert.add(BigfootWorld.egg(ModItems.BIGFOOT_SPAWN_EGG.get(), 0, 0).getColor());
        assertTrue(desert.contains(FurColor.DESERT));
        // Fur drawn here comes only from DESERT, BROWN and SILVER, and DESERT must show up at
        // least once in 40 eggs.
        assertTrue(EnumSet.of(FurColor.DESERT, FurColor.BROWN, FurColor.SILVER).containsAll(desert), desert.toString());

        // A female kid is 0.667 * 0.94 of the base size; a saved and reloaded female elder keeps her size.
        BigfootEntity b = BigfootWorld.egg(ModItems.BIGFOOT_SPAWN_EGG.get(), 0, 0);
        b.setFemale(true);
        b.setAgeClass(AgeClass.KID);
        // 0.667 times 0.94 is 0.62698, so with a base width of 1.0 a female kid would be about
        // 0.627 wide.
        assertEquals(baseWidth() * 0.667f * 0.94f, b.m_20205_(), 1e-3);
        b.setAgeClass(AgeClass.ELDER);
        b.setColor(FurColor.SILVER);
        CompoundTag tag = b.m_20240_(new CompoundTag());
        BigfootEntity loaded = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        // The tag is loaded into a fresh entity never added to the level, so everything checked
        // below comes from the tag alone.
        loaded.m_20258_(tag);
        assertEquals(FurColor.SILVER, loaded.getColor());
        assertTrue(loaded.isElder() && loaded.isFemale());
        assertEquals(b.getNestPos(), loaded.getNestPos());
        // An elder is 1.08 times base and a female 0.94 times, together 1.0152 of the base width.
        assertEquals(baseWidth() * 1.08f * 0.94f, loaded.m_20205_(), 1e-3);
    }
}
