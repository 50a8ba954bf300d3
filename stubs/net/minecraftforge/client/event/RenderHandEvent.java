// Plain stand-in for Forge 1.20.1 (RenderHandEvent): written from the mod's call sites.
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/** Fired before a first-person hand is drawn; canceling skips that hand. */
public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    private final ItemStack stack;
    private final float partialTick;

    public RenderHandEvent(InteractionHand hand, ItemStack stack, float partialTick) {
        this.hand = hand;
        this.stack = stack;
        this.partialTick = partialTick;
    }

    public InteractionHand getHand() { return hand; }

    public ItemStack getItemStack() { return stack; }
}
