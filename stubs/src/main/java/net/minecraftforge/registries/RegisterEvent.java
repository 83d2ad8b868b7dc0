// Stand-in for Forge 45: fired on each mod bus once per registry (blocks, items, then the rest) so that
// entries get registered; DeferredRegisters listen for it.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.getRegistryKey();
    }

    public IForgeRegistry<?> getForgeRegistry() {
        return registry;
    }

    /** Registers name -> supplier's value when this event is for the given registry; else nothing. */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (registry.getRegistryKey().equals(key)) {
            ((IForgeRegistry<T>) registry).register(name, valueSupplier.get());
        }
    }
}
