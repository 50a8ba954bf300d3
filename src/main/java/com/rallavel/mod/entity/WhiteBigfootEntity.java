package com.rallavel.mod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * White-fur Bigfoot variant. Shares all of {@link BigfootEntity}'s behaviour
 * and only forces the {@link FurColor#WHITE} fur color after the base variant
 * roll.
 */
public class WhiteBigfootEntity extends BigfootEntity {

    public WhiteBigfootEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void assignVariant(ServerLevelAccessor level, MobSpawnType reason, boolean isGroupMember) {
        // super runs first so its random fur roll happens and is then overwritten; calling
        // setColor before super would let the roll win.
        super.assignVariant(level, reason, isGroupMember);
        // Override the random fur roll — the species is WHITE: not negotiable.
        setColor(FurColor.WHITE);
        // Elders are always white as well.
        if (isElder()) setColor(FurColor.WHITE);
    }
}
