// Plain stand-in for Forge 1.20.1 (EntityAttributeCreationEvent): written from the mod's call sites.
package net.minecraftforge.event.entity;

import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus: each living entity type of the mod gets its attribute set here. */
public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        this.map = map;
    }

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier attributes) {
        if (map.putIfAbsent(entity, attributes) != null) throw new IllegalStateException("Duplicate attributes for " + entity);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
