// Stand-in for Forge 45: Forge's view of a game registry (ids <-> values), see ForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    ResourceLocation getRegistryName();

    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    /** The value registered under key, or null. */
    V getValue(ResourceLocation key);

    /** The id of value, or null when it is not registered. */
    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    Optional<Holder<V>> getHolder(V value);

    /** The holder of the value registered under key; empty when there is none. */
    Optional<Holder<V>> getHolder(ResourceLocation key);
}
