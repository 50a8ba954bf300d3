/*
 * Declares the mod's blocks as suppliers in one deferred register, so no block object is built
 * until Forge fires the block registry event for that register. Entries with the same look or
 * behaviour get their properties from small helper methods that return a fresh builder on each
 * call. Berry bushes, nut pods and crystal shards also receive a ModItems field, and shards also
 * get a CrystalType. Lanterns and display stands copy the properties of a vanilla block and
 * replace only the per-state function with a fixed number. ModBlockEntities resolves five of these
 * entries with get() when its own suppliers run.
 */
package com.rallavel.mod.registry;

import com.rallavel.mod.block.BerryBushBlock;
import com.rallavel.mod.block.BonePileBlock;
import com.rallavel.mod.block.CrystalShardBlock;
import com.rallavel.mod.block.CrystalType;
import com.rallavel.mod.block.DeerFootprintBlock;
import com.rallavel.mod.block.DeerPlasterCastBlock;
import com.rallavel.mod.block.DisplayStandBlock;
import com.rallavel.mod.block.DryingRackBlock;
import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.block.FurTuftBlock;
import com.rallavel.mod.block.GroundDecalBlock;
import com.rallavel.mod.block.NutPodBlock;
import com.rallavel.mod.block.PlasterCastBlock;
import com.rallavel.mod.block.ScatBlock;
import com.rallavel.mod.block.TrailCameraBlock;
import com.rallavel.mod.block.TrailMixStationBlock;
import com.rallavel.mod.block.TrunkFurBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All fields are static finals set in textual order when the class first loads. Each register call
 * only records a name and a supplier, so loading the class builds no blocks.
 */
