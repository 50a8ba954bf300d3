// Plain stand-in for Minecraft 1.20.1 (Structure): written from the mod's call sites.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/** A structure kind with its settings; a start finds its point in a chunk and builds pieces there. */
public abstract class Structure {
    protected final StructureSettings f_226555_;

    protected Structure(StructureSettings settings) {
        this.f_226555_ = settings;
    }

    public StructureSettings settings() { return f_226555_; }

    /** settingsCodec: the shared settings part of a structure's record codec. */
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(s -> s.f_226555_);
    }

    /** findGenerationPoint */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    /** type */
    public abstract StructureType<?> m_213658_();

    /** onTopOfChunkCenter: a start at the chunk's middle column, on the surface of the heightmap type. */
    public static Optional<GenerationStub> m_226585_(GenerationContext context, Heightmap.Types type,
                                                     Consumer<StructurePiecesBuilder> generator) {
        ChunkPos chunk = context.f_226628_();
        int x = chunk.m_151390_();
        int z = chunk.m_151393_();
        int y = context.level().m_6924_(type, x, z);
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
    }

    /** What a start is generated with. */
    public record GenerationContext(ChunkPos f_226628_, ChunkGenerator chunkGenerator, LevelReader level,
                                    RandomSource random, long seed) {
        private static final RandomState NO_NOISE = new RandomState();

        /** chunkGenerator */
        public ChunkGenerator f_226622_() { return chunkGenerator; }

        /** randomState */
        public RandomState f_226624_() { return NO_NOISE; }

        /** heightAccessor: the level the start is generated in. */
        public LevelHeightAccessor f_226629_() { return level; }
    }

    /** A found start position and the step that adds its pieces. */
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public List<StructurePiece> pieces() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder.pieces();
        }
    }

    /** Settings every structure shares: the generation step it runs in. */
    public record StructureSettings(String step) {
        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(Codec.STRING.fieldOf("step").forGetter(StructureSettings::step))
                        .apply(instance, StructureSettings::new));
    }
}
