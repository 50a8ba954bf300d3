/*
 * Agent X fills in OutpostTraderEntity's three hooks: trade offers for a level, plus greeting and
 * farewell sounds taken from ModSounds.
 */
package com.rallavel.mod.entity;

import com.rallavel.mod.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/** Agent X, the field-station agent who hands out batteries, with the offers of AgentXTrades. */
public class AgentXEntity extends OutpostTraderEntity {

    public AgentXEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * AgentXTrades.buildOffers receives this entity's f_19796_ alongside the level, which the
     * OutpostTrades builders used by the other agents are not given.
     */
    @Override
    protected MerchantOffers buildOffers(int level) {
        return AgentXTrades.buildOffers(level, this.f_19796_);
    }

    @Override
    protected SoundEvent getGreetingSound() {
        return ModSounds.AGENT_X_HELLO.get();
    }

    @Override
    protected SoundEvent getFarewellSound() {
        return ModSounds.AGENT_X_FAREWELL.get();
    }
}
