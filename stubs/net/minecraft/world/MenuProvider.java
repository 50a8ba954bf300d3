// Plain stand-in for Minecraft 1.20.1 (something that opens a menu): written from the mod's call sites.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    /** getDisplayName: the screen's title. */
    Component m_5446_();
}
