// Plain stand-in for Forge 1.20.1 (SpawnPlacementRegisterEvent): written from the mod's call sites.
package net.minecraftforge.event.entity;

import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus: places the natural spawn rule of entity types. */
public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { AND, OR, REPLACE }

    public record Placement(SpawnPlacements.Type type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<?> predicate) {
    }

    private final Map<EntityType<?>, Placement> placements;

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, Placement> placements) {
        this.placements = placements;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        // The mod's types have no vanilla rule, so every operation sets the rule it is given.
        placements.put(entityType, new Placement(placementType, heightmap, predicate));
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
