// Stand-in for Forge 45: an IForgeRegistry backed by the game's MappedRegistry (one shared store).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Every method forwards to the wrapped game MappedRegistry, so ids and values live only in that
 * shared store. Forge's own ForgeRegistry keeps separate id and name maps.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final MappedRegistry<V> store;

    public ForgeRegistry(MappedRegistry<V> store) {
        this.store = store;
    }

    /** The game registry this wraps. */
    public MappedRegistry<V> store() {
        return store;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResourceKey<Registry<V>> getRegistryKey() {
        return (ResourceKey<Registry<V>>) store.key();
    }

    @Override
    public ResourceLocation getRegistryName() {
        return store.key().m_135782_();
    }

    @Override
    public void register(ResourceLocation key, V value) {
        store.register(key, value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return store.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return store.m_7745_(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return store.m_7981_(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return java.util.Collections.unmodifiableSet(store.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return java.util.Collections.unmodifiableCollection(store.values());
    }

    @Override
    public Optional<Holder<V>> getHolder(V value) {
        return store.holder(value);
    }

    @Override
    public Optional<Holder<V>> getHolder(ResourceLocation key) {
        V value = getValue(key);
        return value == null ? Optional.empty() : store.holder(value);
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + getRegistryName() + "]";
    }
}
