// Plain stand-in for Forge 1.20.1 (EntityAttributeCreationEvent): written from the mod's call sites.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus: each living entity type of the mod gets its default attributes here. */
public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier attributes) {
        if (DefaultAttributes.m_22301_(entity)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        DefaultAttributes.put(entity, attributes);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
