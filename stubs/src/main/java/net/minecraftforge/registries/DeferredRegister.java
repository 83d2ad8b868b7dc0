// Stand-in for Forge 45: collects (name, supplier) entries of one registry for one mod id; once attached
// to a mod bus it creates and registers them, in order, when that registry's RegisterEvent fires, and
// fills their RegistryObjects.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> suppliers = new LinkedHashMap<>();
    private final Map<ResourceLocation, RegistryObject<T>> entries = new LinkedHashMap<>();
    private boolean attached;
    private boolean seenRegisterEvent;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /** Queues an entry named modid:name; the supplier runs on the registry's RegisterEvent. */
    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        ResourceLocation id = new ResourceLocation(modid, name);
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        RegistryObject<I> ro = new RegistryObject<>(id);
        entries.put(id, (RegistryObject<T>) ro);
        suppliers.put(id, sup);
        return ro;
    }

    /** Attaches this register to a mod bus. */
    public void register(IEventBus bus) {
        if (attached) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        attached = true;
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registry.getRegistryKey())) {
            return;
        }
        seenRegisterEvent = true;
        for (Map.Entry<ResourceLocation, Supplier<? extends T>> e : suppliers.entrySet()) {
            T value = e.getValue().get();
            if (value == null) {
                throw new NullPointerException("Registry supplier for " + e.getKey() + " returned null");
            }
            registry.register(e.getKey(), value);
            entries.get(e.getKey()).fill(value);
        }
    }

    /** The queued entries, in registration order. */
    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableCollection(new ArrayList<>(entries.values()));
    }
}
