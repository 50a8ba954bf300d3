/*
 * Models a bush whose AGE value drives its shape, its growth and what a right-click yields, with
 * the supplied berry item used for both picking and m_7397_. Growth has two paths that both stop
 * at 3. m_214148_ adds one age step unconditionally. m_213898_ adds one only after a light check
 * on the block above and the Forge crop hooks. A right-click at age 2 or 3 drops berries and sets
 * AGE back to 1, so a picked bush must grow two steps to ripen again. The spiky flag alone decides
 * whether m_7892_ does anything at all.
 */
package com.rallavel.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;

/**
 * Wild berry bush, aged 0..3. Right-clicking a grown bush drops berries and
 * resets it to age 1. {@code spiky} bushes slow and hurt entities moving
 * through them. Grows slowly via bonemeal/random ticks.
 */
public class BerryBushBlock extends BushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.f_61407_;

    private static final VoxelShape SAPLING_SHAPE = Block.m_49796_(3, 0, 3, 13, 8, 13);
    private static final VoxelShape MID_SHAPE = Block.m_49796_(1, 0, 1, 15, 16, 15);

    /**
     * A Supplier, so the item is only resolved when get() is called while picking or building the
     * item stack, not when the block is constructed.
     */
    private final java.util.function.Supplier<? extends net.minecraft.world.item.Item> berry;
    private final boolean spiky;

    public BerryBushBlock(Properties props, java.util.function.Supplier<? extends net.minecraft.world.item.Item> berry, boolean spiky) {
        super(props);
        this.berry = berry;
        this.spiky = spiky;
        // A new bush starts at age 0, the small SAPLING_SHAPE, and needs three growth steps before
        // it is ripe.
        m_49959_(f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    public net.minecraft.world.item.ItemStack m_7397_(net.minecraft.world.level.BlockGetter level, BlockPos pos, BlockState state) {
        // Always one berry, whatever the bush's age.
        return new net.minecraft.world.item.ItemStack(berry.get());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Age 0 gets SAPLING_SHAPE, ages 1 and 2 get MID_SHAPE, and only age 3 falls through to
        // the BushBlock shape.
        if (state.m_61143_(AGE) == 0) return SAPLING_SHAPE;
        return state.m_61143_(AGE) < 3 ? MID_SHAPE : super.m_5940_(state, level, pos, ctx);
    }

    // ---- growth -----------------------------------------------------------

    // Only bushes that can still grow need random ticks.
    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(AGE) < 3;
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Uses the same age < 3 test as the random-tick check, so a ripe bush answers false here,
        // while m_214167_ below returns true for every state.
        return state.m_61143_(AGE) < 3;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int age = state.m_61143_(AGE);
        // Math.min caps the result. For example, age 2 becomes 3, and age 3 stays 3 if this is
        // ever called on a ripe bush.
        int next = Math.min(3, age + 1);
        level.m_7731_(pos, state.m_61124_(AGE, next), 2);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(AGE);
        if (age >= 3) return;
        // The light value at the block above must be at least 9 before the Forge hook is
        // consulted. The hook gets random.m_188503_(5) == 0 as its default answer, and
        // onCropsGrowPost fires only after the new state is actually set.
        if (level.m_45524_(pos.m_7494_(), 0) >= 9
                && ForgeHooks.onCropsGrowPre(level, pos, state, random.m_188503_(5) == 0)) {
            BlockState grown = state.m_61124_(AGE, age + 1);
            level.m_7731_(pos, grown, 2);
            ForgeHooks.onCropsGrowPost(level, pos, grown);
        }
    }

    // ---- hazards + interaction --------------------------------------------

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!spiky) return;
        // Only LivingEntity instances are affected, and the two listed EntityType values are
        // exempt from both the slowdown and the damage.
        if (entity instanceof LivingEntity && entity.m_6095_() != EntityType.f_20452_
                && entity.m_6095_() != EntityType.f_20550_) {
            // Applied before the age and movement checks, so bushes at ages 0 and 1 still slow
            // entities even though they never hurt them.
            entity.m_7601_(state, new Vec3(0.8, 0.75, 0.8));
            // Damage needs age 2 or more, level.f_46443_ false, and a current x or z position that
            // differs from the entity's f_19790_ or f_19792_ field.
            if (!level.f_46443_ && state.m_61143_(AGE) >= 2
                    && (entity.f_19790_ != entity.m_20185_() || entity.f_19792_ != entity.m_20189_())) {
                double dx = Math.abs(entity.m_20185_() - entity.f_19790_);
                double dz = Math.abs(entity.m_20189_() - entity.f_19792_);
                // Either axis passing 0.003 is enough. For example, dx 0.002 with dz 0.001 deals
                // nothing, while dx 0.004 deals 1.0F from the level's m_269555_ source.
                if (dx >= 0.003 || dz >= 0.003) {
                    entity.m_6469_(level.m_269111_().m_269555_(), 1.0F);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int age = state.m_61143_(AGE);
        boolean ripe = age == 3;
        // Bone meal on a bush that is not ripe goes to the item, so it grows the bush instead.
        if (!ripe && player.m_21120_(hand).m_150930_(net.minecraft.world.item.Items.f_42499_)) return InteractionResult.PASS;
        // Ages 2 and 3 yield berries; ages 0 and 1 skip picking and go to the BushBlock handling
        // at the end.
        if (age > 1) {
            // A ripe bush drops 2 plus random.m_188503_(2) berries; an age 2 bush drops exactly
            // one.
            int count = ripe ? 2 + level.f_46441_.m_188503_(2) : 1;
            Block.m_49840_(level, pos, new net.minecraft.world.item.ItemStack(berry.get(), count));
            level.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_12457_,
                    net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
            // Resetting to 1 rather than 0 keeps MID_SHAPE and leaves two growth steps until ripe.
            BlockState newState = state.m_61124_(AGE, 1);
            level.m_7731_(pos, newState, 2);
            level.m_220407_(net.minecraft.world.level.gameevent.GameEvent.f_157792_, pos,
                    net.minecraft.world.level.gameevent.GameEvent.Context.m_223719_(player, newState));
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering AGE here is what lets the constructor's default state and every
        // m_61124_(AGE, ...) call in this class use the property.
        builder.m_61104_(AGE);
    }
}
