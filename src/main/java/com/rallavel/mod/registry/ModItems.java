/*
 * Declares every item the mod adds as a deferred entry in one register, so no item is built when
 * this class loads, only when Forge fills the item registry. Most entries are plain items, block
 * items wrapping blocks from ModBlocks, spawn eggs bound to entity types from ModEntities, or
 * instances of the mod's own item classes. Four private helpers hold food settings that several
 * foods share. Two arrays group the deer hide and crystal shard handles so each group can be
 * walked as one. Nothing resolves until ITEMS is attached to the mod event bus and that registry
 * event has fired.
 */
package com.rallavel.mod.registry;

import com.rallavel.mod.item.AudioLogItem;
import com.rallavel.mod.item.CameraItem;
import com.rallavel.mod.item.DeerFootprintCastItem;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.item.FootprintCastItem;
import com.rallavel.mod.item.PhotographItem;
import com.rallavel.mod.item.PlasterItem;
import com.rallavel.mod.item.RecorderItem;
import com.rallavel.mod.item.TornPageItem;
import com.rallavel.mod.item.TornRecipePageItem;
import com.rallavel.mod.item.TreeKnockStickItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields and private static helpers. The fields are set when the class first
 * loads, in source order from top to bottom. Each register call only records a name and a
 * supplier, so loading the class creates no Item at all.
 */
public class ModItems {

    /**
     * The namespace "rallavel" prefixes every name below, so "battery" becomes
     * rallavel:battery. Nothing here exists until ITEMS is attached to the mod event bus, and
     * calling get() on any field before then throws. Each name must be unique in this register, or
     * registration fails. Renaming an entry changes its id. Stacks saved under the old id then
     * stop resolving, and model, texture and language files keyed by that id stop matching.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "rallavel");

    // ── Base materials ────────────────────────────────────────
    public static final RegistryObject<Item> BIGFOOT_FUR =
            ITEMS.register("bigfoot_fur", () -> new Item(new Item.Properties()));

    /**
     * A plain Item with default properties and no custom class, so it has no behaviour beyond what
     * any vanilla item has.
     */
    public static final RegistryObject<Item> BIGFOOT_TOOTH =
            ITEMS.register("bigfoot_tooth", () -> new Item(new Item.Properties()));

    // ── Research items ────────────────────────────────────────
    public static final RegistryObject<Item> BIGFOOT_BLOOD_SAMPLE =
            ITEMS.register("bigfoot_blood_sample", () -> new Item(new Item.Properties()));

    /**
     * Same shape as the blood sample, and the two differ only in registry name. Each one therefore
     * needs its own model and language entries under its own id.
     */
    public static final RegistryObject<Item> BIGFOOT_SCAT_SAMPLE =
            ITEMS.register("bigfoot_scat_sample", () -> new Item(new Item.Properties()));

    // ── Bigfoot entities ──────────────────────────────────────
    public static final RegistryObject<Item> BIGFOOT_SPAWN_EGG =
            ITEMS.register("bigfoot_spawn_egg", () -> new ForgeSpawnEggItem(
                    ModEntities.BIGFOOT, 0x5C4033, 0x2E1F14, new Item.Properties()));

    /**
     * The supplier calls ModBlocks.BIGFOOT_FOOTPRINT.get() only when the item registry is filled,
     * which happens after blocks are registered. Moving that get() out of the lambda would run it
     * at class load, where it throws because the block is not present yet.
     */
    public static final RegistryObject<Item> BIGFOOT_FOOTPRINT_ITEM =
            ITEMS.register("bigfoot_footprint", () -> new BlockItem(
                    ModBlocks.BIGFOOT_FOOTPRINT.get(), new Item.Properties()));

    /**
     * The item and its block can share the name bigfoot_scat because item ids and block ids live
     * in separate registries.
     */
    public static final RegistryObject<Item> BIGFOOT_SCAT_ITEM =
            ITEMS.register("bigfoot_scat", () -> new BlockItem(
                    ModBlocks.BIGFOOT_SCAT.get(), new Item.Properties()));

