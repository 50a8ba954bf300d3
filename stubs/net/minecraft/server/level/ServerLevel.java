// Plain stand-in for Minecraft 1.20.1 (ServerLevel): written from the mod's call sites.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The server world: owns ticking, natural spawning, saved data, scheduled ticks and placed structures. */
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private final DimensionDataStorage dataStorage;
    private final ChunkGenerator generator = new ChunkGenerator();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final List<PlacedStructure> structures = new ArrayList<>();
    private long tickOrder;
    /** Random ticks per 4096 blocks per tick (the randomTickSpeed game rule). */
    public int randomTickSpeed = 3;

    public ServerLevel(MinecraftServer server, long seed) {
        this(server, seed, new DimensionDataStorage());
    }

    /** A level over existing saved data (e.g. reloaded through DimensionDataStorage.save()). */
    public ServerLevel(MinecraftServer server, long seed, DimensionDataStorage dataStorage) {
        super(false, new Store(), seed);
        this.store.server = this;
        this.server = server;
        this.seed = seed;
        this.dataStorage = dataStorage;
        server.addLevel(this);
    }

    public MinecraftServer m_7654_() { return server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    @Override
    public long m_7328_() { return seed; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public ChunkGenerator generator() { return generator; }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() {
        return (List<ServerPlayer>) (List<?>) m_6443_(ServerPlayer.class, INFINITE, p -> true);
    }

    private static final AABB INFINITE = new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7);

    public boolean m_8834_(ServerPlayer player) {
        return m_7967_(player);
    }

    /** Records particles sent to the players; returns how many players they went to. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(options, x, y, z, count, dx, dy, dz, speed));
        return m_6907_().size();
    }

    // ---- ticking ----

    /** One server tick: time, scheduled ticks, natural spawning, random ticks, entities, block entities, tick events. */
    public void m_8793_(BooleanSupplier hasTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        store.gameTime++;
        store.dayTime++;
        runScheduledTicks();
        spawnCreatures();
        runRandomTicks();
        tickEntities();
        tickBlockEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    public void tick() {
        m_8793_(() -> true);
    }

    private void tickEntities() {
        for (Entity e : entities()) {
            if (e.m_213877_()) continue;
            e.m_146867_();
            e.f_19797_++;
            e.m_8119_();
            if (!e.m_213877_()) touchBlocks(e);
        }
        store.entities.values().removeIf(Entity::m_213877_);
    }

    /** Blocks the entity's box overlaps get their entityInside call. */
    private void touchBlocks(Entity e) {
        AABB box = e.m_20191_();
        int x0 = (int) Math.floor(box.f_82288_ + 1.0E-7), x1 = (int) Math.floor(box.f_82291_ - 1.0E-7);
        int y0 = (int) Math.floor(box.f_82289_ + 1.0E-7), y1 = (int) Math.floor(box.f_82292_ - 1.0E-7);
        int z0 = (int) Math.floor(box.f_82290_ + 1.0E-7), z1 = (int) Math.floor(box.f_82293_ - 1.0E-7);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = m_8055_(p);
                    if (!s.m_60795_()) s.m_60734_().m_7892_(s, this, p, e);
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (Map.Entry<Long, BlockEntityTicker<?>> entry : new ArrayList<>(store.tickers.entrySet())) {
            BlockEntity be = store.blockEntities.get(entry.getKey());
            if (be == null || be.m_58901_() || store.tickers.get(entry.getKey()) != entry.getValue()) continue;
            BlockPos pos = BlockPos.m_122022_(entry.getKey());
            ((BlockEntityTicker) entry.getValue()).m_155252_(this, pos, m_8055_(pos), be);
        }
    }

    private void runRandomTicks() {
        for (Long key : new ArrayList<>(store.randomTicking)) {
            if (f_46441_.m_188503_(4096) < randomTickSpeed) randomTick(BlockPos.m_122022_(key));
        }
    }

    /** Gives the block at pos one random tick (if it ticks randomly). */
    public void randomTick(BlockPos pos) {
        BlockState s = m_8055_(pos);
        if (!s.m_60795_() && s.m_60734_().m_6724_(s)) s.m_60734_().m_213898_(s, this, pos, f_46441_);
    }

    // ---- natural spawning ----

    /** One entry of a biome's spawn list: an entity type, its weight and its group size. */
    public record SpawnEntry(EntityType<?> type, int weight, int minCount, int maxCount) {}

    /** Spawn lists by biome id, as the data-pack load leaves them (biome files' spawners, add_spawns modifiers). */
    public static final Map<ResourceLocation, List<SpawnEntry>> SPAWNS = new HashMap<>();

    private List<SpawnEntry> spawnsAt(int x, int z) {
        return m_204166_(new BlockPos(x, 0, z)).m_203543_().map(k -> SPAWNS.getOrDefault(k.m_135782_(), List.of())).orElse(List.of());
    }

    /**
     * Creatures spawn now and then (every 400 ticks) near each player while fewer than 10 that may
     * despawn are about: a surface column 24 to 40 blocks off, an entry of its biome's list by
     * weight, then a group around it; each member passes the type's placed spawn rule at its own
     * column and is set up by finalizeSpawn (NATURAL), the group data passing from one to the next.
     * (The shipped spawn lists name creatures only, so only the creature cap and pace are kept.)
     */
    private void spawnCreatures() {
        if (store.gameTime % 400 != 0) return;
        for (ServerPlayer player : m_6907_()) {
            long present = entities().stream().filter(e -> e instanceof Mob m && m.m_6095_().m_20674_() == MobCategory.CREATURE
                    && !m.m_21532_() && !m.m_8023_()).count();
            if (present >= 10) return;
            int x = (int) Math.floor(player.m_20185_()) + f_46441_.m_188503_(81) - 40;
            int z = (int) Math.floor(player.m_20189_()) + f_46441_.m_188503_(81) - 40;
            List<SpawnEntry> entries = spawnsAt(x, z);
            int total = entries.stream().mapToInt(SpawnEntry::weight).sum();
            if (total <= 0) continue;
            int pick = f_46441_.m_188503_(total);
            SpawnEntry entry = entries.get(0);
            for (SpawnEntry e : entries) {
                entry = e;
                if ((pick -= e.weight()) < 0) break;
            }
            int size = entry.minCount() + f_46441_.m_188503_(entry.maxCount() - entry.minCount() + 1);
            SpawnGroupData group = null;
            for (int i = 0; i < size; i++) {
                int mx = i == 0 ? x : x + f_46441_.m_188503_(9) - 4;
                int mz = i == 0 ? z : z + f_46441_.m_188503_(9) - 4;
                int y = m_6924_(SpawnPlacements.m_21765_(entry.type()), mx, mz);
                BlockPos pos = new BlockPos(mx, y, mz);
                if (y <= m_141937_() || player.m_20275_(mx + 0.5, y, mz + 0.5) < 24 * 24 || !spawnsAt(mx, mz).contains(entry)
                        || !SpawnPlacements.m_217074_(entry.type(), this, MobSpawnType.NATURAL, pos, f_46441_)
                        || !(entry.type().m_20615_(this) instanceof Mob mob)) continue;
                mob.m_7678_(mx + 0.5, y, mz + 0.5, f_46441_.m_188501_() * 360.0F, 0.0F);
                group = mob.m_6518_(this, m_6436_(pos), MobSpawnType.NATURAL, group, null);
                m_7967_(mob);
            }
        }
    }

    // ---- scheduled ticks ----

    /** A tick due at a game time for a block (or fluid) at a position. */
    public record ScheduledTick(BlockPos pos, Object type, long dueTime, long order) {}

    public void scheduleBlockTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, store.gameTime + Math.max(1, delay), tickOrder++));
    }

    public void scheduleFluidTick(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), fluid, store.gameTime + Math.max(1, delay), tickOrder++));
    }

    public List<ScheduledTick> scheduledTicks() {
        return new ArrayList<>(scheduledTicks);
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick t : scheduledTicks) if (t.dueTime() <= store.gameTime) due.add(t);
        if (due.isEmpty()) return;
        scheduledTicks.removeAll(due);
        due.sort(Comparator.comparingLong(ScheduledTick::dueTime).thenComparingLong(ScheduledTick::order));
        for (ScheduledTick t : due) {
            // The stand-in has no flowing fluids: a due fluid tick just ends.
            if (t.type() instanceof Block block) {
                BlockState s = m_8055_(t.pos());
                if (s.m_60713_(block)) block.m_213897_(s, this, t.pos(), f_46441_);
            }
        }
    }

    // ---- features and structures ----

    /** Places a feature at origin the way worldgen does (its *_WG heights are the world's before it). */
    public <FC extends FeatureConfiguration> boolean placeFeature(Feature<FC> feature, FC config, BlockPos origin) {
        return placing(() -> feature.m_142674_(new FeaturePlaceContext<>(java.util.Optional.empty(), this, generator, f_46441_, origin, config)));
    }

    /** A structure start that was generated here. */
    public record PlacedStructure(Structure structure, BlockPos position, List<StructurePiece> pieces) {}

    /**
     * Generates the structure as a start in the chunk: finds its generation point, builds its
     * pieces and lets every piece place itself in each chunk its box touches (all in one placement:
     * the *_WG heights stay the world's before the structure).
     * Returns null when the structure finds no place there.
     */
    @Nullable
    public PlacedStructure placeStructure(Structure structure, ChunkPos chunk) {
        Structure.GenerationContext ctx = new Structure.GenerationContext(chunk, generator, this, f_46441_, seed);
        Structure.GenerationStub stub = structure.m_214086_(ctx).orElse(null);
        if (stub == null) return null;
        List<StructurePiece> pieces = stub.pieces();
        StructureManager manager = new StructureManager(this);
        placing(() -> {
            for (StructurePiece piece : pieces) {
                BoundingBox box = piece.m_73547_();
                for (int cx = box.m_162395_() >> 4; cx <= box.m_162399_() >> 4; cx++) {
                    for (int cz = box.m_162398_() >> 4; cz <= box.m_162401_() >> 4; cz++) {
                        BoundingBox chunkBox = new BoundingBox(cx << 4, m_141937_(), cz << 4,
                                (cx << 4) + 15, m_151558_() - 1, (cz << 4) + 15);
                        piece.m_213694_(this, manager, generator, f_46441_, chunkBox, new ChunkPos(cx, cz), stub.position());
                    }
                }
            }
            return null;
        });
        PlacedStructure placed = new PlacedStructure(structure, stub.position(), pieces);
        structures.add(placed);
        return placed;
    }

    /** Records a structure start at a position without generating it. */
    public void addStructure(Structure structure, BlockPos position) {
        structures.add(new PlacedStructure(structure, position.m_7949_(), List.of()));
    }

    public List<PlacedStructure> structures() {
        return new ArrayList<>(structures);
    }

    /**
     * The nearest generated structure whose type is in the tag, within radius chunks of pos
     * (horizontal distance); null if none.
     */
    @Nullable
    public BlockPos m_215011_(TagKey<Structure> tag, BlockPos pos, int radius, boolean skipKnownStructures) {
        BlockPos best = null;
        long bestSq = Long.MAX_VALUE;
        int limit = radius * 16;
        for (PlacedStructure s : structures) {
            if (!tag.contains(s.structure())) continue;
            long dx = s.position().m_123341_() - pos.m_123341_();
            long dz = s.position().m_123343_() - pos.m_123343_();
            if (Math.abs(dx) > limit || Math.abs(dz) > limit) continue;
            long d = dx * dx + dz * dz;
            if (d < bestSq) {
                bestSq = d;
                best = s.position();
            }
        }
        return best;
    }
}
