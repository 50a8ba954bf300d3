// Plain stand-in for Minecraft 1.20.1 (entity types, their builder and the vanilla types the mod names): written from the mod's call sites.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.PlainAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An entity type holds a factory, category, size, tracking range, update interval and fire flag,
 * and takes its id from the Forge registry or, failing that, from the name passed to build. Unlike
 * vanilla, the types below all keep the builder defaults of 5 chunks and 3 ticks.
 */
public class EntityType<T extends Entity> {

    /** Builds an entity of this type in a level. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    // Vanilla types the mod refers to. Ids follow the vanilla names.
    public static final EntityType<PlainAnimal> f_20452_ = vanilla("fox", PlainAnimal::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<PlainAnimal> f_20550_ = vanilla("bee", PlainAnimal::new, MobCategory.CREATURE, 0.7F, 0.6F);
    public static final EntityType<PlainAnimal> f_20517_ = vanilla("rabbit", PlainAnimal::new, MobCategory.CREATURE, 0.4F, 0.5F);
    public static final EntityType<PlainAnimal> f_20555_ = vanilla("chicken", PlainAnimal::new, MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<PlainAnimal> f_20557_ = vanilla("cow", PlainAnimal::new, MobCategory.CREATURE, 0.9F, 1.4F);
    /**
     * Vanilla gives item entities a tracking range of 6 and an update interval of 20, and gives
     * boats a range of 10; this helper sets neither, so they get 5 and 3.
     */
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<Boat> f_20552_ = vanilla("boat", Boat::new, MobCategory.MISC, 1.375F, 0.5625F);
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ =
            vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F);

    private static <T extends Entity> EntityType<T> vanilla(String id, @Nullable EntityFactory<T> factory, MobCategory category,
                                                           float width, float height) {
        EntityType<T> type = Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_(id);
        type.location = new ResourceLocation("minecraft", id);
        ForgeRegistries.ENTITY_TYPES.register(type.location, type);
        return type;
    }

    @Nullable private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final boolean fireImmune;
    private final String builtId;
    @Nullable private ResourceLocation location;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions,
                      int clientTrackingRange, int updateInterval, boolean fireImmune, String builtId) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.fireImmune = fireImmune;
        this.builtId = builtId;
    }

    /** create: a fresh entity in the level (not yet added), or null for types built elsewhere. */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** getDimensions */
    public EntityDimensions m_20680_() { return dimensions; }

    /** getWidth */
    public float m_20678_() { return dimensions.f_20377_; }

    /** getHeight */
    public float m_20679_() { return dimensions.f_20378_; }

    /** getCategory */
    public MobCategory m_20674_() { return category; }

    /** clientTrackingRange (chunks) */
    public int m_20681_() { return clientTrackingRange; }

    /** updateInterval (ticks) */
    public int m_20682_() { return updateInterval; }

    /** fireImmune */
    public boolean m_20672_() { return fireImmune; }

    /** The registry id (looked up in the Forge registry), falling back to the id given to build. */
    public ResourceLocation key() {
        if (location == null) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
            if (key != null) location = key;
        }
        return location != null ? location : new ResourceLocation("minecraft", builtId);
    }

    public String idString() { return key().toString(); }

    /** getDescriptionId: entity.namespace.path */
    public String m_20675_() {
        ResourceLocation key = key();
        return "entity." + key.m_135827_() + "." + key.m_135815_();
    }

    /** getDescription */
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }

    @Override
    public String toString() { return "EntityType[" + idString() + "]"; }

    public static class Builder<T extends Entity> {
        @Nullable private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean fireImmune;

        private Builder(@Nullable EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(@Nullable EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized: width then height in blocks */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** clientTrackingRange (chunks) */
        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        /** updateInterval (ticks) */
        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        /** fireImmune */
        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions, clientTrackingRange, updateInterval, fireImmune, id);
        }
    }
}
