package com.rallavel.mod.quests;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import standin.Host;

/** Shared steps for the agent tests: a stone floor, eggs, the open screen and its buttons. */
final class Agents {
    private Agents() {}

    /** A fresh world with a stone floor at y 63 and the player on it at (0.5, 64, 0.5). */
    static void boot() {
        Host.boot();
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) Host.level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        }
    }

    /** The player uses a spawn egg on the floor at (x, z); returns the entity it made. */
    static <T extends Entity> T egg(Item egg, Class<T> kind, int x, int z) {
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg));
        List<T> before = all(kind);
        Host.useItemOn(new BlockPos(x, 63, z), Direction.UP, InteractionHand.MAIN_HAND);
        return all(kind).stream().filter(e -> !before.contains(e)).findFirst().orElseThrow();
    }

    static <T extends Entity> List<T> all(Class<T> kind) {
        return Host.level.m_6443_(kind, new AABB(-100, -100, -100, 100, 200, 100), e -> true);
    }

    /** Empty-handed right click on the entity. */
    static void talk(Entity agent) {
        Host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Host.interactEntity(agent, InteractionHand.MAIN_HAND);
    }

    static Screen screen() {
        return Minecraft.m_91087_().f_91080_;
    }

    /** Draws a frame and returns the texts the screen drew. */
    static List<String> drawn() {
        Minecraft mc = Minecraft.m_91087_();
        mc.renderFrame(1.0F);
        return mc.lastGui.texts;
    }

    static String text(String key) {
        return Component.m_237115_(key).getString();
    }

    /** Clicks row i of the quest list (rows 22 px apart, from 24 px below the panel's top). */
    static void selectQuest(int i) {
        Screen s = screen();
        s.m_6375_((s.f_96543_ - 230) / 2 + 20, (s.f_96544_ - 166) / 2 + 26 + 22 * i, 0);
    }

    /** Draws a frame (which labels the buttons), then clicks the button labelled with the key. */
    static boolean press(String key) {
        drawn();
        Screen s = screen();
        AbstractWidget b = s.m_6702_().stream().filter(w -> w.m_6035_().getString().equals(text(key)))
                .findFirst().orElseThrow(() -> new AssertionError("no button " + key));
        return s.m_6375_(b.m_252754_() + 1, b.m_252907_() + 1, 0);
    }

    /** A click on a slot of the open menu, made on the client's menu as the player does. */
    static void click(int slot, ClickType type) {
        Host.localPlayer.f_36096_.m_150399_(slot, 0, type, Host.localPlayer);
    }

    static long played(SoundEvent sound) {
        return Host.level.playedSounds.stream().filter(p -> p.sound() == sound).count();
    }

    static int count(Item item) {
        return Host.player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }
}
