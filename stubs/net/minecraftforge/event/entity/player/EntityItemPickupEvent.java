// Plain stand-in for Forge 1.20.1 (EntityItemPickupEvent): written from the mod's call sites.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/** Fired before a player takes an item entity; canceling it leaves the item on the ground. */
public class EntityItemPickupEvent extends PlayerEvent {
    private final ItemEntity item;

    public EntityItemPickupEvent(Player player, ItemEntity item) {
        super(player);
        this.item = item;
    }

    public ItemEntity getItem() {
        return item;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
