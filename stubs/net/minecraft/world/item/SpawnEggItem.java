// Plain stand-in for Minecraft 1.20.1 (spawn egg): written from the mod's call sites.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    @Nullable private final EntityType<?> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> type, int backgroundColor, int highlightColor,
                        Item.Properties properties) {
        super(properties);
        this.defaultType = type;
    }

    /** getType: the entity type the egg spawns. */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        return defaultType;
    }

    /**
     * useOn: spawns the entity on the clicked face (or in the clicked block when it is air),
     * runs finalizeSpawn for mobs as a SPAWN_EGG spawn, and uses up the egg outside creative.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!(level instanceof ServerLevel server)) return InteractionResult.SUCCESS;
        ItemStack stack = context.m_43722_();
        BlockPos clicked = context.m_8083_();
        BlockPos at = level.m_8055_(clicked).m_60795_() ? clicked : clicked.m_121945_(context.m_43719_());
        EntityType<?> type = m_43228_(stack.m_41783_());
        if (type == null) return InteractionResult.FAIL;
        Entity entity = type.m_20615_(server);
        if (entity == null) return InteractionResult.FAIL;
        float yaw = level.f_46441_.m_188501_() * 360.0F;
        entity.m_7678_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5, yaw, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(server, server.m_6436_(at), MobSpawnType.SPAWN_EGG, null, null);
        }
        server.m_7967_(entity);
        Player player = context.m_43723_();
        if (player == null || !player.m_7500_()) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
