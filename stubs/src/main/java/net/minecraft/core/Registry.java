// Stand-in for Minecraft 1.19.4: a registry of entries by id (see MappedRegistry).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** getKey */
    ResourceLocation m_7981_(T value);

    /** get */
    T m_7745_(ResourceLocation id);

    /** register(registry, name, value) */
    static <V, T extends V> T m_122961_(Registry<V> registry, String name, T value) {
        return ((MappedRegistry<V>) registry).register(new ResourceLocation(name), value);
    }
}
