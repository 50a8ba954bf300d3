// Plain stand-in for Minecraft 1.20.1 (Block): written from the mod's call sites.
package net.minecraft.world.level.block;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MiniJson;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        // Minecraft's block properties carry no extra state properties; this stub appends any
        // listed there after the subclass's own.
        for (Property<?> p : properties.extraStateProperties) builder.m_61104_(p);
        this.f_49792_ = builder.m_61101_(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** createBlockStateDefinition: subclasses add their properties */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** getStateDefinition */
    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    /** box: a shape from pixel coordinates (0..16) */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** popResource: drops a stack as an item entity near the block's centre (server side only) */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Unlike Minecraft, the block-drops game rule is not checked here, so the stack still
        // drops when that rule is off.
        if (level.f_46443_ || stack.m_41619_()) return;
        double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
        double y = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5 - 0.125;
        double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
        ItemEntity entity = new ItemEntity(level, x, y, z, stack);
        entity.m_32060_();
        level.m_7967_(entity);
    }

    /** getStateForPlacement */
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** playerWillDestroy (particles and game events in Minecraft; nothing to record here) */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    /**
     * getDrops, for a player's break: what the block's loot table (data/<ns>/loot_tables/blocks/<path>.json)
     * gives; no table, no drops. Read as plainly as the mod's tables are written: pools of one
     * minecraft:item entry, a constant number of rolls, the survives_explosion condition (met by
     * a player's break); anything else is refused.
     */
    public List<ItemStack> drops() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        String path = "data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json";
        List<ItemStack> out = new ArrayList<>();
        try (InputStream in = Block.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return out;
            Map<?, ?> table = (Map<?, ?>) MiniJson.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Object p : (List<?>) table.get("pools")) {
                Map<?, ?> pool = (Map<?, ?>) p;
                List<?> entries = (List<?>) pool.get("entries");
                if (!(pool.get("rolls") instanceof Number rolls) || entries.size() != 1) throw new IllegalStateException(path + ": a pool the stand-in does not read");
                Map<?, ?> entry = (Map<?, ?>) entries.get(0);
                if (!"minecraft:item".equals(entry.get("type")) || entry.containsKey("conditions") || entry.containsKey("functions")
                        || pool.containsKey("functions")) throw new IllegalStateException(path + ": an entry the stand-in does not read");
                for (Object c : pool.get("conditions") instanceof List<?> conditions ? conditions : List.of()) {
                    Object condition = ((Map<?, ?>) c).get("condition");
                    if (!"minecraft:survives_explosion".equals(condition)) throw new IllegalStateException(path + ": condition " + condition);
                }
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation((String) entry.get("name")));
                if (item == null) throw new IllegalStateException(path + ": no item " + entry.get("name"));
                for (int i = 0; i < rolls.intValue(); i++) out.add(new ItemStack(item));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    /** getCloneItemStack */
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    /** isRandomlyTicking */
    public boolean m_6724_(BlockState state) {
        return f_60439_.isRandomlyTicking;
    }

    /** asItem: the registered BlockItem that places this block, or air */
    @Override
    public Item m_5456_() {
        if (item == null) {
            for (Item i : ForgeRegistries.ITEMS.getValues()) {
                if (i instanceof BlockItem bi && bi.m_40614_() == this) {
                    item = i;
                    break;
                }
            }
        }
        return item != null ? item : Items.f_41852_;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (id != null ? id : getClass().getSimpleName()) + "}";
    }
}
