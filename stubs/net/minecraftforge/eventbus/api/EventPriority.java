// Plain stand-in for Forge 1.20.1 (EventPriority): written from the mod's call sites.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
