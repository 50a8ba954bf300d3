/*
 * Declares the mod's entity types through a Forge deferred register: two Bigfoot kinds, a deer, a
 * thrown rock and six agents. Each type is built lazily inside its supplier from a constructor
 * reference, a spawn category, a hitbox and a tracking range. The RegistryObject fields resolve
 * only after registration, so other code may call get() on them only from then on.
 */
package com.rallavel.mod.registry;

import com.rallavel.mod.entity.AgentJEntity;
import com.rallavel.mod.entity.AgentNEntity;
import com.rallavel.mod.entity.AgentRopoEntity;
import com.rallavel.mod.entity.AgentTEntity;
import com.rallavel.mod.entity.AgentXEntity;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.entity.FieldAgentEntity;
import com.rallavel.mod.entity.RockProjectileEntity;
import com.rallavel.mod.entity.WhiteBigfootEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each final build call is passed the same id string that the entry is registered under; a rename
 * should change both together.
 */
public class ModEntities {
    /**
     * Entity types land under the "rallavel" namespace, and nothing is created until this register
     * is handed the mod event bus. The rock is the only MISC type here, so it is kept apart from
     * the mob spawn categories, and it alone has a shorter tracking range of 6 and one extra
     * builder setting of 10.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "rallavel");

    /**
     * The first pair is width then height in blocks, giving a 3 by 6 box; 10 is the client
     * tracking range in chunks. CREATURE places the Bigfoot in the passive-mob spawn category.
     */
    public static final RegistryObject<EntityType<BigfootEntity>> BIGFOOT =
            ENTITY_TYPES.register("bigfoot", () ->
                    EntityType.Builder.<BigfootEntity>m_20704_(BigfootEntity::new, MobCategory.CREATURE)
                            .m_20699_(3.0F, 6.0F)
                            .m_20702_(10)
                            .m_20712_("bigfoot"));

    /** The White Bigfoot variant — same hitbox and tracking range as the
     *  base Bigfoot. */
    public static final RegistryObject<EntityType<com.rallavel.mod.entity.WhiteBigfootEntity>> WHITE_BIGFOOT =
            ENTITY_TYPES.register("white_bigfoot", () ->
                    EntityType.Builder.<com.rallavel.mod.entity.WhiteBigfootEntity>m_20704_(
                                    com.rallavel.mod.entity.WhiteBigfootEntity::new, MobCategory.CREATURE)
                            .m_20699_(3.0F, 6.0F)
                            .m_20702_(10)
                            .m_20712_("white_bigfoot"));

    /** Wild deer. */
    public static final RegistryObject<EntityType<DeerEntity>> DEER =
            ENTITY_TYPES.register("deer", () ->
                    EntityType.Builder.<DeerEntity>m_20704_(DeerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.9F, 1.5F)
                            .m_20702_(10)
                            .m_20712_("deer"));

    /** Thrown-rock projectile. */
    public static final RegistryObject<EntityType<RockProjectileEntity>> ROCK =
            ENTITY_TYPES.register("rock", () ->
                    EntityType.Builder.<RockProjectileEntity>m_20704_(RockProjectileEntity::new,
                                    MobCategory.MISC)
                            .m_20699_(0.4F, 0.4F)
                            .m_20702_(6)
                            .m_20717_(10)
                            .m_20712_("rock"));

    /** The agent entities; all six share a player-sized hitbox. */
    public static final RegistryObject<EntityType<AgentXEntity>> AGENT_X =
            ENTITY_TYPES.register("agent_x", () ->
                    EntityType.Builder.<AgentXEntity>m_20704_(AgentXEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F).m_20702_(10)
                            .m_20712_("agent_x"));
    /**
     * Like AGENT_X, every agent uses CREATURE and tracking range 10; only the constructor
     * reference and the id differ, so a new agent is one copied block with both changed.
     */
    public static final RegistryObject<EntityType<AgentRopoEntity>> AGENT_ROPO =
            ENTITY_TYPES.register("agent_ropo", () ->
                    EntityType.Builder.<AgentRopoEntity>m_20704_(AgentRopoEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F).m_20702_(10)
                            .m_20712_("agent_ropo"));
    public static final RegistryObject<EntityType<FieldAgentEntity>> FIELD_AGENT =
            ENTITY_TYPES.register("field_agent", () ->
                    EntityType.Builder.<FieldAgentEntity>m_20704_(FieldAgentEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F).m_20702_(10)
                            .m_20712_("field_agent"));
    public static final RegistryObject<EntityType<AgentTEntity>> AGENT_T =
            ENTITY_TYPES.register("agent_t", () ->
                    EntityType.Builder.<AgentTEntity>m_20704_(AgentTEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F).m_20702_(10)
                            .m_20712_("agent_t"));
    public static final RegistryObject<EntityType<AgentJEntity>> AGENT_J =
            ENTITY_TYPES.register("agent_j", () ->
                    EntityType.Builder.<AgentJEntity>m_20704_(AgentJEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F).m_20702_(10)
                            .m_20712_("agent_j"));
    public static final RegistryObject<EntityType<AgentNEntity>> AGENT_N =
            ENTITY_TYPES.register("agent_n", () ->
                    EntityType.Builder.<AgentNEntity>m_20704_(AgentNEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F).m_20702_(10)
                            .m_20712_("agent_n"));
}
