/*
 * Extends the quest-giving agent mob with a random letter that names each agent, the starter quest
 * list, and its own greeting and farewell sounds. The letter is picked once at spawn and saved and
 * restored with the entity. m_7755_ shows it only when no custom name is set.
 */
package com.rallavel.mod.entity;

import com.rallavel.mod.quest.Quest;
import com.rallavel.mod.quest.Quests;
import com.rallavel.mod.registry.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A field agent offering the starter quests from {@link Quests}. Each agent gets a random letter at spawn that is
 * used in its display name unless it has a custom name.
 */
public class FieldAgentEntity extends AgentRopoEntity {

    /**
     * Holds 23 letters and leaves out L, R and X, so spawn setup never picks those.
     */
    private static final String LETTERS = "ABCDEFGHIJKMNOPQSTUVWYZ";

    /**
     * Stays "A" for an agent that neither ran spawn setup nor loaded an AgentLetter tag.
     */
    private String agentLetter = "A";

    public FieldAgentEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public Component m_7755_() {
        if (this.m_8077_()) {
            return super.m_7755_();
        }
        // Passes the letter as an argument to the translation key, so the surrounding wording
        // comes from the language file.
        return Component.m_237110_("entity.rallavel.field_agent.named", this.agentLetter);
    }

    @Override
    public List<Quest> questPool() {
        return Quests.starters();
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // m_188503_ with the string length gives an index from 0 to 22, so each letter is equally
        // likely.
        this.agentLetter = String.valueOf(LETTERS.charAt(this.f_19796_.m_188503_(LETTERS.length())));
        return super.m_6518_(level, difficulty, spawnType, groupData, tag);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("AgentLetter", this.agentLetter);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without the key, the current letter is kept rather than cleared.
        if (tag.m_128441_("AgentLetter")) {
            this.agentLetter = tag.m_128461_("AgentLetter");
        }
    }

    @Override
    protected SoundEvent getGreetingSound() {
        return ModSounds.FIELD_AGENT_HELLO.get();
    }

    @Override
    public SoundEvent getFarewellSound() {
        return ModSounds.FIELD_AGENT_FAREWELL.get();
    }
}
