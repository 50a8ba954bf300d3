package com.rallavel.mod.entity;

import com.rallavel.mod.network.ClientboundOpenQuestScreenPacket;
import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.quest.Quest;
import com.rallavel.mod.quest.Quests;
import com.rallavel.mod.registry.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Agent Ropo, the quest giver at the primary field station. Interacting opens the quest screen
 * with his pool; closing it plays his farewell (ServerboundQuestScreenClosedPacket).
 */
public class AgentRopoEntity extends AgentEntity {

    public AgentRopoEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Ropo offers every quest; the screen shows mid-tier ones as locked until enough starters are
     * done. Field agents override this with the starters only.
     */
    public List<Quest> questPool() {
        return Quests.all();
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Dead or panicking agents don't talk.
        if (!this.m_6084_() || isPanicking()) return super.m_6071_(player, hand);
        if (m_9236_().f_46443_) return InteractionResult.m_19078_(true);

        if (player instanceof ServerPlayer serverPlayer) {
            // Cooldown-gated greeting on open.
            if (canPlayGreeting()) {
                SoundEvent g = pickGreetingLine(getGreetingLines());
                if (g != null) {
                    m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            g, SoundSource.NEUTRAL, 1f, 1f);
                }
                markGreetingPlayed();
            }
            ModNetwork.sendToPlayer(serverPlayer, ClientboundOpenQuestScreenPacket.of(this, serverPlayer));
        }
        return InteractionResult.m_19078_(false);
    }

    private SoundEvent[] getGreetingLines() {
        SoundEvent g = getGreetingSound();
        return g == null ? new SoundEvent[0] : new SoundEvent[]{g};
    }

    @Nullable
    protected SoundEvent getGreetingSound() {
        return ModSounds.AGENT_ROPO_HELLO.get();
    }

    @Nullable
    public SoundEvent getFarewellSound() {
        return ModSounds.AGENT_ROPO_FAREWELL.get();
    }
}
