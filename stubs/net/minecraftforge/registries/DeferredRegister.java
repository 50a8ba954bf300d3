// Plain stand-in for Forge 1.20.1 (DeferredRegister): written from the mod's call sites.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Keeps named suppliers in registration order and, once attached to a bus, builds each into its
 * registry when the RegisterEvent for that same registry object arrives; registering after that
 * event throws.
 */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;
    private boolean fired;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(ForgeRegistries.byKey(key), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (fired) throw new IllegalStateException("Cannot register " + name + " after its registry has fired");
        ResourceLocation id = new ResourceLocation(modid, name);
        if (entries.putIfAbsent(id, supplier) != null) throw new IllegalArgumentException("Duplicate registration " + id);
        return new RegistryObject<>(id, registry);
    }

    /** Attaches this register to the mod bus: its entries are created, in order, when its registry fires. */
    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("Already attached to an event bus");
        attached = true;
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, event -> {
            if (event.getForgeRegistry() != registry) return;
            fired = true;
            entries.forEach((id, supplier) -> registry.register(id, supplier.get()));
        });
    }
}
