// Plain stand-in for Minecraft 1.20.1 (Blocks): written from the mod's call sites.
package net.minecraft.world.level.block;

import java.util.function.UnaryOperator;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla blocks the mod uses, each a real Block registered under its vanilla id, with the
 * state properties the mod sets on it and its membership of the vanilla tags the mod reads.
 */
public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = reg("air", new Block(p().air()));
    /** STONE */
    public static final Block f_50069_ = reg("stone", stone(1.5F, 6.0F));
    /** WATER */
    public static final Block f_49990_ = reg("water", new Block(p().m_284180_(MapColor.WATER).m_60910_().m_60978_(100.0F)
            .liquid().replaceable().m_278166_(PushReaction.DESTROY).stateProperties(BlockStateProperties.LEVEL)));
    /** SAND */
    public static final Block f_49992_ = reg("sand", new Block(p().m_284180_(MapColor.f_283761_).m_60978_(0.5F).m_60918_(SoundType.SAND)));
    /** RED_SAND */
    public static final Block f_49993_ = reg("red_sand", new Block(p().m_284180_(MapColor.f_283761_).m_60978_(0.5F).m_60918_(SoundType.SAND)));
    /** OAK_LOG */
    public static final Block f_49999_ = reg("oak_log", log());
    /** SPRUCE_LOG */
    public static final Block f_50000_ = reg("spruce_log", log());
    /** BIRCH_LOG */
    public static final Block f_50001_ = reg("birch_log", log());
    /** JUNGLE_LOG */
    public static final Block f_50002_ = reg("jungle_log", log());
    /** DARK_OAK_LOG */
    public static final Block f_50004_ = reg("dark_oak_log", log());
    /** OAK_LEAVES */
    public static final Block f_50050_ = reg("oak_leaves", leaves());
    /** BIRCH_LEAVES */
    public static final Block f_50052_ = reg("birch_leaves", leaves());
    /** JUNGLE_LEAVES */
    public static final Block f_50053_ = reg("jungle_leaves", leaves());
    /** RED_BED */
    public static final Block f_50028_ = reg("red_bed", new BedBlock(p().m_284180_(MapColor.COLOR_RED).m_60918_(SoundType.f_56736_)
            .m_60978_(0.2F).m_60955_().m_278183_().m_278166_(PushReaction.DESTROY)));
    /** COBWEB */
    public static final Block f_50033_ = reg("cobweb", new Block(p().m_284180_(MapColor.WOOL).m_60910_().m_60999_().m_60978_(4.0F)
            .m_278166_(PushReaction.DESTROY)));
    /** WHITE_WOOL */
    public static final Block f_50041_ = reg("white_wool", new Block(p().m_284180_(MapColor.SNOW).m_60978_(0.8F).m_60918_(SoundType.f_56745_)
            .m_278183_()));
    /** BOOKSHELF */
    public static final Block f_50078_ = reg("bookshelf", wooden(1.5F, 1.5F));
    /** MOSSY_COBBLESTONE */
    public static final Block f_50079_ = reg("mossy_cobblestone", stone(2.0F, 6.0F));
    /** CHEST */
    public static final Block f_50087_ = reg("chest", new ChestBlock(p().m_284180_(MapColor.f_283825_).m_60978_(2.5F)
            .m_60918_(SoundType.f_56736_).m_278183_()));
    /** CRAFTING_TABLE */
    public static final Block f_50091_ = reg("crafting_table", wooden(2.5F, 2.5F));
    /** SNOW_BLOCK */
    public static final Block f_50127_ = reg("snow_block", new Block(p().m_284180_(MapColor.SNOW).m_60999_().m_60978_(0.2F)
            .m_60918_(SoundType.SNOW)));
    /** LADDER */
    public static final Block f_50155_ = reg("ladder", new Block(p().m_60955_().m_60978_(0.4F).m_60918_(SoundType.LADDER)
            .m_278166_(PushReaction.DESTROY).stateProperties(BlockStateProperties.f_61374_, BlockStateProperties.WATERLOGGED)));
    /** IRON_BARS */
    public static final Block f_50183_ = reg("iron_bars", new Block(p().m_60999_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.METAL)
            .m_60955_()));
    /** GLASS_PANE */
    public static final Block f_50185_ = reg("glass_pane", new Block(p().m_60978_(0.3F).m_60918_(SoundType.GLASS).m_60955_()));
    /** VINE */
    public static final Block f_50191_ = reg("vine", new Block(p().m_284180_(MapColor.f_283915_).replaceable().m_60910_()
            .m_60977_().m_60978_(0.2F).m_60918_(SoundType.VINE).m_278183_().m_278166_(PushReaction.DESTROY)
            .stateProperties(BlockStateProperties.UP, BlockStateProperties.f_61368_, BlockStateProperties.EAST,
                    BlockStateProperties.f_61370_, BlockStateProperties.WEST)));
    /** MYCELIUM */
    public static final Block f_50195_ = reg("mycelium", soil(MapColor.f_283748_, 0.6F, SoundType.f_56740_, true));
    /** DARK_OAK_TRAPDOOR */
    public static final Block f_50221_ = reg("dark_oak_trapdoor", withDefault(new Block(p().m_284180_(MapColor.f_283748_)
            .m_60978_(3.0F).m_60955_().m_60918_(SoundType.f_56736_).m_278183_()
            .stateProperties(BlockStateProperties.f_61374_, BlockStateProperties.f_61446_, BlockStateProperties.f_61402_,
                    BlockStateProperties.POWERED, BlockStateProperties.WATERLOGGED)),
            s -> s.m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM)));
    /** SPRUCE_PLANKS */
    public static final Block f_50741_ = reg("spruce_planks", wooden(2.0F, 3.0F));
    /** DARK_OAK_PLANKS */
    public static final Block f_50745_ = reg("dark_oak_planks", wooden(2.0F, 3.0F));
    /** SPRUCE_STAIRS */
    public static final Block f_50269_ = reg("spruce_stairs", new StairBlock(f_50741_.m_49966_(), BlockBehaviour.Properties.m_60926_(f_50741_)));
    /** DARK_OAK_STAIRS */
    public static final Block f_50373_ = reg("dark_oak_stairs", new StairBlock(f_50745_.m_49966_(), BlockBehaviour.Properties.m_60926_(f_50745_)));
    /** COBBLESTONE_WALL */
    public static final Block f_50274_ = reg("cobblestone_wall", stone(2.0F, 6.0F));
    /** MOSSY_COBBLESTONE_WALL */
    public static final Block f_50275_ = reg("mossy_cobblestone_wall", stone(2.0F, 6.0F));
    /** HAY_BLOCK */
    public static final Block f_50335_ = reg("hay_block", withDefault(new Block(p().m_284180_(MapColor.f_283832_).m_60978_(0.5F)
            .m_60918_(SoundType.f_56740_).stateProperties(BlockStateProperties.f_61365_)),
            s -> s.m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Y)));
    /** BROWN_CARPET */
    public static final Block f_50348_ = reg("brown_carpet", new Block(p().m_284180_(MapColor.f_283748_).m_60978_(0.1F)
            .m_60918_(SoundType.f_56745_).m_278183_()));
    /** RED_CARPET */
    public static final Block f_50350_ = reg("red_carpet", new Block(p().m_284180_(MapColor.COLOR_RED).m_60978_(0.1F)
            .m_60918_(SoundType.f_56745_).m_278183_()));
    /** SPRUCE_SLAB */
    public static final Block f_50399_ = reg("spruce_slab", new SlabBlock(BlockBehaviour.Properties.m_60926_(f_50741_)));
    /** DARK_OAK_SLAB */
    public static final Block f_50403_ = reg("dark_oak_slab", new SlabBlock(BlockBehaviour.Properties.m_60926_(f_50745_)));
    /** COBBLESTONE_SLAB */
    public static final Block f_50409_ = reg("cobblestone_slab", new SlabBlock(p().m_284180_(MapColor.f_283947_).m_60999_()
            .m_60913_(2.0F, 6.0F)));
    /** WHITE_WALL_BANNER */
    public static final Block f_50430_ = reg("white_wall_banner", new Block(p().m_284180_(MapColor.f_283825_).m_60910_()
            .m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_278183_().stateProperties(BlockStateProperties.f_61374_)));
    /** GRASS_BLOCK */
    public static final Block f_50440_ = reg("grass_block", soil(MapColor.GRASS, 0.6F, SoundType.f_56740_, true));
    /** SPRUCE_FENCE_GATE */
    public static final Block f_50474_ = reg("spruce_fence_gate", new Block(p().m_284180_(MapColor.PODZOL).m_60913_(2.0F, 3.0F)
            .m_60918_(SoundType.f_56736_).m_278183_().stateProperties(BlockStateProperties.f_61374_,
                    BlockStateProperties.f_61446_, BlockStateProperties.POWERED, BlockStateProperties.IN_WALL)));
    /** SPRUCE_FENCE */
    public static final Block f_50479_ = reg("spruce_fence", wooden(2.0F, 3.0F));
    /** DARK_OAK_FENCE */
    public static final Block f_50483_ = reg("dark_oak_fence", wooden(2.0F, 3.0F));
    /** SPRUCE_DOOR */
    public static final Block f_50484_ = reg("spruce_door", door());
    /** DARK_OAK_DOOR */
    public static final Block f_50488_ = reg("dark_oak_door", door());
    /** DIRT */
    public static final Block f_50493_ = reg("dirt", soil(MapColor.f_283762_, 0.5F, SoundType.GRAVEL, false));
    /** COARSE_DIRT */
    public static final Block f_50546_ = reg("coarse_dirt", soil(MapColor.f_283762_, 0.5F, SoundType.GRAVEL, false));
    /** PODZOL */
    public static final Block f_50599_ = reg("podzol", soil(MapColor.PODZOL, 0.5F, SoundType.GRAVEL, true));
    /** BARREL */
    public static final Block f_50618_ = reg("barrel", new BarrelBlock(p().m_284180_(MapColor.f_283825_).m_60978_(2.5F)
            .m_60918_(SoundType.f_56736_).m_278183_()));
    /** SMOKER */
    public static final Block f_50619_ = reg("smoker", new Block(p().m_284180_(MapColor.f_283947_).m_60999_().m_60978_(3.5F)
            .m_60953_(s -> s.m_61143_(BlockStateProperties.f_61443_) ? 13 : 0)
            .stateProperties(BlockStateProperties.f_61374_, BlockStateProperties.f_61443_)));
    /** LECTERN */
    public static final Block f_50624_ = reg("lectern", new LecternBlock(p().m_284180_(MapColor.f_283825_).m_60978_(2.5F)
            .m_60918_(SoundType.f_56736_).m_278183_()));
    /** COBBLESTONE */
    public static final Block f_50652_ = reg("cobblestone", stone(2.0F, 6.0F));
    /** LANTERN */
    public static final Block f_50681_ = reg("lantern", new LanternBlock(p().m_284180_(MapColor.METAL).m_60999_().m_60978_(3.5F)
            .m_60918_(SoundType.LANTERN).m_60953_(s -> 15).m_60955_().m_278166_(PushReaction.DESTROY)));
    /** CAMPFIRE (lit by default) */
    public static final Block f_50683_ = reg("campfire", withDefault(new Block(p().m_284180_(MapColor.PODZOL).m_60978_(2.0F)
            .m_60918_(SoundType.f_56736_).m_60953_(s -> s.m_61143_(BlockStateProperties.f_61443_) ? 15 : 0).m_60955_()
            .m_278183_().stateProperties(BlockStateProperties.f_61443_, BlockStateProperties.SIGNAL_FIRE,
                    BlockStateProperties.WATERLOGGED, BlockStateProperties.f_61374_)),
            s -> s.m_61124_(BlockStateProperties.f_61443_, true)));
    /** COMPOSTER */
    public static final Block f_50715_ = reg("composter", wooden(0.6F, 0.6F));
    /** LIGHT */
    public static final Block f_152480_ = reg("light", new LightBlock(p().replaceable().m_60913_(-1.0F, 3600000.8F)
            .m_60955_().m_60953_(s -> s.m_61143_(LightBlock.f_153657_))));
    /** DIRT_PATH */
    public static final Block f_152481_ = reg("dirt_path", new Block(p().m_284180_(MapColor.f_283762_).m_60978_(0.65F)
            .m_60918_(SoundType.f_56740_)));
    /** POWDER_SNOW */
    public static final Block f_152499_ = reg("powder_snow", new Block(p().m_284180_(MapColor.SNOW).m_60978_(0.25F)
            .m_60918_(SoundType.POWDER_SNOW).m_60955_()));
    /** MOSS_CARPET */
    public static final Block f_152543_ = reg("moss_carpet", new Block(p().m_284180_(MapColor.f_283784_).m_60978_(0.1F)
            .m_60918_(SoundType.MOSS).m_278166_(PushReaction.DESTROY)));
    /** MOSS_BLOCK */
    public static final Block f_152544_ = reg("moss_block", soil(MapColor.f_283784_, 0.1F, SoundType.MOSS, false));
    /** LIGHTNING_ROD */
    public static final Block f_152587_ = reg("lightning_rod", withDefault(new Block(p().m_284180_(MapColor.METAL).m_60999_()
            .m_60913_(3.0F, 6.0F).m_60918_(SoundType.METAL).m_60955_().stateProperties(BlockStateProperties.f_61372_,
                    BlockStateProperties.POWERED, BlockStateProperties.WATERLOGGED)),
            s -> s.m_61124_(BlockStateProperties.f_61372_, Direction.UP)));
    /** MUDDY_MANGROVE_ROOTS */
    public static final Block f_220834_ = reg("muddy_mangrove_roots", withDefault(new Block(p().m_284180_(MapColor.PODZOL)
            .m_60978_(0.7F).m_60918_(SoundType.f_222469_).stateProperties(BlockStateProperties.f_61365_)),
            s -> s.m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Y)));
    /** MUD */
    public static final Block f_220864_ = reg("mud", soil(MapColor.f_283762_, 0.5F, SoundType.f_222469_, false));

    static {
        // Vanilla loads these tags from data packs with many more members. Here each tag holds
        // only the blocks added below, so any other log, leaf or dirt-like block fails the tag
        // checks in LeavesBlock and BushBlock.
        BlockTags.f_13106_.add(f_49999_, f_50000_, f_50001_, f_50002_, f_50004_);
        BlockTags.f_13035_.add(f_50050_, f_50052_, f_50053_);
        BlockTags.f_144274_.add(f_50493_, f_50440_, f_50599_, f_50546_, f_50195_, f_152544_, f_220864_, f_220834_);
        // The vanilla block entity types (chest, barrel, lectern) register with the blocks.
        BlockEntityType<?> chest = BlockEntityType.CHEST;
    }

    private Blocks() {
    }

    private static BlockBehaviour.Properties p() {
        return BlockBehaviour.Properties.m_284310_();
    }

    /**
     * Several fields here (smoker, campfire, trapdoor, ladder, vine, lightning rod) are plain
     * Block instances with only the listed state properties. They lack the placement, use and
     * ticking behaviour of their vanilla classes.
     */
    private static <T extends Block> T reg(String id, T block) {
        ForgeRegistries.BLOCKS.register(id, block);
        return block;
    }

    private static <T extends Block> T withDefault(T block, UnaryOperator<BlockState> change) {
        block.m_49959_(change.apply(block.m_49966_()));
        return block;
    }

    /**
     * Also builds both cobblestone walls. Vanilla makes these WallBlock instances with connection
     * properties; here they are plain blocks with no state properties.
     */
    private static Block stone(float hardness, float resistance) {
        return new Block(p().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(hardness, resistance).m_60918_(SoundType.f_56742_));
    }

    /**
     * Also builds the fences, crafting table and composter. Vanilla gives these their own classes:
     * fences connect, the crafting table opens a menu and the composter has a fill level. Here
     * each is a plain block with no state properties.
     */
    private static Block wooden(float hardness, float resistance) {
        return new Block(p().m_284180_(MapColor.f_283825_).m_60913_(hardness, resistance).m_60918_(SoundType.f_56736_).m_278183_());
    }

    /**
     * Vanilla logs are RotatedPillarBlock, which takes the axis from the clicked face; this plain
     * block has no such placement rule of its own.
     */
    private static Block log() {
        return withDefault(new Block(p().m_284180_(MapColor.f_283825_).m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_278183_()
                .stateProperties(BlockStateProperties.f_61365_)), s -> s.m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Y));
    }

    private static Block leaves() {
        return new LeavesBlock(p().m_284180_(MapColor.f_283915_).m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_)
                .m_60955_().m_60960_((s, g, pos) -> false).m_60971_((s, g, pos) -> false).m_278183_()
                .m_278166_(PushReaction.DESTROY));
    }

    /**
     * Vanilla gives grass, mycelium, podzol, moss and mud their own classes, which update snowy
     * and, for grass and mycelium, spread on random ticks. Nothing here changes snowy or spreads.
     */
    private static Block soil(MapColor color, float strength, SoundType sound, boolean snowy) {
        BlockBehaviour.Properties props = p().m_284180_(color).m_60978_(strength).m_60918_(sound);
        if (snowy) props.stateProperties(BlockStateProperties.SNOWY);
        return new Block(props);
    }

    /**
     * A plain block, so unlike vanilla DoorBlock it does not open on use or react to redstone. It
     * also does not place or break its upper half.
     */
    private static Block door() {
        return withDefault(new Block(p().m_284180_(MapColor.f_283825_).m_60978_(3.0F).m_60955_().m_60918_(SoundType.f_56736_)
                .m_278183_().m_278166_(PushReaction.DESTROY).stateProperties(BlockStateProperties.f_61374_,
                        BlockStateProperties.f_61446_, BlockStateProperties.f_61394_, BlockStateProperties.POWERED,
                        BlockStateProperties.f_61401_)),
                s -> s.m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.LOWER));
    }
}
