// Stand-in for Minecraft 1.19.4: access to the registries by key; here every key maps to the
// shared BuiltInRegistries stores.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    /** The access every level and recipe uses. */
    RegistryAccess BUILTIN = new RegistryAccess() {
    };

    /** registry(key) */
    @SuppressWarnings("unchecked")
    default <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
        Object r = null;
        if (key.equals(Registries.BLOCK)) r = BuiltInRegistries.BLOCK;
        else if (key.equals(Registries.ITEM)) r = BuiltInRegistries.ITEM;
        else if (key.equals(Registries.ENTITY_TYPE)) r = BuiltInRegistries.ENTITY_TYPE;
        else if (key.equals(Registries.BLOCK_ENTITY_TYPE)) r = BuiltInRegistries.BLOCK_ENTITY_TYPE;
        else if (key.equals(Registries.RECIPE_SERIALIZER)) r = BuiltInRegistries.RECIPE_SERIALIZER;
        else if (key.equals(Registries.PARTICLE_TYPE)) r = BuiltInRegistries.PARTICLE_TYPE;
        else if (key.equals(Registries.FEATURE)) r = BuiltInRegistries.FEATURE;
        else if (key.equals(Registries.MOB_EFFECT)) r = BuiltInRegistries.MOB_EFFECT;
        else if (key.equals(Registries.ENCHANTMENT)) r = BuiltInRegistries.ENCHANTMENT;
        else if (key.equals(Registries.SOUND_EVENT)) r = BuiltInRegistries.SOUND_EVENT;
        else if (key.equals(Registries.BIOME)) r = BuiltInRegistries.BIOME;
        return Optional.ofNullable((Registry<E>) r);
    }

    /** registryOrThrow(key) */
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
