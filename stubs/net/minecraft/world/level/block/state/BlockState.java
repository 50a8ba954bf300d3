// Plain stand-in for Minecraft 1.20.1 (block state): written from the mod's call sites.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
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
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block with one value per property. Behaviour questions go to the block. */
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    private BlockBehaviour.Properties props() {
        return f_61112_.properties();
    }

    /** getBlock */
    public Block m_60734_() { return f_61112_; }

    /** is(Block) */
    public boolean m_60713_(Block block) { return f_61112_ == block; }

    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(f_61112_); }

    /** isAir */
    public boolean m_60795_() { return props().isAir; }

    /** liquid */
    public boolean m_278721_() { return props().liquid; }

    /** canBeReplaced (by placing a block into it) */
    public boolean m_247087_() { return props().replaceable; }

    /** canOcclude */
    public boolean m_60815_() { return props().canOcclude; }

    /** hasBlockEntity */
    public boolean m_155947_() { return f_61112_ instanceof EntityBlock; }

    /** getLightEmission */
    public int m_60791_() { return props().lightEmission.applyAsInt(this); }

    /** getDestroySpeed */
    public float m_60800_(BlockGetter level, BlockPos pos) { return props().destroyTime; }

    /** getSoundType */
    public SoundType m_60827_() { return props().soundType; }

    /** getMapColor */
    public MapColor m_284242_(BlockGetter level, BlockPos pos) { return props().mapColor; }

    /** getPistonPushReaction */
    public PushReaction m_60811_() { return props().pushReaction; }

    /** getRenderShape */
    public RenderShape m_60799_() { return f_61112_.m_7514_(this); }

    /** requiresCorrectToolForDrops */
    public boolean m_60834_() { return props().requiresCorrectToolForDrops; }

    /** getShape */
    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return f_61112_.m_5940_(this, level, pos, ctx);
    }

    /** getShape, without a context */
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return m_60651_(level, pos, CollisionContext.m_82749_());
    }

    /** getCollisionShape */
    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return f_61112_.m_5939_(this, level, pos, ctx);
    }

    /** getCollisionShape, without a context */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return m_60742_(level, pos, CollisionContext.m_82749_());
    }

    /** isFaceSturdy: the collision shape covers the whole face on that side */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        VoxelShape shape = m_60812_(level, pos);
        // This stub tests only the bounding box of the collision shape, so a hollow or L-shaped
        // shape whose box spans the face counts as sturdy, while Minecraft checks that the support
        // shape itself covers the face, and that shape is the collision shape by default.
        if (shape.m_83281_()) return false;
        AABB b = shape.m_83215_();
        double eps = 1.0E-6;
        boolean xFull = b.f_82288_ <= eps && b.f_82291_ >= 1 - eps;
        boolean yFull = b.f_82289_ <= eps && b.f_82292_ >= 1 - eps;
        boolean zFull = b.f_82290_ <= eps && b.f_82293_ >= 1 - eps;
        return switch (face) {
            case UP -> b.f_82292_ >= 1 - eps && xFull && zFull;
            case DOWN -> b.f_82289_ <= eps && xFull && zFull;
            case NORTH -> b.f_82290_ <= eps && xFull && yFull;
            case SOUTH -> b.f_82293_ >= 1 - eps && xFull && yFull;
            case WEST -> b.f_82288_ <= eps && yFull && zFull;
            case EAST -> b.f_82291_ >= 1 - eps && yFull && zFull;
        };
    }

    /** isSolidRender: an opaque full cube */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        if (!props().canOcclude) return false;
        // This stub compares only the bounding box with the unit cube, while Minecraft requires
        // the occlusion shape itself to be a full block, so shapes with gaps inside a full box
        // differ.
        VoxelShape shape = m_60808_(level, pos);
        if (shape.m_83281_()) return false;
        AABB b = shape.m_83215_();
        return b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0
                && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1;
    }

    /** isSolid: a collision box that fills most of the block, or is full height */
    public boolean m_280296_() {
        // This stub passes a null level where Minecraft passes an empty block getter, and it has
        // none of Minecraft's forceSolidOn or forceSolidOff settings that override the size test
        // below.
        VoxelShape shape = m_60812_(null, new BlockPos(0, 0, 0));
        if (shape.m_83281_()) return false;
        AABB b = shape.m_83215_();
        double xs = b.f_82291_ - b.f_82288_, ys = b.f_82292_ - b.f_82289_, zs = b.f_82293_ - b.f_82290_;
        return (xs + ys + zs) / 3.0 >= 0.7291666666666666 || ys >= 1.0;
    }

    /** isRandomlyTicking */
    public boolean m_60823_() { return f_61112_.m_6724_(this); }

    /** randomTick */
    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) {
        f_61112_.m_213898_(this, level, pos, random);
    }

    /** tick (scheduled) */
    public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) {
        f_61112_.m_213897_(this, level, pos, random);
    }

    /** canSurvive */
    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return f_61112_.m_7898_(this, level, pos);
    }

    /** use */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** updateShape: this state's answer to a change of the neighbour on one side */
    public BlockState m_60728_(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return f_61112_.m_7417_(this, direction, neighbour, level, pos, neighbourPos);
    }

    /** neighborChanged */
    public void m_60690_(Level level, BlockPos pos, Block from, BlockPos fromPos, boolean moving) {
        f_61112_.m_6861_(this, level, pos, from, fromPos, moving);
    }

    /** entityInside */
    public void m_60682_(Level level, BlockPos pos, Entity entity) {
        f_61112_.m_7892_(this, level, pos, entity);
    }

    /** onPlace */
    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean moving) {
        f_61112_.m_6807_(this, level, pos, oldState, moving);
    }

    /** onRemove */
    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moving) {
        f_61112_.m_6810_(this, level, pos, newState, moving);
    }
}
