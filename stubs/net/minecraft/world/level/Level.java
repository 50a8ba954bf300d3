// Plain stand-in for Minecraft 1.20.1 (Level): written from the mod's call sites.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;

/**
 * A world as a map of positions to block states (air elsewhere), with block entities, entities,
 * time and a seeded random. The server world is a {@link ServerLevel}; the client view of single
 * player is a second Level (f_46443_ = true) that shares the server's {@link Store}.
 */
public class Level implements LevelAccessor {
    public static final int MIN_Y = -64;
    public static final int HEIGHT = 384;

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    protected final Store store;

    /** What was played, sent or happened here, for tests and runs to read back. */
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<SentParticles> particles = new ArrayList<>();
    public final List<RecordedGameEvent> gameEvents = new ArrayList<>();
    /** Crack stage per position as set through m_6801_ (removed at -1). */
    public final Map<BlockPos, Integer> destroyProgress = new HashMap<>();

    protected Level(boolean clientSide, Store store, long seed) {
        this.f_46443_ = clientSide;
        this.store = store;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    /** The client view of a server level: same blocks, block entities, entities and time. */
    public Level(ServerLevel server) {
        this(true, server.store, server.m_7328_() ^ 0x5DEECE66DL);
    }

    public static Level clientView(ServerLevel server) {
        return new Level(server);
    }

    // ---- shared storage ----

    /** Everything the server level and its client view share. */
    public static class Store {
        public final Map<Long, BlockState> blocks = new HashMap<>();
        /** Column (x,z) -> y -> state, for heights. */
        public final Map<Long, TreeMap<Integer, BlockState>> columns = new HashMap<>();
        public final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
        public final Map<Long, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();
        public final Map<Integer, Entity> entities = new LinkedHashMap<>();
        public final Set<Long> randomTicking = new HashSet<>();
        public final Set<Long> lightSources = new HashSet<>();
        public final Map<Long, Holder<Biome>> columnBiomes = new HashMap<>();
        public final Map<ResourceKey<Biome>, Holder<Biome>> biomeHolders = new HashMap<>();
        public Holder<Biome> defaultBiome;
        /**
         * While a feature or structure places: each column it wrote, as it was before the placement
         * began (the *_WG heights answer from these); null when no placement runs.
         */
        public Map<Long, TreeMap<Integer, BlockState>> columnsBeforePlacement;
        public long gameTime;
        public long dayTime;
        public ServerLevel server;
    }

    static long columnKey(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    // ---- height ----

    @Override
    public int m_141937_() { return MIN_Y; }

    @Override
    public int m_141928_() { return HEIGHT; }

    /** The worldgen heights stay those of the terrain as it was before the running placement began. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        long key = columnKey(x, z);
        boolean worldgen = type == Heightmap.Types.WORLD_SURFACE_WG || type == Heightmap.Types.OCEAN_FLOOR_WG;
        TreeMap<Integer, BlockState> column = worldgen && store.columnsBeforePlacement != null
                && store.columnsBeforePlacement.containsKey(key) ? store.columnsBeforePlacement.get(key) : store.columns.get(key);
        if (column != null) {
            for (Map.Entry<Integer, BlockState> e : column.descendingMap().entrySet()) {
                if (type.counts(e.getValue())) return e.getKey() + 1;
            }
        }
        return m_141937_();
    }

    /** Runs a feature's or structure's placement; a placement inside another keeps the outer one's heights. */
    protected <T> T placing(Supplier<T> placement) {
        if (store.columnsBeforePlacement != null) return placement.get();
        store.columnsBeforePlacement = new HashMap<>();
        try {
            return placement.get();
        } finally {
            store.columnsBeforePlacement = null;
        }
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = store.blocks.get(pos.m_121878_());
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return store.blockEntities.get(pos.m_121878_());
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    private int updateDepth;

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The client's writes are predictions the server's write replaces; the storage is shared.
        if (f_46443_ || m_151570_(pos)) return false;
        pos = pos.m_7949_();
        long key = pos.m_121878_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        Block oldBlock = old.m_60734_();
        Block newBlock = state.m_60734_();

        // store the state
        long col = columnKey(pos.m_123341_(), pos.m_123343_());
        if (store.columnsBeforePlacement != null && !store.columnsBeforePlacement.containsKey(col)) {
            TreeMap<Integer, BlockState> before = store.columns.get(col);
            store.columnsBeforePlacement.put(col, before == null ? new TreeMap<>() : new TreeMap<>(before));
        }
        if (state.m_60795_()) {
            store.blocks.remove(key);
            TreeMap<Integer, BlockState> column = store.columns.get(col);
            if (column != null) column.remove(pos.m_123342_());
        } else {
            store.blocks.put(key, state);
            store.columns.computeIfAbsent(col, k -> new TreeMap<>()).put(pos.m_123342_(), state);
        }
        if (newBlock.m_6724_(state)) store.randomTicking.add(key); else store.randomTicking.remove(key);
        if (state.m_60791_() > 0) store.lightSources.add(key); else store.lightSources.remove(key);

        // the old block reacts to its removal while its block entity is still there
        if (oldBlock != newBlock) {
            oldBlock.m_6810_(old, this, pos, state, (flags & 64) != 0);
            if (!(newBlock instanceof EntityBlock)) m_46747_(pos);
        }

        // block entity of the new block
        if (newBlock instanceof EntityBlock entityBlock) {
            BlockEntity be = m_7702_(pos);
            if (be == null || oldBlock != newBlock) {
                if (be != null) m_46747_(pos);
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) m_151523_(created);
            } else {
                be.m_155250_(state);
            }
        }

        newBlock.m_6807_(state, this, pos, old, (flags & 64) != 0);

        // neighbours adjust their shapes to the change
        if ((flags & 16) == 0 && updateDepth < 64) {
            updateDepth++;
            try {
                for (Direction dir : Direction.values()) {
                    BlockPos np = pos.m_121945_(dir);
                    BlockState ns = m_8055_(np);
                    if (ns.m_60795_()) continue;
                    BlockState updated = ns.m_60734_().m_7417_(ns, dir.m_122424_(), state, this, np, pos);
                    if (updated != ns) m_7731_(np, updated, flags & ~1);
                    else if ((flags & 1) != 0) ns.m_60734_().m_6861_(ns, this, np, newBlock, pos, false);
                }
            } finally {
                updateDepth--;
            }
        }
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** Puts a block entity at its position (it gets this world's server level and a ticker). */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        long key = pos.m_121878_();
        BlockEntity old = store.blockEntities.get(key);
        if (old != null && old != be) old.m_7651_();
        Level owner = store.server != null ? store.server : this;
        be.m_142339_(owner);
        store.blockEntities.put(key, be);
        store.tickers.remove(key);
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<?> ticker = entityBlock.m_142354_(owner, state, be.m_58903_());
            if (ticker != null) store.tickers.put(key, ticker);
        }
    }

    public void m_46747_(BlockPos pos) {
        long key = pos.m_121878_();
        BlockEntity be = store.blockEntities.remove(key);
        store.tickers.remove(key);
        if (be != null) be.m_7651_();
    }

    /** All block entities, in placement order. */
    public Collection<BlockEntity> blockEntities() {
        return new ArrayList<>(store.blockEntities.values());
    }

    /** Positions holding a non-air block. */
    public List<BlockPos> placedPositions() {
        List<BlockPos> out = new ArrayList<>();
        for (Long k : store.blocks.keySet()) out.add(BlockPos.m_122022_(k));
        return out;
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        if (progress < 0 || progress > 9) destroyProgress.remove(pos.m_7949_());
        else destroyProgress.put(pos.m_7949_(), progress);
    }

    // ---- light ----

    @Override
    public int m_45524_(BlockPos pos, int skyDarken) {
        int sky = m_45527_(pos) ? 15 - skyDarken : 0;
        return Math.max(blockLight(pos), Math.max(0, sky));
    }

    /** Block light: the strongest source minus its distance in blocks. */
    public int blockLight(BlockPos pos) {
        int best = 0;
        for (Long k : store.lightSources) {
            BlockPos src = BlockPos.m_122022_(k);
            int dist = Math.abs(src.m_123341_() - pos.m_123341_()) + Math.abs(src.m_123342_() - pos.m_123342_())
                    + Math.abs(src.m_123343_() - pos.m_123343_());
            best = Math.max(best, m_8055_(src).m_60791_() - dist);
        }
        return best;
    }

    // ---- biomes ----

    /** The holder of a biome key (one per key, shared by server and client view). */
    public Holder<Biome> biomeHolder(ResourceKey<Biome> key) {
        return store.biomeHolders.computeIfAbsent(key, k -> Holder.of(k, new Biome()));
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        Holder<Biome> h = store.columnBiomes.get(columnKey(pos.m_123341_(), pos.m_123343_()));
        if (h != null) return h;
        if (store.defaultBiome == null) store.defaultBiome = biomeHolder(Biomes.f_48202_);
        return store.defaultBiome;
    }

    /** Sets the biome of the column through pos. */
    public void setBiome(BlockPos pos, ResourceKey<Biome> key) {
        store.columnBiomes.put(columnKey(pos.m_123341_(), pos.m_123343_()), biomeHolder(key));
    }

    /** Sets the biome used where none was set. */
    public void setDefaultBiome(ResourceKey<Biome> key) {
        store.defaultBiome = biomeHolder(key);
    }

    // ---- entities ----

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        store.entities.put(entity.m_19879_(), entity);
        return true;
    }

