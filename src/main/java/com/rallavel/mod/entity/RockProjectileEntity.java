package com.rallavel.mod.entity;

import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Thrown rock. Deals impact damage on entity hit, triggers the hit-by-rock
 * criterion for players, and places a {@link Blocks#f_50652_} in the free
 * space next to the block it hits.
 */
public class RockProjectileEntity extends ThrowableItemProjectile {

    public RockProjectileEntity(EntityType<? extends RockProjectileEntity> type, Level level) {
        super(type, level);
    }

    public RockProjectileEntity(Level level, LivingEntity shooter) {
        super(ModEntities.ROCK.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() { return Items.f_42594_; }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        // 3.0 damage on every entity hit, not only living ones, applied before the player check.
        hit.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 3.0f);
        // The criterion fires only for a ServerPlayer.
        if (hit.m_82443_() instanceof ServerPlayer sp) {
            ModCriteria.HIT_BY_ROCK.m_222618_(sp);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        // Place a block in the air space on the hit face.
        if (!this.m_9236_().f_46443_) {
            // The target is the neighbour across the hit face, not the struck block.
            BlockPos pos = hit.m_82425_().m_121945_(hit.m_82434_());
            // Only a spot passing m_60795_ receives the block, so nothing already there is
            // replaced.
            if (this.m_9236_().m_8055_(pos).m_60795_()) {
                this.m_9236_().m_46597_(pos, Blocks.f_50652_.m_49966_());
            }
        }
    }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        // super runs first so hit handling finishes before the rock is discarded, and only where
        // f_46443_ is false.
        if (!this.m_9236_().f_46443_) this.m_146870_();
    }
}
