/*
 * Spawns deer in a booted BigfootWorld and checks their variant, buck flag, fleeing, breeding,
 * footprints, sighting criterion, saved data and drops. egg spawns a deer by having the player use
 * a spawn egg, then finds it as the one deer that was not there before. feedWheat and kill also
 * act through the player, and prints scans a square at y 64 for footprint blocks. Each test sets
 * Host.level's default biome before the eggs it cares about, because the tests expect a deer's
 * variant to follow the biome in force when it spawns.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.DeerFootprintBlock;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.entity.DeerEntity.Variant;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModItems;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Deer: variant by biome, buck flag, fleeing, breeding, footprints, sightings and loot. */
class DeerJobTest {

    /**
     * Uses an accept-all filter over a region built from the player's bounds and 500.0. egg and
     * the fawn checks rely on this list holding every deer a test creates.
     */
    static List<DeerEntity> deer() {
        return Host.level.m_6443_(DeerEntity.class, Host.player.m_20191_().m_82400_(500.0), d -> true);
    }

    /** The player uses a deer spawn egg on the floor under (x, z). */
    static DeerEntity egg(int x, int z) {
        // The egg goes in the main hand because the use below is made with MAIN_HAND.
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DEER_SPAWN_EGG.get()));
        // The snapshot is taken before the use so the new deer can be found by difference. If no
        // deer appears, orElseThrow fails the test.
        List<DeerEntity> before = deer();
        // Targets the y 63 block from its UP face, so the deer lands on top of the floor at (x,
        // z).
        Host.useItemOn(new BlockPos(x, 63, z), Direction.UP, InteractionHand.MAIN_HAND);
        return deer().stream().filter(d -> !before.contains(d)).findFirst().orElseThrow();
    }

    /**
     * Puts a fresh Items.f_42405_ stack in the main hand and has the player interact with the
     * deer. The breeding tests call it on both parents before ticking.
     */
    static void feedWheat(DeerEntity d) {
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42405_));
        Host.interactEntity(d, InteractionHand.MAIN_HAND);
    }

    /** Kills the deer by the player's hand and returns what it dropped. */
    static List<ItemStack> kill(DeerEntity d) {
        // The snapshot is taken before the hit, so only item entities that appear afterward count
        // as this deer's drops.
        List<ItemEntity> before = items();
        // The damage source is built from Host.player, and 1000 damage is meant to kill in one
        // call.
        d.m_6469_(d.m_269291_().m_269333_(Host.player), 1000f);
        return items().stream().filter(i -> !before.contains(i)).map(ItemEntity::m_32055_).toList();
    }

    static List<ItemEntity> items() {
        return Host.level.m_6443_(ItemEntity.class, Host.player.m_20191_().m_82400_(500.0), i -> true);
    }

    /**
     * Sums stack sizes rather than counting stacks, so stacks of 2 and 1 give 3. It returns 0 when
     * nothing matches.
     */
    static int count(List<ItemStack> drops, Item item) {
        return drops.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /**
     * Checks only y 64, over (2r+1)² columns; for r = 40 that is 81 × 81 = 6561 positions.
     */
    static List<BlockState> prints(int r) {
        List<BlockState> out = new ArrayList<>();
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                BlockState s = Host.level.m_8055_(new BlockPos(x, 64, z));
                if (s.m_60713_(ModBlocks.DEER_FOOTPRINT.get())) out.add(s);
            }
        }
        return out;
    }

    @Test
    void jungleDeerAreMuntjacsThatBreedLeavePrintsAreSightedAndDropTheirHide() {
        BigfootWorld.boot(40);
        // Set before both eggs, so both parents and the fawn are expected to be MUNTJAC.
        Host.level.setDefaultBiome(Biomes.f_48222_);
        DeerEntity a = egg(3, 3);
        DeerEntity b = egg(4, 3);
        assertEquals(Variant.MUNTJAC, a.getVariant());
        assertEquals(Variant.MUNTJAC, b.getVariant());

        feedWheat(a);
        feedWheat(b);
        // Exactly one baby must exist after the ticks, and it must take the parents' shared
        // variant.
        Host.tick(200);
        List<DeerEntity> fawns = deer().stream().filter(DeerEntity::m_6162_).toList();
        assertEquals(1, fawns.size(), "wheat-fed pair breeds one fawn");
        assertEquals(Variant.MUNTJAC, fawns.get(0).getVariant());

        // The muntjacs flee the player and leave muntjac prints behind.
        Host.tick(200);
        // Only one of the two parents has to end up beyond 16 blocks.
        assertTrue(a.m_20270_(Host.player) > 16 || b.m_20270_(Host.player) > 16, "muntjacs ran off");
        List<BlockState> prints = prints(40);
        assertFalse(prints.isEmpty());
        // The footprint state stores a variant ordinal, so every print found must carry MUNTJAC's
        // ordinal.
        assertTrue(prints.stream().allMatch(s -> s.m_61143_(DeerFootprintBlock.VARIANT) == Variant.MUNTJAC.ordinal()));
        assertTrue(ModCriteria.DEER_SIGHTED.triggered.contains(Host.player));

        List<ItemStack> drops = kill(a);
        assertEquals(1, count(drops, ModItems.DEER_HIDE_MUNTJAC.get()));
        assertEquals(0, count(drops, ModItems.RAW_VENISON.get()));
    }

    @Test
    void variantFollowsBiomeBuckIsRolledAndBothSurviveSaving() {
        BigfootWorld.boot(3);
        // Each biome maps to the exact set of variants it may give. Forty eggs per biome must
        // produce that whole set and nothing else, so a two-variant biome must show both within 40
        // spawns.
        Map<ResourceKey<Biome>, Set<Variant>> expected = Map.of(
                Biomes.f_48202_, EnumSet.of(Variant.WHITETAIL),
                Biomes.f_186755_, EnumSet.of(Variant.REINDEER, Variant.MOOSE),
                Biomes.f_186764_, EnumSet.of(Variant.ELK, Variant.SAMBAR),
                Biomes.f_48149_, EnumSet.of(Variant.SIKA),
                Biomes.f_271432_, EnumSet.of(Variant.CHERRY),
                Biomes.f_186768_, EnumSet.of(Variant.MULE),
                Biomes.f_48197_, EnumSet.of(Variant.MUNTJAC),
                com.rallavel.mod.worldgen.ModBiomes.PINEY_WOODS, EnumSet.of(Variant.ELK, Variant.SAMBAR));
        // Collected over all 8 × 40 = 320 spawns; both true and false must turn up.
        Set<Boolean> bucks = new java.util.HashSet<>();
        for (var e : expected.entrySet()) {
            Host.level.setDefaultBiome(e.getKey());
            EnumSet<Variant> seen = EnumSet.noneOf(Variant.class);
            for (int i = 0; i < 40; i++) {
                DeerEntity d = egg(0, 0);
                seen.add(d.getVariant());
                bucks.add(d.isBuck());
                d.m_146870_();
            }
            assertEquals(e.getValue(), seen, e.getKey().toString());
        }
        assertEquals(Set.of(true, false), bucks);

        // Size follows the variant; variant and sex survive a save, a bad saved byte wraps around.
        Host.level.setDefaultBiome(Biomes.f_186755_);
        DeerEntity moose;
        // Keeps using eggs in this biome until one rolls MOOSE.
        do moose = egg(0, 0); while (moose.getVariant() != Variant.MOOSE);
        // A moose is expected to be 0.9 × 1.5 = 1.35 wide, within 1e-4.
        assertEquals(0.9f * 1.5f, moose.m_20205_(), 1e-4);
        var tag = moose.m_20240_(new net.minecraft.nbt.CompoundTag());
        // The round trip writes the moose into a tag and loads that tag into a fresh deer, so
        // variant, sex and size must all come from the saved data.
        DeerEntity loaded = com.rallavel.mod.registry.ModEntities.DEER.get().m_20615_(Host.level);
        loaded.m_20258_(tag);
        assertEquals(Variant.MOOSE, loaded.getVariant());
        assertEquals(moose.isBuck(), loaded.isBuck());
        assertEquals(0.9f * 1.5f, loaded.m_20205_(), 1e-4);
        // An out-of-range saved byte of 11 must load as REINDEER rather than fail.
        tag.m_128344_("DeerVariant", (byte) 11);
        loaded.m_20258_(tag);
        assertEquals(Variant.REINDEER, loaded.getVariant());
    }

    @Test
    void deerFleeAPlayerWithinEightBlocksMuntjacsWithinSixteen() {
        BigfootWorld.boot(40);
        // Spawned before the biome change, so it takes the default biome of the boot.
        DeerEntity whitetail = egg(6, 0);
        Host.level.setDefaultBiome(Biomes.f_48222_);
        // At 12 blocks it is outside the 8-block range but inside 16, so it only flees if the
        // wider muntjac range applies.
        DeerEntity muntjac = egg(0, 12);
        DeerEntity saved = egg(-12, 0);
        DeerEntity reloaded = com.rallavel.mod.registry.ModEntities.DEER.get().m_20615_(Host.level);
        // The muntjac is saved and loaded into a new entity, and the old one is dropped. This
        // checks that the wider flee range still holds after loading.
        reloaded.m_20258_(saved.m_20240_(new net.minecraft.nbt.CompoundTag()));
        saved.m_146870_();
        Host.level.m_7967_(reloaded);
        Host.tick(60);
        assertTrue(whitetail.m_20270_(Host.player) > 8.5, "whitetail fled: " + whitetail.m_20270_(Host.player));
        assertTrue(muntjac.m_20270_(Host.player) > 16, "muntjac fled: " + muntjac.m_20270_(Host.player));
        assertTrue(reloaded.m_20270_(Host.player) > 16, "reloaded muntjac fled: " + reloaded.m_20270_(Host.player));
    }

    @Test
    void fawnTakesOneParentsVariantAndOnlyAdultsPrintOnSturdyGround() {
        BigfootWorld.boot(40);
        // Moves the player to z 30.5, away from the eggs at z 0.
        Host.player.m_6034_(0.5, 64, 30.5);
        DeerEntity whitetail = egg(0, 0);
        Host.level.setDefaultBiome(Biomes.f_48149_);
        DeerEntity sika = egg(1, 0);
        feedWheat(whitetail);
        feedWheat(sika);
        Host.tick(200);
        DeerEntity fawn = deer().stream().filter(DeerEntity::m_6162_).findFirst().orElseThrow();
        assertTrue(fawn.getVariant() == Variant.WHITETAIL || fawn.getVariant() == Variant.SIKA);
        // With both parents gone, only the fawn and the later adult can leave prints.
        whitetail.m_146870_();
        sika.m_146870_();

        // A fawn walking leaves nothing; an adult walking leaves one print per 5 blocks.
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                if (Host.level.m_8055_(new BlockPos(x, 64, z)).m_60713_(ModBlocks.DEER_FOOTPRINT.get())) {
                    Host.level.m_7471_(new BlockPos(x, 64, z), false);
                }
            }
        }
        // The fawn walks 20 blocks east, from x -20.5 to -0.5, staying inside the prints(40)
        // square.
        fawn.m_6034_(-20.5, 64, -10.5);
        walk(fawn, 20);
        assertEquals(0, prints(40).size(), "fawns leave no prints");
        fawn.m_146870_();

        DeerEntity adult = egg(-20, 10);
        adult.m_6034_(-20.5, 64, 10.5);
        walk(adult, 20);
        int onGround = prints(40).size();
        // At one print per 5 blocks, 20 blocks give 4 prints; the check allows 3 to 5.
        assertTrue(onGround >= 3 && onGround <= 5, "about one print per 5 blocks: " + onGround);
        assertTrue(prints(40).stream().allMatch(s -> s.m_61143_(DeerFootprintBlock.VARIANT) == adult.getVariant().ordinal()));
    }

    /** Moves the deer east along its row, one block a tick. */
    private static void walk(DeerEntity d, int blocks) {
        // Ticks once per block so the deer's per-tick logic sees each position.
        for (int i = 0; i < blocks; i++) {
            d.m_6034_(d.m_20185_() + 1, 64, d.m_20189_());
            Host.tick(1);
        }
    }

    @Test
    void lootDependsOnVariant() {
        BigfootWorld.boot(3);
        DeerEntity whitetail = egg(0, 0);
        List<ItemStack> drops = kill(whitetail);
        assertEquals(1, count(drops, ModItems.DEER_HIDE_WHITETAIL.get()));
        // A deer spawned in the default biome must drop its hide and neither venison nor leather.
        assertEquals(0, count(drops, ModItems.RAW_VENISON.get()) + count(drops, Items.f_42454_));

        Set<Integer> mooseVenison = new java.util.HashSet<>();
        Set<Integer> elkVenison = new java.util.HashSet<>();
        int leather = 0;
        // Alternating variants gives 20 moose and 20 elk. setVariant overrides the biome's roll
        // before each kill.
        for (int i = 0; i < 40; i++) {
            DeerEntity d = egg(0, 0);
            d.setVariant(i % 2 == 0 ? Variant.MOOSE : Variant.ELK);
            drops = kill(d);
            // DEER_HIDES is indexed by variant ordinal, and exactly one hide of the deer's own
            // variant must drop.
            assertEquals(1, count(drops, ModItems.DEER_HIDES[d.getVariant().ordinal()].get()));
            (d.getVariant() == Variant.MOOSE ? mooseVenison : elkVenison).add(count(drops, ModItems.RAW_VENISON.get()));
            leather += count(drops, Items.f_42454_);
        }
        // Across the 20 moose kills, venison must come out as both 2 and 3 and nothing else; elk
        // must likewise show both 1 and 2.
        assertEquals(Set.of(2, 3), mooseVenison);
        assertEquals(Set.of(1, 2), elkVenison);
        // Leather on about half of 40 kills gives an expected value near 20; the bounds 6 to 34
        // allow for chance.
        assertTrue(leather > 5 && leather < 35, "leather half the time: " + leather);
    }
}
