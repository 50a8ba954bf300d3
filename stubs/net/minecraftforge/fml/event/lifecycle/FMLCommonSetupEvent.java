// Plain stand-in for Forge 1.20.1 (FMLCommonSetupEvent): written from the mod's call sites.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
