// Plain stand-in for Minecraft 1.20.1 (BlockEntityType): written from the mod's call sites.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of block entity: its factory and the blocks it belongs to. */
public class BlockEntityType<T extends BlockEntity> {
    // Vanilla types the mod's worldgen reads back, registered under their vanilla ids.
    public static final BlockEntityType<ChestBlockEntity> CHEST = register("chest",
            Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null));
    public static final BlockEntityType<BarrelBlockEntity> BARREL = register("barrel",
            Builder.m_155273_(BarrelBlockEntity::new, Blocks.f_50618_).m_58966_(null));
    public static final BlockEntityType<LecternBlockEntity> LECTERN = register("lectern",
            Builder.m_155273_(LecternBlockEntity::new, Blocks.f_50624_).m_58966_(null));

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    /**
     * This stub drops dataType, while Minecraft's BlockEntityType keeps it in a field of the type.
     */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, @Nullable Type<?> dataType) {
        this.factory = factory;
        this.validBlocks = Set.copyOf(validBlocks);
    }

    private static <T extends BlockEntity> BlockEntityType<T> register(String id, BlockEntityType<T> type) {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(id, type);
        return type;
    }

    /** create */
    @Nullable
    public T m_155264_(BlockPos pos, BlockState state) {
        return factory.m_155267_(pos, state);
    }

    /** isValid: the state's block is one this type belongs to */
    public boolean m_155262_(BlockState state) {
        return validBlocks.contains(state.m_60734_());
    }

    public Set<Block> validBlocks() {
        return validBlocks;
    }

    /** getKey */
    @Nullable
    public static ResourceLocation m_58954_(BlockEntityType<?> type) {
        return ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
    }

    @Override
    public String toString() {
        ResourceLocation id = m_58954_(this);
        return "BlockEntityType{" + (id != null ? id : validBlocks) + "}";
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        /** create */
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        /** of */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            return new Builder<>(factory, Set.of(validBlocks));
        }

        /** build (the data-fixer type is unused) */
        public BlockEntityType<T> m_58966_(@Nullable Type<?> dataType) {
            return new BlockEntityType<>(factory, validBlocks, dataType);
        }
    }
}
