// Plain stand-in for Minecraft 1.20.1 (block behaviour + Properties): written from the mod's call sites.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The overridable per-state behaviour of a block; BlockState forwards to these. */
public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    /** The settings this block was built with. */
    public Properties properties() {
        return f_60439_;
    }

    /** getShape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83144_();
    }

    /** getCollisionShape: the outline shape, or nothing for blocks without collision */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return f_60439_.hasCollision ? state.m_60651_(level, pos, ctx) : Shapes.m_83040_();
    }

    /** canSurvive */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** use */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** updateShape */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos, boolean moving) {
    }

    /** randomTick: by default the same as a scheduled tick */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        m_213897_(state, level, pos, random);
    }

    /** tick (scheduled) */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** entityInside */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
    }

    /** onRemove: a block entity goes with its block */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** StatePredicate */
    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    /** The settings a block is built with; each setter returns this builder. */
    public static class Properties {
        public MapColor mapColor = MapColor.f_283808_;
        public boolean hasCollision = true;
        public SoundType soundType = SoundType.f_56742_;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public float explosionResistance;
        public float destroyTime;
        public boolean requiresCorrectToolForDrops;
        public boolean isRandomlyTicking;
        public boolean canOcclude = true;
        public boolean isAir;
        public boolean liquid;
        public boolean replaceable;
        public boolean ignitedByLava;
        public boolean spawnParticlesOnBreak = true;
        public PushReaction pushReaction = PushReaction.NORMAL;
        /**
         * This stub's default suffocation and view-blocking tests use canOcclude and the
         * solid-render check, while Minecraft's defaults test for a full-cube collision shape that
         * blocks motion.
         */
        public StatePredicate isSuffocating = (s, g, p) -> s.m_60815_() && s.m_60804_(g, p);
        public StatePredicate isViewBlocking = (s, g, p) -> s.m_60815_() && s.m_60804_(g, p);
        /** Extra state properties for the stand-in's plain vanilla blocks (added on top of m_7926_). */
        public final List<Property<?>> extraStateProperties = new ArrayList<>();

        protected Properties() {
        }

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** copy: every setting of another block */
        public static Properties m_60926_(BlockBehaviour other) {
            Properties o = other.f_60439_;
            Properties p = new Properties();
            p.mapColor = o.mapColor;
            p.hasCollision = o.hasCollision;
            p.soundType = o.soundType;
            p.lightEmission = o.lightEmission;
            p.explosionResistance = o.explosionResistance;
            p.destroyTime = o.destroyTime;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
            p.isRandomlyTicking = o.isRandomlyTicking;
            p.canOcclude = o.canOcclude;
            p.isAir = o.isAir;
            p.liquid = o.liquid;
            p.replaceable = o.replaceable;
            p.ignitedByLava = o.ignitedByLava;
            p.spawnParticlesOnBreak = o.spawnParticlesOnBreak;
            p.pushReaction = o.pushReaction;
            p.isSuffocating = o.isSuffocating;
            p.isViewBlocking = o.isViewBlocking;
            return p;
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** noCollission (also stops occlusion) */
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** instabreak */
        public Properties m_60966_() {
            return m_60913_(0.0F, 0.0F);
        }

        /** strength(hardness and resistance) */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** strength(hardness, resistance) */
        public Properties m_60913_(float hardness, float resistance) {
            this.destroyTime = hardness;
            this.explosionResistance = Math.max(0.0F, resistance);
            return this;
        }

        /** randomTicks */
        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            this.soundType = sound;
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            this.lightEmission = light;
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        /** noParticlesOnBreak */
        public Properties m_222994_() {
            this.spawnParticlesOnBreak = false;
            return this;
        }

        /** pushReaction */
        public Properties m_278166_(PushReaction reaction) {
            this.pushReaction = reaction;
            return this;
        }

        /** ignitedByLava */
        public Properties m_278183_() {
            this.ignitedByLava = true;
            return this;
        }

        /** isSuffocating */
        public Properties m_60960_(StatePredicate predicate) {
            this.isSuffocating = predicate;
            return this;
        }

        /** isViewBlocking */
        public Properties m_60971_(StatePredicate predicate) {
            this.isViewBlocking = predicate;
            return this;
        }

        /** air: no collision, replaceable, counts as air */
        public Properties air() {
            // This stub's air() also turns on replaceable and turns off collision and occlusion,
            // while Minecraft's air() only sets isAir, and its air blocks add those settings
            // through separate builder calls.
            this.isAir = true;
            this.replaceable = true;
            return m_60910_();
        }

        /** liquid (water, lava) */
        public Properties liquid() {
            this.liquid = true;
            return this;
        }

        /** replaceable (placing a block overwrites it) */
        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        /** Adds state properties to a plain vanilla Block built with these settings. */
        public Properties stateProperties(Property<?>... props) {
            this.extraStateProperties.addAll(List.of(props));
            return this;
        }
    }
}
