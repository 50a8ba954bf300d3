/*
 * Agent N supplies OutpostTraderEntity's three hooks: a trade offer list for a given level, plus a
 * greeting sound and a farewell sound from ModSounds.
 */
package com.rallavel.mod.entity;

import com.rallavel.mod.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/** Agent N, the snowline camp trader, with the offers of OutpostTrades.agentN. */
public class AgentNEntity extends OutpostTraderEntity {

    public AgentNEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * The level goes straight through to OutpostTrades.agentN, which alone decides the offers at
     * each level.
     */
    @Override
    protected MerchantOffers buildOffers(int level) {
        return OutpostTrades.agentN(level);
    }

    @Override
    protected SoundEvent getGreetingSound() {
        return ModSounds.AGENT_N_HELLO.get();
    }

    @Override
    protected SoundEvent getFarewellSound() {
        return ModSounds.AGENT_N_FAREWELL.get();
    }
}
