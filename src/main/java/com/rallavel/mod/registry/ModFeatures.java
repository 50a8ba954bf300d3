/*
 * Declares a deferred register of worldgen features under the "rallavel" namespace and fills it
 * with entries whose features take no configuration. Each entry is a supplier, so no feature
 * object exists until Forge populates the feature registry after FEATURES is attached to the mod
 * event bus; calling get() on a handle before then fails. Most entries wrap their own feature
 * class, while the four nut trees share NutTreeFeature and differ only in the log state, leaf
 * state and pod block they pass in.
 */
package com.rallavel.mod.registry;

import com.rallavel.mod.worldgen.AbandonedFieldStationFeature;
import com.rallavel.mod.worldgen.AmbientFindsFeature;
import com.rallavel.mod.worldgen.BigfootNestFeature;
import com.rallavel.mod.worldgen.BoatHouseFeature;
import com.rallavel.mod.worldgen.CampsiteFeature;
import com.rallavel.mod.worldgen.DockOutpostFeature;
import com.rallavel.mod.worldgen.FieldStationFeature;
import com.rallavel.mod.worldgen.NutTreeFeature;
import com.rallavel.mod.worldgen.RangerOutpostFeature;
import com.rallavel.mod.worldgen.SnowlineCampFeature;
import com.rallavel.mod.worldgen.WatchtowerFeature;
import com.rallavel.mod.worldgen.WeirFeature;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Forge-registered {@link Feature}s. Features are the smallest unit of procedural
 * generation — a single function that takes a position and writes blocks
 * into the level (a pond, a tree, a campsite, etc.). They must be
 * {@link DeferredRegister}'d before they are added to a biome.
 */
public class ModFeatures {

    /**
     * Entries are only suppliers until this register is attached to the mod event bus. Each id
     * becomes rallavel:<name>, so "campsite" becomes rallavel:campsite, and that is the id
     * worldgen data must use.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "rallavel");

    /**
     * Declared after FEATURES because static fields initialise in text order and this initialiser
     * calls FEATURES.register; moved above it, FEATURES would still be null and loading the class
     * would throw. The same holds for every entry below.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CAMPSITE =
            FEATURES.register("campsite",
                    () -> new CampsiteFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * BoatHouseFeature is not built when this class loads; the register calls the supplier when
     * the feature registry is populated, and the handle returns that instance from then on.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BOAT_HOUSE =
            FEATURES.register("boat_house",
                    () -> new BoatHouseFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Names must be unique within FEATURES, so registering "weir" a second time makes register
     * throw while this class initialises.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WEIR =
            FEATURES.register("weir",
                    () -> new WeirFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Each name becomes a ResourceLocation path, which allows only lowercase letters, digits and a
     * few symbols such as underscores; a name like "AmbientFinds" would be rejected at register
     * time.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> AMBIENT_FINDS =
            FEATURES.register("ambient_finds",
                    () -> new AmbientFindsFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * FIELD_STATION and ABANDONED_FIELD_STATION are separate features with separate ids, so
     * worldgen data can place either one without the other.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> FIELD_STATION =
            FEATURES.register("field_station",
                    () -> new FieldStationFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ABANDONED_FIELD_STATION =
            FEATURES.register("abandoned_field_station",
                    () -> new AbandonedFieldStationFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Declaration order changes only the order in which entries are added to the register; nothing
     * here decides where or how often a feature generates.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WATCHTOWER =
            FEATURES.register("watchtower",
                    () -> new WatchtowerFeature(NoneFeatureConfiguration.f_67815_));

    /** Almond tree with persistent leaves and almond pods. */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ALMOND_TREE =
            FEATURES.register("almond_tree",
                    () -> new NutTreeFeature(NoneFeatureConfiguration.f_67815_,
                            Blocks.f_50001_::m_49966_,
                            () -> Blocks.f_50052_.m_49966_().m_61124_(LeavesBlock.f_54419_, true),
                            ModBlocks.ALMOND_POD));

    /** Forest canopy + walnut pods. */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WALNUT_TREE =
            FEATURES.register("walnut_tree",
                    () -> new NutTreeFeature(NoneFeatureConfiguration.f_67815_,
                            Blocks.f_49999_::m_49966_,
                            () -> Blocks.f_50050_.m_49966_().m_61124_(LeavesBlock.f_54419_, true),
                            ModBlocks.WALNUT_POD));

    /** Same log and canopy as the walnut tree, with pecan pods. */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PECAN_TREE =
            FEATURES.register("pecan_tree",
                    () -> new NutTreeFeature(NoneFeatureConfiguration.f_67815_,
                            Blocks.f_49999_::m_49966_,
                            () -> Blocks.f_50050_.m_49966_().m_61124_(LeavesBlock.f_54419_, true),
                            ModBlocks.PECAN_POD));

    /** Jungle log, tropical-leaf canopy, cashew pods. */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CASHEW_TREE =
            FEATURES.register("cashew_tree",
                    () -> new NutTreeFeature(NoneFeatureConfiguration.f_67815_,
                            Blocks.f_50002_::m_49966_,
                            () -> Blocks.f_50053_.m_49966_().m_61124_(LeavesBlock.f_54419_, true),
                            ModBlocks.CASHEW_POD));

    // ── Outposts & field work ────────────────────────
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> RANGER_OUTPOST =
            FEATURES.register("ranger_outpost",
                    () -> new RangerOutpostFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * The handle can be stored and passed around before registration; only calling get() needs
     * registration to have run.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> DOCK_OUTPOST =
            FEATURES.register("dock_outpost",
                    () -> new DockOutpostFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SNOWLINE_CAMP =
            FEATURES.register("snowline_camp",
                    () -> new SnowlineCampFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * The string rallavel:bigfoot_nest is the only link between this feature and any data that
     * places it, so renaming it breaks that data.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BIGFOOT_NEST =
            FEATURES.register("bigfoot_nest",
                    () -> new BigfootNestFeature(NoneFeatureConfiguration.f_67815_));

}
