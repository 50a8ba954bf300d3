/*
 * Agent J fills in the three hooks OutpostTraderEntity calls: the offers for a trade level, and
 * the sounds played on greeting and on farewell, both taken from ModSounds.
 */
package com.rallavel.mod.entity;

import com.rallavel.mod.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/** Agent J, the second ranger outpost trader, with the offers of OutpostTrades.agentJ. */
public class AgentJEntity extends OutpostTraderEntity {

    public AgentJEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * The level is passed on unchanged; what each level offers is decided by OutpostTrades.agentJ.
     */
    @Override
    protected MerchantOffers buildOffers(int level) {
        return OutpostTrades.agentJ(level);
    }

    @Override
    protected SoundEvent getGreetingSound() {
        return ModSounds.AGENT_J_HELLO.get();
    }

    @Override
    protected SoundEvent getFarewellSound() {
        return ModSounds.AGENT_J_FAREWELL.get();
    }
}
