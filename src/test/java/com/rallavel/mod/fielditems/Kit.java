package com.rallavel.mod.fielditems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import standin.Host;

/** Small shared steps for the field item tests. */
final class Kit {
    private Kit() {}

    static ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        Host.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Puts an armour piece on by using it, as a player does. */
    static void wear(Item piece) {
        hold(piece);
        Host.useItem(InteractionHand.MAIN_HAND);
    }

    static void sneak(boolean down) {
        Host.player.m_20260_(down);
        Host.localPlayer.m_20260_(down);
    }

    /** How many items of this kind the player carries. */
    static int count(Item item) {
        return Host.player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    static ItemStack find(Item item) {
        return Host.player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).findFirst().orElse(ItemStack.f_41583_);
    }

    static boolean told(String key) {
        String text = Component.m_237115_(key).getString();
        return Host.player.receivedMessages.stream().anyMatch(m -> m.getString().equals(text));
    }
}