    /**
     * ForgeSpawnEggItem is handed the ModEntities field itself rather than its get() result, so
     * the entity type need not exist when the egg is constructed. The two int literals are the
     * egg's base colour and spot colour, written as packed 0xRRGGBB values.
     */
    public static final RegistryObject<Item> WHITE_BIGFOOT_SPAWN_EGG =
            ITEMS.register("white_bigfoot_spawn_egg", () -> new ForgeSpawnEggItem(
                    ModEntities.WHITE_BIGFOOT, 0xF2F0EA, 0xB8B4A8, new Item.Properties()));

    // ── Deer ──────────────────────────────────────────────────
    public static final RegistryObject<Item> DEER_SPAWN_EGG =
            ITEMS.register("deer_spawn_egg", () -> new ForgeSpawnEggItem(
                    ModEntities.DEER, 0x8B6B47, 0xF5EFE0, new Item.Properties()));

    /**
     * The food builder gets 3 and 0.3F here and 8 and 0.8F for the cooked form, so cooking raises
     * both numbers. Both venison chains include m_38757_, which the berry, nut and trail mix
     * helpers leave out.
     */
    public static final RegistryObject<Item> RAW_VENISON =
            ITEMS.register("raw_venison", () -> new Item(new Item.Properties()
                    .m_41489_(new net.minecraft.world.food.FoodProperties.Builder()
                            .m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));

    /**
     * Same chain as RAW_VENISON with only the two numbers changed. The FoodProperties is built
     * inside the supplier, so this entry gets its own instance.
     */
    public static final RegistryObject<Item> COOKED_VENISON =
            ITEMS.register("cooked_venison", () -> new Item(new Item.Properties()
                    .m_41489_(new net.minecraft.world.food.FoodProperties.Builder()
                            .m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_())));

    // ── Forest floor ──────────────────────────────────────────
    public static final RegistryObject<Item> DOGWOOD_LEAVES_ITEM =
            ITEMS.register("dogwood_leaves", () -> new BlockItem(
                    ModBlocks.DOGWOOD_LEAVES.get(), new Item.Properties()));

    /**
     * Every forest floor entry is a BlockItem wrapping the ModBlocks block of the same name. That
     * block must be registered under ModBlocks, or the get() inside the supplier throws when the
     * item registry fires.
     */
    public static final RegistryObject<Item> FUR_TUFT_ITEM =
            ITEMS.register("fur_tuft", () -> new BlockItem(
                    ModBlocks.FUR_TUFT.get(), new Item.Properties()));

    public static final RegistryObject<Item> ROPE_COIL_ITEM =
            ITEMS.register("rope_coil", () -> new BlockItem(
                    ModBlocks.ROPE_COIL.get(), new Item.Properties()));

    public static final RegistryObject<Item> BONE_PILE_ITEM =
            ITEMS.register("bone_pile", () -> new BlockItem(
                    ModBlocks.BONE_PILE.get(), new Item.Properties()));

    /**
     * The id trunk_fur matches the block's name, following the pattern of the other forest floor
     * entries.
     */
    public static final RegistryObject<Item> TRUNK_FUR_ITEM =
            ITEMS.register("trunk_fur", () -> new BlockItem(
                    ModBlocks.TRUNK_FUR.get(), new Item.Properties()));

    // ── Investigation equipment ───────────────────────────────
    public static final RegistryObject<Item> BATTERY =
            ITEMS.register("battery", () -> new com.rallavel.mod.item.BatteryItem(
                    new Item.Properties()));

    /**
     * A plain Item rather than a BatteryItem. It is passed m_41487_(16), the same value the
     * plaster and torn journal pages receive.
     */
    public static final RegistryObject<Item> DEPLETED_BATTERY =
            ITEMS.register("depleted_battery", () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> FLASHLIGHT =
            ITEMS.register("flashlight", () -> new com.rallavel.mod.item.FlashlightItem(
                    new Item.Properties()));

    /**
     * Like the flashlight and battery, this comes from its own class with default properties, so
     * any other setting has to be applied inside that class.
     */
    public static final RegistryObject<Item> CAMERA =
            ITEMS.register("camera", () -> new CameraItem(new Item.Properties()));

    public static final RegistryObject<Item> PHOTOGRAPH =
            ITEMS.register("photograph", () -> new PhotographItem(new Item.Properties()));

    public static final RegistryObject<Item> RECORDER =
            ITEMS.register("recorder", () -> new RecorderItem(new Item.Properties()));

    public static final RegistryObject<Item> AUDIO_LOG =
            ITEMS.register("audio_log", () -> new AudioLogItem(new Item.Properties()));

    /**
     * FieldJournalItem also backs ENHANCED_FIELD_JOURNAL further down. In this file the two
     * entries differ only by their id and by the m_41487_(1) call on the enhanced one.
     */
    public static final RegistryObject<Item> FIELD_JOURNAL =
            ITEMS.register("field_journal", () -> new FieldJournalItem(new Item.Properties()));

    public static final RegistryObject<Item> JOURNAL_REFILL =
            ITEMS.register("journal_refill", () -> new com.rallavel.mod.item.JournalRefillItem(
                    new Item.Properties()));

    public static final RegistryObject<Item> TREE_KNOCK_STICK =
            ITEMS.register("tree_knock_stick", () -> new TreeKnockStickItem(new Item.Properties()));

    /**
     * Places the TRAIL_CAMERA block. It is a separate entry and a separate class from CAMERA, and
     * the two share nothing here.
     */
    public static final RegistryObject<Item> TRAIL_CAMERA_ITEM =
            ITEMS.register("trail_camera", () -> new BlockItem(
                    ModBlocks.TRAIL_CAMERA.get(), new Item.Properties()));

    /**
     * Passed 16 to m_41487_, while the bigfoot FOOTPRINT_CAST below is passed 1.
     */
    public static final RegistryObject<Item> PLASTER_OF_PARIS =
            ITEMS.register("plaster_of_paris", () -> new PlasterItem(
                    new Item.Properties().m_41487_(16)));

    /**
     * Passed 1, like the relics, where the plaster and DEER_FOOTPRINT_CAST are passed 16.
     */
    public static final RegistryObject<Item> FOOTPRINT_CAST =
            ITEMS.register("footprint_cast", () -> new FootprintCastItem(
                    new Item.Properties().m_41487_(1)));

    /**
     * Uses TornPageItem. TORN_RECIPE_PAGE further down uses a different class, TornRecipePageItem,
     * though both are passed 16.
     */
    public static final RegistryObject<Item> TORN_JOURNAL_PAGE =
            ITEMS.register("torn_journal_page", () -> new TornPageItem(
                    new Item.Properties().m_41487_(16)));

    // ── CCC armor set ─────────────────────────────────────────
    public static final RegistryObject<Item> CCC_CAP =
            ITEMS.register("ccc_cap",
                    () -> new com.rallavel.mod.item.CCCArmorItem(
                            net.minecraft.world.item.ArmorItem.Type.HELMET,
                            new Item.Properties()));
    /**
     * All four CCC pieces share CCCArmorItem and differ only in ArmorItem.Type, which selects the
     * equipment slot the piece goes in; anything else about the set comes from that class.
     */
    public static final RegistryObject<Item> CCC_JACKET =
            ITEMS.register("ccc_jacket",
                    () -> new com.rallavel.mod.item.CCCArmorItem(
                            net.minecraft.world.item.ArmorItem.Type.CHESTPLATE,
                            new Item.Properties()));
    /**
     * Same class as the cap and jacket; only the LEGGINGS type differs.
     */
    public static final RegistryObject<Item> CCC_PANTS =
            ITEMS.register("ccc_pants",
                    () -> new com.rallavel.mod.item.CCCArmorItem(
                            net.minecraft.world.item.ArmorItem.Type.LEGGINGS,
                            new Item.Properties()));
    /**
     * Same class again, with the BOOTS type, which completes the four slots.
     */
    public static final RegistryObject<Item> CCC_BOOTS =
            ITEMS.register("ccc_boots",
                    () -> new com.rallavel.mod.item.CCCArmorItem(
                            net.minecraft.world.item.ArmorItem.Type.BOOTS,
                            new Item.Properties()));

    /**
     * A plain Item with default properties, unlike the four armor pieces registered above it.
     */
    public static final RegistryObject<Item> CCC_PATCH =
            ITEMS.register("ccc_patch",
                    () -> new Item(new Item.Properties()));

    // ── Agent spawn eggs ──────────────────────────────────────
    public static final RegistryObject<Item> AGENT_X_SPAWN_EGG =
            ITEMS.register("agent_x_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.AGENT_X, 0x7A5638, 0xC9A36B,
                            new Item.Properties()));
    /**
     * Follows the same pattern as the other eggs: the entity field is passed without get(),
     * followed by two packed colour values.
     */
    public static final RegistryObject<Item> AGENT_ROPO_SPAWN_EGG =
            ITEMS.register("agent_ropo_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.AGENT_ROPO, 0xA31E22, 0xD8D8D8,
                            new Item.Properties()));
    /**
     * The egg id only has to be unique among items, so it can sit beside an entity id of a similar
     * name.
     */
    public static final RegistryObject<Item> FIELD_AGENT_SPAWN_EGG =
            ITEMS.register("field_agent_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.FIELD_AGENT, 0x6A7244, 0x4C5232,
                            new Item.Properties()));

    // ── Deer hides — 9 species ────────────────────────────────
    public static final RegistryObject<Item> DEER_HIDE_WHITETAIL =
            ITEMS.register("deer_hide_whitetail", () -> new Item(new Item.Properties()));
    /**
     * Each hide is a plain Item with default properties; the nine hides differ only in id.
     */
    public static final RegistryObject<Item> DEER_HIDE_ELK =
            ITEMS.register("deer_hide_elk", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DEER_HIDE_REINDEER =
            ITEMS.register("deer_hide_reindeer", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DEER_HIDE_SIKA =
            ITEMS.register("deer_hide_sika", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DEER_HIDE_CHERRY =
            ITEMS.register("deer_hide_cherry", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DEER_HIDE_MULE =
            ITEMS.register("deer_hide_mule", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DEER_HIDE_MUNTJAC =
            ITEMS.register("deer_hide_muntjac", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DEER_HIDE_SAMBAR =
            ITEMS.register("deer_hide_sambar", () -> new Item(new Item.Properties()));
    /**
     * This is the last of nine hides. It must also appear in DEER_HIDES below, because that array
     * is written out by hand rather than built from the register.
     */
    public static final RegistryObject<Item> DEER_HIDE_MOOSE =
            ITEMS.register("deer_hide_moose", () -> new Item(new Item.Properties()));

    /**
     * Java cannot create an array of a generic type, so a raw RegistryObject array is made and
     * assigned to the typed field; that is why the unchecked warning is suppressed. The array must
     * stay below the nine fields, because static fields initialise in source order and, placed
     * above them, every slot would be null. Indices run in listed order, from 0 for WHITETAIL to 8
     * for MOOSE. The slots hold handles, not items, so get() on one still needs registration to
     * have run.
     */
    @SuppressWarnings("unchecked")
    public static final RegistryObject<Item>[] DEER_HIDES = new RegistryObject[]{
        DEER_HIDE_WHITETAIL, DEER_HIDE_ELK, DEER_HIDE_REINDEER,
        DEER_HIDE_SIKA, DEER_HIDE_CHERRY, DEER_HIDE_MULE,
        DEER_HIDE_MUNTJAC, DEER_HIDE_SAMBAR, DEER_HIDE_MOOSE
    };

    /**
     * Passed 16 where the bigfoot FOOTPRINT_CAST is passed 1. It is also built from its own
     * DeerFootprintCastItem class.
     */
    public static final RegistryObject<Item> DEER_FOOTPRINT_CAST =
            ITEMS.register("deer_footprint_cast",
                    () -> new DeerFootprintCastItem(new Item.Properties().m_41487_(16)));

    /**
     * Places the DEER_FOOTPRINT block, just as BIGFOOT_FOOTPRINT_ITEM places the bigfoot one.
     */
    public static final RegistryObject<Item> DEER_FOOTPRINT_ITEM =
            ITEMS.register("deer_footprint",
                    () -> new BlockItem(ModBlocks.DEER_FOOTPRINT.get(), new Item.Properties()));

    // ── Wild foraging ─────────────────────────────────────────
    private static net.minecraft.world.food.FoodProperties berryFood() {
        // Builds a new FoodProperties from 2 and 0.4F on every call. Each of the ten berry items
        // calls this inside its own supplier, so every berry gets its own instance.
        return new net.minecraft.world.food.FoodProperties.Builder()
                .m_38760_(2).m_38758_(0.4F).m_38767_();
    }
    /**
     * Shared by PEANUT and the four plain nuts ALMOND, WALNUT, PECAN and CASHEW.
     */
    private static net.minecraft.world.food.FoodProperties nutFood() {
        // Uses 3 and 0.6F, which sit between the berry numbers and the jerky numbers.
        return new net.minecraft.world.food.FoodProperties.Builder()
                .m_38760_(3).m_38758_(0.6F).m_38767_();
    }
    /**
     * Used only by BEEF_JERKY and VENISON_JERKY.
     */
    private static net.minecraft.world.food.FoodProperties jerkyFood() {
        // Uses 4 and 0.8F. Unlike the berry, nut and mix helpers, this chain includes m_38757_, as
        // the two venison entries do.
        return new net.minecraft.world.food.FoodProperties.Builder()
                .m_38760_(4).m_38758_(0.8F).m_38757_().m_38767_();
    }
    /**
     * Used by ten of the twelve trail mixes, GORP through SNOWFIELD.
     */
    private static net.minecraft.world.food.FoodProperties mixFood() {
        // Uses 6 and 0.9F. RANGERS and AGENT do not call this helper and build their own
        // properties with larger numbers.
        return new net.minecraft.world.food.FoodProperties.Builder()
                .m_38760_(6).m_38758_(0.9F).m_38767_();
    }

    /**
     * ItemNameBlockItem is a BlockItem that takes its display name from its own item id rather
     * than from the block. This entry therefore places HUCKLEBERRY_BUSH yet is shown under the
     * huckleberry name. The berryFood properties also make it edible.
     */
    public static final RegistryObject<Item> HUCKLEBERRY =
            ITEMS.register("huckleberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.HUCKLEBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> ELDERBERRY =
            ITEMS.register("elderberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.ELDERBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> CLOUDBERRY =
            ITEMS.register("cloudberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.CLOUDBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> RASPBERRY =
            ITEMS.register("raspberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.RASPBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> STRAWBERRY =
            ITEMS.register("strawberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.STRAWBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> BLACKBERRY =
            ITEMS.register("blackberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.BLACKBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> CRANBERRY =
            ITEMS.register("cranberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.CRANBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> BLUEBERRY =
            ITEMS.register("blueberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.BLUEBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> MULBERRY =
            ITEMS.register("mulberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.MULBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    public static final RegistryObject<Item> GOOSEBERRY =
            ITEMS.register("gooseberry", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.GOOSEBERRY_BUSH.get(), new Item.Properties().m_41489_(berryFood())));
    /**
     * PEANUT is the only nut that is also a block item, placing PEANUT_BUSH. The other four nuts
     * are plain edible Items with no block.
     */
    public static final RegistryObject<Item> PEANUT =
            ITEMS.register("peanut", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.PEANUT_BUSH.get(), new Item.Properties().m_41489_(nutFood())));
    public static final RegistryObject<Item> ALMOND =
            ITEMS.register("almond", () -> new Item(new Item.Properties().m_41489_(nutFood())));
    public static final RegistryObject<Item> WALNUT =
            ITEMS.register("walnut", () -> new Item(new Item.Properties().m_41489_(nutFood())));
    public static final RegistryObject<Item> PECAN =
            ITEMS.register("pecan", () -> new Item(new Item.Properties().m_41489_(nutFood())));
    public static final RegistryObject<Item> CASHEW =
            ITEMS.register("cashew", () -> new Item(new Item.Properties().m_41489_(nutFood())));
    public static final RegistryObject<Item> BEEF_JERKY =
            ITEMS.register("beef_jerky", () -> new Item(new Item.Properties().m_41489_(jerkyFood())));
    public static final RegistryObject<Item> VENISON_JERKY =
            ITEMS.register("venison_jerky", () -> new Item(new Item.Properties().m_41489_(jerkyFood())));
    public static final RegistryObject<Item> TRAIL_MIX_GORP =
            ITEMS.register("trail_mix_gorp", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_HIKERS =
            ITEMS.register("trail_mix_hikers", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_SWEET =
            ITEMS.register("trail_mix_sweet", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_TART =
            ITEMS.register("trail_mix_tart", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_FOREST =
            ITEMS.register("trail_mix_forest", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_TRAPPERS =
            ITEMS.register("trail_mix_trappers", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_CABIN =
            ITEMS.register("trail_mix_cabin", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_SUNSET =
            ITEMS.register("trail_mix_sunset", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_BOG =
            ITEMS.register("trail_mix_bog", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    public static final RegistryObject<Item> TRAIL_MIX_SNOWFIELD =
            ITEMS.register("trail_mix_snowfield", () -> new Item(new Item.Properties().m_41489_(mixFood())));
    /**
     * Builds its FoodProperties inline with 8 and 1.1F instead of calling mixFood, which gives 6
     * and 0.9F.
     */
    public static final RegistryObject<Item> TRAIL_MIX_RANGERS =
            ITEMS.register("trail_mix_rangers", () -> new Item(new Item.Properties()
                    .m_41489_(new net.minecraft.world.food.FoodProperties.Builder()
                            .m_38760_(8).m_38758_(1.1F).m_38767_())));
    /**
     * Uses 10 and 1.4F, the largest pair of numbers passed to the food builder anywhere in this
     * class.
     */
    public static final RegistryObject<Item> TRAIL_MIX_AGENT =
            ITEMS.register("trail_mix_agent", () -> new Item(new Item.Properties()
                    .m_41489_(new net.minecraft.world.food.FoodProperties.Builder()
                            .m_38760_(10).m_38758_(1.4F).m_38767_())));
    /**
     * Passed 16, like TORN_JOURNAL_PAGE, but built from TornRecipePageItem rather than
     * TornPageItem.
     */
    public static final RegistryObject<Item> TORN_RECIPE_PAGE =
            ITEMS.register("torn_recipe_page", () -> new TornRecipePageItem(new Item.Properties().m_41487_(16)));
    /**
     * Places the DRYING_RACK block and has no food or stack setting of its own.
     */
    public static final RegistryObject<Item> DRYING_RACK_ITEM =
            ITEMS.register("drying_rack", () -> new BlockItem(ModBlocks.DRYING_RACK.get(), new Item.Properties()));
    /**
     * Places the TRAIL_MIX_STATION block. The trail mix items above do not refer to it here.
     */
    public static final RegistryObject<Item> TRAIL_MIX_STATION_ITEM =
            ITEMS.register("trail_mix_station", () -> new BlockItem(ModBlocks.TRAIL_MIX_STATION.get(), new Item.Properties()));

    // ── Crystal shards ────────────────────────────────────────
    public static final RegistryObject<Item> CLEAR_QUARTZ_SHARD =
            ITEMS.register("clear_quartz_shard", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.CLEAR_QUARTZ_SHARD_BLOCK.get(), new Item.Properties()));
    /**
     * As with the berries, each shard is an ItemNameBlockItem: it places its matching shard block
     * but is shown under its own item name. No food is set on any shard.
     */
    public static final RegistryObject<Item> CITRINE_SHARD =
            ITEMS.register("citrine_shard", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.CITRINE_SHARD_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> ROSE_QUARTZ_SHARD =
            ITEMS.register("rose_quartz_shard", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.ROSE_QUARTZ_SHARD_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLACK_TOURMALINE_SHARD =
            ITEMS.register("black_tourmaline_shard", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.BLACK_TOURMALINE_SHARD_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> LABRADORITE_SHARD =
            ITEMS.register("labradorite_shard", () -> new net.minecraft.world.item.ItemNameBlockItem(ModBlocks.LABRADORITE_SHARD_BLOCK.get(), new Item.Properties()));

    /**
     * Uses the same raw-array pattern as DEER_HIDES. Indices run 0 to 4 for clear quartz, citrine,
     * rose quartz, black tourmaline and labradorite. The ore, block, lantern and display stand
     * groups are listed in the same order, but nothing here ties them to these indices.
     */
    @SuppressWarnings("unchecked")
    public static final RegistryObject<Item>[] CRYSTAL_SHARD_ITEMS = new RegistryObject[]{
        CLEAR_QUARTZ_SHARD, CITRINE_SHARD, ROSE_QUARTZ_SHARD,
        BLACK_TOURMALINE_SHARD, LABRADORITE_SHARD
    };

    // ── Mineral ore + block items ─────────────────────────────
    public static final RegistryObject<Item> CLEAR_QUARTZ_ORE_ITEM =
            ITEMS.register("clear_quartz_ore", () -> new BlockItem(ModBlocks.CLEAR_QUARTZ_ORE.get(), new Item.Properties()));
    /**
     * The ore items are plain BlockItems, one per crystal, and each id matches its ModBlocks ore
     * block.
     */
    public static final RegistryObject<Item> CITRINE_ORE_ITEM =
            ITEMS.register("citrine_ore", () -> new BlockItem(ModBlocks.CITRINE_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> ROSE_QUARTZ_ORE_ITEM =
            ITEMS.register("rose_quartz_ore", () -> new BlockItem(ModBlocks.ROSE_QUARTZ_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLACK_TOURMALINE_ORE_ITEM =
            ITEMS.register("black_tourmaline_ore", () -> new BlockItem(ModBlocks.BLACK_TOURMALINE_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> LABRADORITE_ORE_ITEM =
            ITEMS.register("labradorite_ore", () -> new BlockItem(ModBlocks.LABRADORITE_ORE.get(), new Item.Properties()));

    /**
     * Storage block ids such as citrine_block differ from shard ids such as citrine_shard, so the
     * two never collide in the item registry.
     */
    public static final RegistryObject<Item> CLEAR_QUARTZ_BLOCK_ITEM =
            ITEMS.register("clear_quartz_block", () -> new BlockItem(ModBlocks.CLEAR_QUARTZ_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> CITRINE_BLOCK_ITEM =
            ITEMS.register("citrine_block", () -> new BlockItem(ModBlocks.CITRINE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> ROSE_QUARTZ_BLOCK_ITEM =
            ITEMS.register("rose_quartz_block", () -> new BlockItem(ModBlocks.ROSE_QUARTZ_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLACK_TOURMALINE_BLOCK_ITEM =
            ITEMS.register("black_tourmaline_block", () -> new BlockItem(ModBlocks.BLACK_TOURMALINE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> LABRADORITE_BLOCK_ITEM =
            ITEMS.register("labradorite_block", () -> new BlockItem(ModBlocks.LABRADORITE_BLOCK.get(), new Item.Properties()));

    // ── Relics ────────────────────────────────────────────────
    public static final RegistryObject<Item> TUNING_FORK =
            ITEMS.register("tuning_fork", () -> new com.rallavel.mod.item.TuningForkItem(new Item.Properties().m_41487_(1)));
    /**
     * Like the tuning fork, this relic is passed 1 to m_41487_, the same value FOOTPRINT_CAST
     * receives.
     */
    public static final RegistryObject<Item> WARD_CHARM =
            ITEMS.register("ward_charm", () -> new com.rallavel.mod.item.WardCharmItem(new Item.Properties().m_41487_(1)));
    /**
     * Reuses FieldJournalItem from FIELD_JOURNAL. The two entries differ only in their id and in
     * the m_41487_(1) call made here.
     */
    public static final RegistryObject<Item> ENHANCED_FIELD_JOURNAL =
            ITEMS.register("enhanced_field_journal", () -> new com.rallavel.mod.item.FieldJournalItem(new Item.Properties().m_41487_(1)));

    // ── Crystal block items ───────────────────────────────────
    public static final RegistryObject<Item> CLEAR_QUARTZ_LANTERN_ITEM =
            ITEMS.register("clear_quartz_lantern", () -> new BlockItem(ModBlocks.CLEAR_QUARTZ_LANTERN.get(), new Item.Properties()));
    /**
     * Each lantern is a plain BlockItem over the ModBlocks lantern of the same name, following the
     * five-crystal order used above.
     */
    public static final RegistryObject<Item> CITRINE_LANTERN_ITEM =
            ITEMS.register("citrine_lantern", () -> new BlockItem(ModBlocks.CITRINE_LANTERN.get(), new Item.Properties()));
    public static final RegistryObject<Item> ROSE_QUARTZ_LANTERN_ITEM =
            ITEMS.register("rose_quartz_lantern", () -> new BlockItem(ModBlocks.ROSE_QUARTZ_LANTERN.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLACK_TOURMALINE_LANTERN_ITEM =
            ITEMS.register("black_tourmaline_lantern", () -> new BlockItem(ModBlocks.BLACK_TOURMALINE_LANTERN.get(), new Item.Properties()));
    public static final RegistryObject<Item> LABRADORITE_LANTERN_ITEM =
            ITEMS.register("labradorite_lantern", () -> new BlockItem(ModBlocks.LABRADORITE_LANTERN.get(), new Item.Properties()));

    /**
     * The display stands follow the same BlockItem pattern and five-crystal order as the lanterns,
     * and each needs its block registered under the matching name.
     */
    public static final RegistryObject<Item> CLEAR_QUARTZ_DISPLAY_STAND_ITEM =
            ITEMS.register("clear_quartz_display_stand", () -> new BlockItem(ModBlocks.CLEAR_QUARTZ_DISPLAY_STAND.get(), new Item.Properties()));
    public static final RegistryObject<Item> CITRINE_DISPLAY_STAND_ITEM =
            ITEMS.register("citrine_display_stand", () -> new BlockItem(ModBlocks.CITRINE_DISPLAY_STAND.get(), new Item.Properties()));
    public static final RegistryObject<Item> ROSE_QUARTZ_DISPLAY_STAND_ITEM =
            ITEMS.register("rose_quartz_display_stand", () -> new BlockItem(ModBlocks.ROSE_QUARTZ_DISPLAY_STAND.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLACK_TOURMALINE_DISPLAY_STAND_ITEM =
            ITEMS.register("black_tourmaline_display_stand", () -> new BlockItem(ModBlocks.BLACK_TOURMALINE_DISPLAY_STAND.get(), new Item.Properties()));
    public static final RegistryObject<Item> LABRADORITE_DISPLAY_STAND_ITEM =
            ITEMS.register("labradorite_display_stand", () -> new BlockItem(ModBlocks.LABRADORITE_DISPLAY_STAND.get(), new Item.Properties()));

    // ── More agent spawn eggs ─────────────────────────────────
    public static final RegistryObject<Item> AGENT_T_SPAWN_EGG =
            ITEMS.register("agent_t_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.AGENT_T, 0x2E5E4E, 0xD8D3C4,
                            new Item.Properties()));
    /**
     * AGENT_T, AGENT_J and AGENT_N all pass 0xD8D3C4 as the second colour and differ only in the
     * first.
     */
    public static final RegistryObject<Item> AGENT_J_SPAWN_EGG =
            ITEMS.register("agent_j_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.AGENT_J, 0x4E3A66, 0xD8D3C4,
                            new Item.Properties()));
    /**
     * Same pattern as the other agent eggs; AGENT_N is resolved through its supplier, not at
     * construction time.
     */
    public static final RegistryObject<Item> AGENT_N_SPAWN_EGG =
            ITEMS.register("agent_n_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.AGENT_N, 0xC77B2F, 0xD8D3C4,
                            new Item.Properties()));

    // ── Audio tapes ───────────────────────────────────────────
    // Each tape pairs a sound event with a length.
    public static final RegistryObject<Item> TAPE_L_FIELD_LOG_47 =
            ITEMS.register("tape_l_field_log_47",
                    () -> new com.rallavel.mod.item.AudioTapeItem(new Item.Properties(),
                            com.rallavel.mod.registry.ModSounds.TAPE_L_LOG_47,
                            390));
    /**
     * The ModSounds field is passed without calling get() on it. Names need not match across
     * registers: the radio_to_base tape uses TAPE_L_RADIO, and the field_log_47 tape uses
     * TAPE_L_LOG_47.
     */
    public static final RegistryObject<Item> TAPE_L_RADIO_TO_BASE =
            ITEMS.register("tape_l_radio_to_base",
                    () -> new com.rallavel.mod.item.AudioTapeItem(new Item.Properties(),
                            com.rallavel.mod.registry.ModSounds.TAPE_L_RADIO,
                            500));
    /**
     * The length literals are 390, 500, 410 and 320, so the radio tape is the longest. Their unit
     * is decided inside AudioTapeItem.
     */
    public static final RegistryObject<Item> TAPE_L_WARNING =
            ITEMS.register("tape_l_warning",
                    () -> new com.rallavel.mod.item.AudioTapeItem(new Item.Properties(),
                            com.rallavel.mod.registry.ModSounds.TAPE_L_WARNING,
                            410));
    /**
     * Passed 320, the shortest of the four tape lengths. Each new tape needs both a ModSounds
     * entry and a length here.
     */
    public static final RegistryObject<Item> TAPE_L_FOR_X =
            ITEMS.register("tape_l_for_x",
                    () -> new com.rallavel.mod.item.AudioTapeItem(new Item.Properties(),
                            com.rallavel.mod.registry.ModSounds.TAPE_L_FOR_X,
                            320));
}
