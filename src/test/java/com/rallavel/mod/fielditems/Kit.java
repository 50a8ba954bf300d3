package com.rallavel.mod.fielditems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import standin.Host;

/** Small shared steps for the field item tests. */
final class Kit {
    private Kit() {}

    /** A fresh world with a stone floor under the player (y 63, 97 blocks wide) so nobody falls off. */
    static void boot() {
        Host.boot();
        for (int x = -48; x <= 48; x++) {
            for (int z = -48; z <= 48; z++) {
                Host.level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
            }
        }
    }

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

    /** Clicks the button with this label on the open screen, as the mouse would. */
    static void click(String key) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        String label = Component.m_237115_(key).getString();
        for (AbstractWidget w : screen.m_6702_()) {
            if (w.m_6035_().getString().equals(label)) {
                screen.m_6375_(w.m_252754_() + 1, w.m_252907_() + 1, 0);
                return;
            }
        }
        throw new AssertionError("no button " + key);
    }

    static boolean told(String key) {
        String text = Component.m_237115_(key).getString();
        return Host.player.receivedMessages.stream().anyMatch(m -> m.getString().equals(text));
    }
}