public class ModBlocks {
    /**
     * Names become "rallavel:<name>" and must be unique within this register. Saved worlds
     * store blocks by these names, so renaming one drops that block from existing worlds.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "rallavel");

    /**
     * This chain matches DEER_FOOTPRINT's call for call, including m_60977_ and m_222994_, which
     * the scat and fur entries lack. A change to one footprint is not mirrored in the other.
     */
    public static final RegistryObject<Block> BIGFOOT_FOOTPRINT = BLOCKS.register("bigfoot_footprint",
            () -> new FootprintBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283762_)
                    .m_60910_().m_60966_().m_60977_().m_60955_()
                    .m_222994_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_222469_)));

    /**
     * Scat, fur tuft, rope coil and trunk fur use the same chain of calls and differ only in
     * MapColor and SoundType. ROPE_COIL uses the general GroundDecalBlock class rather than its
     * own class.
     */
    public static final RegistryObject<Block> BIGFOOT_SCAT = BLOCKS.register("bigfoot_scat",
            () -> new ScatBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_)
                    .m_60910_().m_60966_().m_60955_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_222469_)));

    /**
     * This is a plain vanilla LeavesBlock with no mod class. The lambdas given to m_60960_ and
     * m_60971_ return false for every state, getter and position.
     */
    public static final RegistryObject<Block> DOGWOOD_LEAVES = BLOCKS.register("dogwood_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283919_)
                    .m_60978_(0.2f).m_60977_().m_60955_()
                    .m_60960_((s,g,p) -> false)
                    .m_60971_((s,g,p) -> false)
                    .m_278166_(PushReaction.DESTROY)
                    .m_278183_()
                    .m_60918_(SoundType.f_56740_)));

    public static final RegistryObject<Block> FUR_TUFT = BLOCKS.register("fur_tuft",
            () -> new FurTuftBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_)
                    .m_60910_().m_60966_().m_60955_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_56745_)));

    public static final RegistryObject<Block> ROPE_COIL = BLOCKS.register("rope_coil",
            () -> new GroundDecalBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283832_)
                    .m_60910_().m_60966_().m_60955_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_56745_)));

    /**
     * Bone pile passes 0.5 to m_60978_ and, unlike the other ground pieces, calls neither m_60910_
     * nor m_60966_.
     */
    public static final RegistryObject<Block> BONE_PILE = BLOCKS.register("bone_pile",
            () -> new BonePileBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283761_)
                    .m_60978_(0.5f).m_60955_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_56724_)));

    public static final RegistryObject<Block> TRUNK_FUR = BLOCKS.register("trunk_fur",
            () -> new TrunkFurBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_)
                    .m_60910_().m_60966_().m_60955_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_56745_)));

    /**
     * ModBlockEntities calls TRAIL_CAMERA.get() while building the trail_camera block entity type,
     * so this entry must stay registered. The same holds for PLASTER_CAST, DEER_PLASTER_CAST,
     * DRYING_RACK and TRAIL_MIX_STATION.
     */
    public static final RegistryObject<Block> TRAIL_CAMERA = BLOCKS.register("trail_camera",
            () -> new TrailCameraBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283784_)
                    .m_60978_(1.0f).m_60955_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_56736_)
                    ));

    /**
     * The plaster cast and deer plaster cast chains are identical; the two entries differ only in
     * block class and registry name.
     */
    public static final RegistryObject<Block> PLASTER_CAST = BLOCKS.register("plaster_cast",
            () -> new PlasterCastBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283942_)
                    .m_60910_()
                    .m_60978_(0.3f)
                    .m_60955_()
                    .m_222994_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_56724_)));

    public static final RegistryObject<Block> DEER_PLASTER_CAST = BLOCKS.register("deer_plaster_cast",
            () -> new DeerPlasterCastBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283942_)
                    .m_60910_()
                    .m_60978_(0.3f)
                    .m_60955_()
                    .m_222994_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_56724_)));

    public static final RegistryObject<Block> DEER_FOOTPRINT = BLOCKS.register("deer_footprint",
            () -> new DeerFootprintBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283762_)
                    .m_60910_().m_60966_().m_60977_().m_60955_()
                    .m_222994_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60918_(SoundType.f_222469_)));

    /**
     * Returns a new builder on each call, so every bush gets its own Properties object. Builder
     * calls return and change the same object, so one shared instance would carry any later
     * chained call on one bush over to all the others. It is called inside the suppliers, so it
     * runs at registration time, not at class load.
     */
    private static BlockBehaviour.Properties bushProps() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283915_)
                .m_60910_().m_60977_()
                .m_60918_(SoundType.f_56757_)
                .m_278166_(PushReaction.DESTROY);
    }

    /**
     * The third argument is true for seven bushes (huckleberry, elderberry, cloudberry, raspberry,
     * blackberry, mulberry, gooseberry) and false for four (strawberry, cranberry, blueberry,
     * peanut). Each bush gets the ModItems field itself, and this supplier calls no get() on it.
     */
    public static final RegistryObject<Block> HUCKLEBERRY_BUSH = BLOCKS.register("huckleberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.HUCKLEBERRY, true));
    public static final RegistryObject<Block> ELDERBERRY_BUSH = BLOCKS.register("elderberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.ELDERBERRY, true));
    public static final RegistryObject<Block> CLOUDBERRY_BUSH = BLOCKS.register("cloudberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.CLOUDBERRY, true));
    public static final RegistryObject<Block> RASPBERRY_BUSH = BLOCKS.register("raspberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.RASPBERRY, true));
    public static final RegistryObject<Block> STRAWBERRY_BUSH = BLOCKS.register("strawberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.STRAWBERRY, false));
    public static final RegistryObject<Block> BLACKBERRY_BUSH = BLOCKS.register("blackberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.BLACKBERRY, true));
    public static final RegistryObject<Block> CRANBERRY_BUSH = BLOCKS.register("cranberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.CRANBERRY, false));
    public static final RegistryObject<Block> BLUEBERRY_BUSH = BLOCKS.register("blueberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.BLUEBERRY, false));
    public static final RegistryObject<Block> MULBERRY_BUSH = BLOCKS.register("mulberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.MULBERRY, true));
    public static final RegistryObject<Block> GOOSEBERRY_BUSH = BLOCKS.register("gooseberry_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.GOOSEBERRY, true));
    public static final RegistryObject<Block> PEANUT_BUSH = BLOCKS.register("peanut_bush",
            () -> new BerryBushBlock(bushProps(), ModItems.PEANUT, false));

    /**
     * Like bushProps, this builds a fresh builder per call. Here m_60913_ takes two numbers, 0.2
     * and 3.0, where most other chains pass one number to m_60978_.
     */
    private static BlockBehaviour.Properties podProps() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283915_)
                .m_60977_().m_60913_(0.2f, 3.0f)
                .m_60918_(SoundType.f_56736_)
                .m_60955_()
                .m_222994_()
                .m_278166_(PushReaction.DESTROY);
    }
    /**
     * Every nut pod passes only its ModItems field to NutPodBlock and shares the podProps
     * settings.
     */
    public static final RegistryObject<Block> ALMOND_POD = BLOCKS.register("almond_pod",
            () -> new NutPodBlock(podProps(), ModItems.ALMOND));
    public static final RegistryObject<Block> WALNUT_POD = BLOCKS.register("walnut_pod",
            () -> new NutPodBlock(podProps(), ModItems.WALNUT));
    public static final RegistryObject<Block> PECAN_POD = BLOCKS.register("pecan_pod",
            () -> new NutPodBlock(podProps(), ModItems.PECAN));
    public static final RegistryObject<Block> CASHEW_POD = BLOCKS.register("cashew_pod",
            () -> new NutPodBlock(podProps(), ModItems.CASHEW));

    /**
     * Drying rack and trail mix station set no PushReaction, so they keep whatever the builder
     * starts with. The decals, bushes and pods above use DESTROY.
     */
    public static final RegistryObject<Block> DRYING_RACK = BLOCKS.register("drying_rack",
            () -> new DryingRackBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(1.5f).m_60955_()
                    .m_60918_(SoundType.f_56736_)));

    /**
     * Of the five blocks that ModBlockEntities pairs with a block entity, this is the only one
     * that does not call m_60955_.
     */
    public static final RegistryObject<Block> TRAIL_MIX_STATION = BLOCKS.register("trail_mix_station",
            () -> new TrailMixStationBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56736_)));

    /**
     * One builder serves both ore kinds. With deepslate true, the first number of m_60913_ is 4.5
     * and the deepslate MapColor and SoundType are chosen; otherwise the number is 3.0. The second
     * number is 3.0 either way, and m_60999_ is called for both. Example: oreProps(true) gives
     * m_60913_(4.5f, 3.0f) with MapColor.f_283875_ and SoundType.f_154677_.
     */
    private static BlockBehaviour.Properties oreProps(boolean deepslate) {
        float hardness = deepslate ? 4.5f : 3.0f;
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(deepslate ? MapColor.f_283875_ : MapColor.f_283947_)
                .m_60999_().m_60913_(hardness, 3.0f)
                .m_60918_(deepslate ? SoundType.f_154677_ : SoundType.f_56742_);
    }

    /**
     * The ores are plain vanilla Block instances. Only BLACK_TOURMALINE_ORE passes true and gets
     * the 4.5 value; the other four get 3.0.
     */
    public static final RegistryObject<Block> CLEAR_QUARTZ_ORE  = BLOCKS.register("clear_quartz_ore",  () -> new Block(oreProps(false)));
    public static final RegistryObject<Block> CITRINE_ORE       = BLOCKS.register("citrine_ore",       () -> new Block(oreProps(false)));
    public static final RegistryObject<Block> ROSE_QUARTZ_ORE   = BLOCKS.register("rose_quartz_ore",   () -> new Block(oreProps(false)));
    public static final RegistryObject<Block> BLACK_TOURMALINE_ORE = BLOCKS.register("black_tourmaline_ore", () -> new Block(oreProps(true)));
    public static final RegistryObject<Block> LABRADORITE_ORE    = BLOCKS.register("labradorite_ore",   () -> new Block(oreProps(false)));

    /**
     * These settings are shared by the five crystal blocks below. Unlike oreProps, this builder
     * passes a single 1.5 to m_60978_ and does not call m_60999_.
     */
    private static BlockBehaviour.Properties crystalBlockProps() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283942_)
                .m_60978_(1.5f)
                .m_60918_(SoundType.f_154654_);
    }

    public static final RegistryObject<Block> CLEAR_QUARTZ_BLOCK       = BLOCKS.register("clear_quartz_block",       () -> new Block(crystalBlockProps()));
    public static final RegistryObject<Block> CITRINE_BLOCK            = BLOCKS.register("citrine_block",            () -> new Block(crystalBlockProps()));
    public static final RegistryObject<Block> ROSE_QUARTZ_BLOCK        = BLOCKS.register("rose_quartz_block",        () -> new Block(crystalBlockProps()));
    public static final RegistryObject<Block> BLACK_TOURMALINE_BLOCK   = BLOCKS.register("black_tourmaline_block",   () -> new Block(crystalBlockProps()));
    public static final RegistryObject<Block> LABRADORITE_BLOCK        = BLOCKS.register("labradorite_block",        () -> new Block(crystalBlockProps()));

    /**
     * Fresh builder per call for the five shard blocks. It calls m_60910_ and sets DESTROY like
     * the ground pieces, with a strength of 0.3.
     */
    private static BlockBehaviour.Properties shardProps() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283942_)
                .m_60910_()
                .m_60978_(0.3f)
                .m_60955_()
                .m_60918_(SoundType.f_154655_)
                .m_278166_(PushReaction.DESTROY);
    }

    /**
     * Each shard block pairs a CrystalType with a ModItems shard field. Nothing here checks that
     * the two agree, so keep them in step when adding a crystal.
     */
    public static final RegistryObject<Block> CLEAR_QUARTZ_SHARD_BLOCK = BLOCKS.register("clear_quartz_shard_block",
            () -> new CrystalShardBlock(shardProps(), CrystalType.CLEAR_QUARTZ, ModItems.CLEAR_QUARTZ_SHARD));
    public static final RegistryObject<Block> CITRINE_SHARD_BLOCK = BLOCKS.register("citrine_shard_block",
            () -> new CrystalShardBlock(shardProps(), CrystalType.CITRINE, ModItems.CITRINE_SHARD));
    public static final RegistryObject<Block> ROSE_QUARTZ_SHARD_BLOCK = BLOCKS.register("rose_quartz_shard_block",
            () -> new CrystalShardBlock(shardProps(), CrystalType.ROSE_QUARTZ, ModItems.ROSE_QUARTZ_SHARD));
    public static final RegistryObject<Block> BLACK_TOURMALINE_SHARD_BLOCK = BLOCKS.register("black_tourmaline_shard_block",
            () -> new CrystalShardBlock(shardProps(), CrystalType.BLACK_TOURMALINE, ModItems.BLACK_TOURMALINE_SHARD));
    public static final RegistryObject<Block> LABRADORITE_SHARD_BLOCK = BLOCKS.register("labradorite_shard_block",
            () -> new CrystalShardBlock(shardProps(), CrystalType.LABRADORITE, ModItems.LABRADORITE_SHARD));

    /**
     * The array is filled after the five shard fields in textual order, so each slot holds its
     * RegistryObject; placed above them, it would fill with nulls. It stores handles rather than
     * blocks, so call get() on an element only after registration. The order follows the other
     * crystal groups: clear quartz, citrine, rose quartz, black tourmaline, labradorite.
     */
    public static final RegistryObject<Block>[] CRYSTAL_SHARDS = new RegistryObject[] {
        CLEAR_QUARTZ_SHARD_BLOCK, CITRINE_SHARD_BLOCK, ROSE_QUARTZ_SHARD_BLOCK,
        BLACK_TOURMALINE_SHARD_BLOCK, LABRADORITE_SHARD_BLOCK
    };

    /**
     * Copies the properties of Blocks.f_50681_ and replaces only the function given to m_60953_,
     * which ignores the state and returns the captured light argument. For example,
     * crystalLantern(11) yields 11 for every state of that lantern.
     */
    private static LanternBlock crystalLantern(int light) {
        return new LanternBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50681_)
                .m_60953_(s -> light));
    }

    /**
     * Values per crystal: clear quartz and citrine 15, rose quartz 14, labradorite 13, black
     * tourmaline 11.
     */
    public static final RegistryObject<Block> CLEAR_QUARTZ_LANTERN       = BLOCKS.register("clear_quartz_lantern",       () -> crystalLantern(15));
    public static final RegistryObject<Block> CITRINE_LANTERN            = BLOCKS.register("citrine_lantern",            () -> crystalLantern(15));
    public static final RegistryObject<Block> ROSE_QUARTZ_LANTERN        = BLOCKS.register("rose_quartz_lantern",        () -> crystalLantern(14));
    public static final RegistryObject<Block> BLACK_TOURMALINE_LANTERN   = BLOCKS.register("black_tourmaline_lantern",   () -> crystalLantern(11));
    public static final RegistryObject<Block> LABRADORITE_LANTERN        = BLOCKS.register("labradorite_lantern",        () -> crystalLantern(13));

    /**
     * Display stands copy Blocks.f_50069_ and return a fixed number from the m_60953_ function: 7
     * for clear quartz and citrine, 5 for rose quartz and labradorite, and 3 for black tourmaline.
     * Unlike the lanterns, each stand writes its own lambda rather than using a helper.
     */
    public static final RegistryObject<Block> CLEAR_QUARTZ_DISPLAY_STAND = BLOCKS.register("clear_quartz_display_stand",
            () -> new DisplayStandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60953_((state) -> 7)));
    public static final RegistryObject<Block> CITRINE_DISPLAY_STAND = BLOCKS.register("citrine_display_stand",
            () -> new DisplayStandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60953_((state) -> 7)));
    public static final RegistryObject<Block> ROSE_QUARTZ_DISPLAY_STAND = BLOCKS.register("rose_quartz_display_stand",
            () -> new DisplayStandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60953_((state) -> 5)));
    public static final RegistryObject<Block> BLACK_TOURMALINE_DISPLAY_STAND = BLOCKS.register("black_tourmaline_display_stand",
            () -> new DisplayStandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60953_((state) -> 3)));
    public static final RegistryObject<Block> LABRADORITE_DISPLAY_STAND = BLOCKS.register("labradorite_display_stand",
            () -> new DisplayStandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60953_((state) -> 5)));
}
