// Plain stand-in for Forge 1.20.1 (RegisterGuiOverlaysEvent): written from the mod's call sites.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event adding HUD overlays to the client's ForgeGui, in draw order. */
public class RegisterGuiOverlaysEvent extends Event {
    private final String namespace;

    /** namespace: the registering mod's id; overlay ids are namespace:id. */
    public RegisterGuiOverlaysEvent(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public boolean isCancelable() { return false; }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays().put(key(id), overlay);
    }

    private ResourceLocation key(String id) {
        ResourceLocation key = new ResourceLocation(namespace, id);
        if (overlays().containsKey(key)) throw new IllegalStateException("Overlay already registered: " + key);
        return key;
    }

    private static Map<ResourceLocation, IGuiOverlay> overlays() {
        return Minecraft.m_91087_().f_91065_.overlays;
    }
}
