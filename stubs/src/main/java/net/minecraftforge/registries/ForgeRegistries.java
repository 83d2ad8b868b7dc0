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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Each field wraps the game's BuiltInRegistries store in a ForgeRegistry. registrationOrder is the
 * stub's own order for firing RegisterEvents: blocks, then items, then the rest sorted by the
 * string form of their registry name, so "minecraft:block_entity_type" comes before
 * "minecraft:entity_type".
 */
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

    /** Registry keys (the same keys as net.minecraft.core.registries.Registries). */
    public static final class Keys {
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = Registries.ENTITY_TYPE;
    }

    private static <T> IForgeRegistry<T> wrap(MappedRegistry<T> store) {
        IForgeRegistry<T> registry = new ForgeRegistry<>(store);
        ALL.add(registry);
        return registry;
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
