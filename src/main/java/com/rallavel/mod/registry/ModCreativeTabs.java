/*
 * Registers one creative tab under the "rallavel" id and fills it with the mod's items and blocks.
 * The builder, the icon and the contents are all suppliers, so no ModItems or ModBlocks entry is
 * resolved while this class loads, only once the tab is built, drawn or filled. A single callback
 * produces the whole list by adding entries one after another, grouped by theme rather than by
 * item kind.
 */
package com.rallavel.mod.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** The single RallaVel creative tab, listing the mod's items and blocks
 *  in a fixed order: spawn eggs, drops, hides, gear, agents, blocks, food,
 *  recipe pages and stations, then the crystal items and decor. */
public class ModCreativeTabs {
    /**
     * Keyed to the vanilla creative-tab registry with mod id "rallavel", so the tab below gets the
     * id "rallavel:cryptid_core_tab". Forge creates nothing until this register is given the mod
     * event bus, and get() on the tab before then fails.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "rallavel");

    /**
     * The builder runs only inside this supplier, during registration. The icon and the item list
     * are lambdas as well, so ModItems and ModBlocks entries are read only when the tab is drawn
     * or filled, after those registries are populated. Calling get() on them any earlier would
     * throw. The title is a translation key, so the shown name comes from the lang entry
     * "creativetab.rallavel".
     */
    public static final RegistryObject<CreativeModeTab> CRYPTID_CORE_TAB = CREATIVE_MODE_TABS.register(
            "cryptid_core_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.rallavel"))
                    .m_257737_(() -> new ItemStack(ModItems.BIGFOOT_FUR.get()))
                    .m_257501_((params, output) -> {
                        // Base Bigfoot
                        output.m_246326_(ModItems.BIGFOOT_SPAWN_EGG.get());
                        // White Bigfoot variant
                        output.m_246326_(ModItems.WHITE_BIGFOOT_SPAWN_EGG.get());
                        // Deer
                        output.m_246326_(ModItems.DEER_SPAWN_EGG.get());

                        // Drops and venison
                        output.m_246326_(ModItems.BIGFOOT_FUR.get());
                        // Each accept call appends one entry at the end of the list, so moving a
                        // line moves the item in the tab. The vanilla output throws when the same
                        // stack is added twice, so every item must appear only once in this
                        // callback.
                        output.m_246326_(ModItems.BIGFOOT_TOOTH.get());
                        output.m_246326_(ModItems.BIGFOOT_BLOOD_SAMPLE.get());
                        output.m_246326_(ModItems.BIGFOOT_SCAT_SAMPLE.get());
                        // Raw and cooked venison are listed with the Bigfoot drops, well before
                        // the jerky and forage food further down.
                        output.m_246326_(ModItems.RAW_VENISON.get());
                        output.m_246326_(ModItems.COOKED_VENISON.get());

                        // Deer hides and footprints
                        output.m_246326_(ModItems.DEER_HIDE_WHITETAIL.get());
                        output.m_246326_(ModItems.DEER_HIDE_ELK.get());
                        output.m_246326_(ModItems.DEER_HIDE_REINDEER.get());
                        output.m_246326_(ModItems.DEER_HIDE_SIKA.get());
                        output.m_246326_(ModItems.DEER_HIDE_CHERRY.get());
                        output.m_246326_(ModItems.DEER_HIDE_MULE.get());
                        output.m_246326_(ModItems.DEER_HIDE_MUNTJAC.get());
                        output.m_246326_(ModItems.DEER_HIDE_SAMBAR.get());
                        output.m_246326_(ModItems.DEER_HIDE_MOOSE.get());
                        // DEER_FOOTPRINT_CAST here and FOOTPRINT_CAST in the casting group are
                        // separate entries, so both can be listed without tripping the duplicate
                        // check.
                        output.m_246326_(ModItems.DEER_FOOTPRINT_ITEM.get());
                        output.m_246326_(ModItems.DEER_FOOTPRINT_CAST.get());

                        // Field gear
                        output.m_246326_(ModItems.BATTERY.get());
                        // The depleted battery is a separate entry next to the battery, so both
                        // can be taken from the tab.
                        output.m_246326_(ModItems.DEPLETED_BATTERY.get());
                        output.m_246326_(ModItems.FLASHLIGHT.get());
                        output.m_246326_(ModItems.CAMERA.get());
                        output.m_246326_(ModItems.RECORDER.get());
                        // Logs, journal, knock stick + trail camera
                        output.m_246326_(ModItems.AUDIO_LOG.get());
                        output.m_246326_(ModItems.FIELD_JOURNAL.get());
                        output.m_246326_(ModItems.JOURNAL_REFILL.get());
                        output.m_246326_(ModItems.TREE_KNOCK_STICK.get());
                        output.m_246326_(ModItems.TRAIL_CAMERA_ITEM.get());
                        // Agents + tapes
                        output.m_246326_(ModItems.AGENT_X_SPAWN_EGG.get());
                        // The six agent eggs sit with the field gear rather than with the three
                        // creature eggs at the top of the list.
                        output.m_246326_(ModItems.AGENT_ROPO_SPAWN_EGG.get());
                        output.m_246326_(ModItems.FIELD_AGENT_SPAWN_EGG.get());
                        output.m_246326_(ModItems.AGENT_T_SPAWN_EGG.get());
                        output.m_246326_(ModItems.AGENT_J_SPAWN_EGG.get());
                        output.m_246326_(ModItems.AGENT_N_SPAWN_EGG.get());
                        output.m_246326_(ModItems.TAPE_L_FIELD_LOG_47.get());
                        output.m_246326_(ModItems.TAPE_L_RADIO_TO_BASE.get());
                        output.m_246326_(ModItems.TAPE_L_WARNING.get());
                        output.m_246326_(ModItems.TAPE_L_FOR_X.get());
                        // Casting, journal page + CCC outfit
                        output.m_246326_(ModItems.PLASTER_OF_PARIS.get());
                        output.m_246326_(ModItems.FOOTPRINT_CAST.get());
                        output.m_246326_(ModItems.TORN_JOURNAL_PAGE.get());
                        output.m_246326_(ModItems.CCC_PATCH.get());
                        // The four outfit pieces follow the patch in head-to-feet order: cap,
                        // jacket, pants, boots.
                        output.m_246326_(ModItems.CCC_CAP.get());
                        output.m_246326_(ModItems.CCC_JACKET.get());
                        output.m_246326_(ModItems.CCC_PANTS.get());
                        output.m_246326_(ModItems.CCC_BOOTS.get());

                        // Blocks (placeable/reachable pieces)
                        output.m_246326_(ModBlocks.BIGFOOT_FOOTPRINT.get());
                        // These ModBlocks entries are passed as ItemLike and turned into their
                        // item form when added, so each block shows up through its registered
                        // block item.
                        output.m_246326_(ModBlocks.BIGFOOT_SCAT.get());
                        output.m_246326_(ModBlocks.DOGWOOD_LEAVES.get());
                        output.m_246326_(ModBlocks.FUR_TUFT.get());
                        output.m_246326_(ModBlocks.ROPE_COIL.get());
                        output.m_246326_(ModBlocks.BONE_PILE.get());
                        output.m_246326_(ModBlocks.TRUNK_FUR.get());

                        // Forage — berries and nuts
                        output.m_246326_(ModItems.HUCKLEBERRY.get());
                        // Ten berries come first, then the five nuts starting at PEANUT; a new
                        // forage item goes beside its kind to keep each run together.
                        output.m_246326_(ModItems.ELDERBERRY.get());
                        output.m_246326_(ModItems.CLOUDBERRY.get());
                        output.m_246326_(ModItems.RASPBERRY.get());
                        output.m_246326_(ModItems.STRAWBERRY.get());
                        output.m_246326_(ModItems.BLACKBERRY.get());
                        output.m_246326_(ModItems.CRANBERRY.get());
                        output.m_246326_(ModItems.BLUEBERRY.get());
                        output.m_246326_(ModItems.MULBERRY.get());
                        output.m_246326_(ModItems.GOOSEBERRY.get());
                        output.m_246326_(ModItems.PEANUT.get());
                        output.m_246326_(ModItems.ALMOND.get());
                        output.m_246326_(ModItems.WALNUT.get());
                        output.m_246326_(ModItems.PECAN.get());
                        output.m_246326_(ModItems.CASHEW.get());

                        // Jerky + trail mixes
                        output.m_246326_(ModItems.BEEF_JERKY.get());
                        output.m_246326_(ModItems.VENISON_JERKY.get());
                        // The twelve trail-mix variants follow the two jerkies as one unbroken
                        // run.
                        output.m_246326_(ModItems.TRAIL_MIX_GORP.get());
                        output.m_246326_(ModItems.TRAIL_MIX_HIKERS.get());
                        output.m_246326_(ModItems.TRAIL_MIX_SWEET.get());
                        output.m_246326_(ModItems.TRAIL_MIX_TART.get());
                        output.m_246326_(ModItems.TRAIL_MIX_FOREST.get());
                        output.m_246326_(ModItems.TRAIL_MIX_TRAPPERS.get());
                        output.m_246326_(ModItems.TRAIL_MIX_CABIN.get());
                        output.m_246326_(ModItems.TRAIL_MIX_SUNSET.get());
                        output.m_246326_(ModItems.TRAIL_MIX_BOG.get());
                        output.m_246326_(ModItems.TRAIL_MIX_SNOWFIELD.get());
                        output.m_246326_(ModItems.TRAIL_MIX_RANGERS.get());
                        output.m_246326_(ModItems.TRAIL_MIX_AGENT.get());

                        // Torn recipe pages + the drying rack and trail mix station
                        output.m_246326_(ModItems.TORN_RECIPE_PAGE.get());
                        // The drying rack and the trail mix station come in through their ModItems
                        // entries, not through ModBlocks as in the block group above.
                        output.m_246326_(ModItems.DRYING_RACK_ITEM.get());
                        output.m_246326_(ModItems.TRAIL_MIX_STATION_ITEM.get());

                        // Crystals — shards, ores, blocks
                        output.m_246326_(ModItems.CLEAR_QUARTZ_SHARD.get());
                        output.m_246326_(ModItems.CITRINE_SHARD.get());
                        output.m_246326_(ModItems.ROSE_QUARTZ_SHARD.get());
                        output.m_246326_(ModItems.BLACK_TOURMALINE_SHARD.get());
                        output.m_246326_(ModItems.LABRADORITE_SHARD.get());
                        // Ores and storage blocks are added through ModItems entries, in the same
                        // crystal order as the shards: clear quartz, citrine, rose quartz, black
                        // tourmaline, labradorite.
                        output.m_246326_(ModItems.CLEAR_QUARTZ_ORE_ITEM.get());
                        output.m_246326_(ModItems.CITRINE_ORE_ITEM.get());
                        output.m_246326_(ModItems.ROSE_QUARTZ_ORE_ITEM.get());
                        output.m_246326_(ModItems.BLACK_TOURMALINE_ORE_ITEM.get());
                        output.m_246326_(ModItems.LABRADORITE_ORE_ITEM.get());
                        output.m_246326_(ModItems.CLEAR_QUARTZ_BLOCK_ITEM.get());
                        output.m_246326_(ModItems.CITRINE_BLOCK_ITEM.get());
                        output.m_246326_(ModItems.ROSE_QUARTZ_BLOCK_ITEM.get());
                        output.m_246326_(ModItems.BLACK_TOURMALINE_BLOCK_ITEM.get());
                        output.m_246326_(ModItems.LABRADORITE_BLOCK_ITEM.get());
                        // Crystal tools
                        output.m_246326_(ModItems.TUNING_FORK.get());
                        output.m_246326_(ModItems.WARD_CHARM.get());
                        // ENHANCED_FIELD_JOURNAL sits with the crystal tools, apart from the plain
                        // FIELD_JOURNAL in the field gear group.
                        output.m_246326_(ModItems.ENHANCED_FIELD_JOURNAL.get());
                        // Crystal lanterns + display stands
                        output.m_246326_(ModItems.CLEAR_QUARTZ_LANTERN_ITEM.get());
                        // Lanterns and then display stands repeat the same five-crystal order, so
                        // each crystal keeps the same position across the shard, ore, block,
                        // lantern and stand runs.
                        output.m_246326_(ModItems.CITRINE_LANTERN_ITEM.get());
                        output.m_246326_(ModItems.ROSE_QUARTZ_LANTERN_ITEM.get());
                        output.m_246326_(ModItems.BLACK_TOURMALINE_LANTERN_ITEM.get());
                        output.m_246326_(ModItems.LABRADORITE_LANTERN_ITEM.get());
                        output.m_246326_(ModItems.CLEAR_QUARTZ_DISPLAY_STAND_ITEM.get());
                        output.m_246326_(ModItems.CITRINE_DISPLAY_STAND_ITEM.get());
                        output.m_246326_(ModItems.ROSE_QUARTZ_DISPLAY_STAND_ITEM.get());
                        output.m_246326_(ModItems.BLACK_TOURMALINE_DISPLAY_STAND_ITEM.get());
                        // This is the last accept; the builder then builds the tab, so anything
                        // appended below this line appears at the very end.
                        output.m_246326_(ModItems.LABRADORITE_DISPLAY_STAND_ITEM.get());
                    })
                    .m_257652_());
}
