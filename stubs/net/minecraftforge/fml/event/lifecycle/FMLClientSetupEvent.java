// Plain stand-in for Forge 1.20.1 (FMLClientSetupEvent): written from the mod's call sites.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
