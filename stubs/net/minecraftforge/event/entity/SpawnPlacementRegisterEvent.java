// Plain stand-in for Forge 1.20.1 (SpawnPlacementRegisterEvent): written from the mod's call sites.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus: places the natural spawn rule of entity types into SpawnPlacements. */
public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { REPLACE }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        SpawnPlacements.m_21754_(entityType, placementType, heightmap, predicate);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