    @Nullable
    public Entity m_6815_(int id) {
        Entity e = store.entities.get(id);
        return e == null || e.m_213877_() || !ofThisSide(e) ? null : e;
    }

    /** Live entities of this side, in the order they were added. */
    public List<Entity> entities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : store.entities.values()) if (!e.m_213877_() && ofThisSide(e)) out.add(e);
        return out;
    }

    /**
     * The store is shared, so each side sees its own players: the server skips entities living in
     * a client level (the local player), the client view skips the server's players.
     */
    protected boolean ofThisSide(Entity e) {
        if (f_46443_) return !(e instanceof ServerPlayer);
        return e.m_9236_() == null || !e.m_9236_().f_46443_;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    // ---- time ----

    public long m_46467_() { return store.gameTime; }

    public long m_46468_() { return store.dayTime; }

    public void setGameTime(long time) { store.gameTime = time; }

    public void setDayTime(long time) { store.dayTime = time; }

    /** Night from dusk (13000) to dawn (23000) of each 24000-tick day. */
    public boolean m_46462_() {
        long t = Math.floorMod(store.dayTime, 24000L);
        return t >= 13000L && t < 23000L;
    }

    public boolean m_46461_() { return !m_46462_(); }

    // ---- misc ----

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    @Nullable
    public MinecraftServer m_7654_() {
        return f_46443_ || store.server == null ? null : store.server.m_7654_();
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(1.5F);
    }

    public DamageSources m_269111_() {
        return new DamageSources();
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (store.server != null) store.server.scheduleBlockTick(pos, block, delay);
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        if (store.server != null) store.server.scheduleFluidTick(pos, fluid, delay);
    }

    // ---- sounds, particles, events (recorded) ----

    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound,
                              SoundSource source, float volume, float pitch) {}

    public record SentParticles(ParticleOptions options, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {}

    public record RecordedGameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {}

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        playedSounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    @Override
    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {
        gameEvents.add(new RecordedGameEvent(event, pos.m_7949_(), context));
    }
}
