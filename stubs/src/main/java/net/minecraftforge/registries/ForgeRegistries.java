// Stand-in for Forge 45: Forge's registries, each a view of the matching BuiltInRegistries store.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
    private static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = wrap(BuiltInRegistries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = wrap(BuiltInRegistries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = wrap(BuiltInRegistries.ENTITY_TYPE);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = wrap(BuiltInRegistries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = wrap(BuiltInRegistries.RECIPE_SERIALIZER);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = wrap(BuiltInRegistries.PARTICLE_TYPE);
    public static final IForgeRegistry<Feature<?>> FEATURES = wrap(BuiltInRegistries.FEATURE);
    public static final IForgeRegistry<Biome> BIOMES = wrap(BuiltInRegistries.BIOME);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = wrap(BuiltInRegistries.MOB_EFFECT);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = wrap(BuiltInRegistries.ENCHANTMENT);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = wrap(BuiltInRegistries.SOUND_EVENT);

    /** The keys of the registries (the same keys as net.minecraft.core.registries.Registries). */
    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = Registries.BLOCK;
        public static final ResourceKey<Registry<Item>> ITEMS = Registries.ITEM;
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = Registries.ENTITY_TYPE;
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = Registries.BLOCK_ENTITY_TYPE;
        public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = Registries.RECIPE_SERIALIZER;
        public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = Registries.PARTICLE_TYPE;
        public static final ResourceKey<Registry<Feature<?>>> FEATURES = Registries.FEATURE;
        public static final ResourceKey<Registry<Biome>> BIOMES = Registries.BIOME;
    }

    private static <T> IForgeRegistry<T> wrap(MappedRegistry<T> store) {
        IForgeRegistry<T> registry = new ForgeRegistry<>(store);
        ALL.add(registry);
        return registry;
    }

    /** The registry with this key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (IForgeRegistry<?> r : ALL) {
            if (r.getRegistryKey().equals(key)) {
                return (IForgeRegistry<T>) r;
            }
        }
        return null;
    }

    /** The order of the RegisterEvents: blocks, items, then the rest by registry name. */
    public static List<IForgeRegistry<?>> registrationOrder() {
        List<IForgeRegistry<?>> rest = new ArrayList<>(ALL);
        rest.remove(BLOCKS);
        rest.remove(ITEMS);
        rest.sort(Comparator.comparing(r -> r.getRegistryName().toString()));
        List<IForgeRegistry<?>> out = new ArrayList<>(List.of(BLOCKS, ITEMS));
        out.addAll(rest);
        return out;
    }
}
