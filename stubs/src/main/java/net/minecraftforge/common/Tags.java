// Stand-in for Forge 45: Forge's common tag keys (forge:<name>) for blocks, items and biomes.
// Their contents come from data/forge/tags/... files or from whoever fills the registry tags.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

/**
 * Each key pairs a registry with the forge namespace and the given path, as Forge's own keys do.
 * Whether a block, item or biome counts as a member depends on the tag data that has been loaded.
 */
public class Tags {
    public static class Biomes {
        public static final TagKey<Biome> IS_COLD = tag("is_cold");
        public static final TagKey<Biome> IS_CONIFEROUS = tag("is_coniferous");
        public static final TagKey<Biome> IS_DENSE = tag("is_dense");
        public static final TagKey<Biome> IS_MOUNTAIN = tag("is_mountain");
        public static final TagKey<Biome> IS_MUSHROOM = tag("is_mushroom");
        public static final TagKey<Biome> IS_SPARSE = tag("is_sparse");
        public static final TagKey<Biome> IS_SPOOKY = tag("is_spooky");
        public static final TagKey<Biome> IS_SWAMP = tag("is_swamp");

        private static TagKey<Biome> tag(String name) {
            return TagKey.m_203882_(Registries.BIOME, new ResourceLocation("forge", name));
        }
    }

    public static class Blocks {
        public static final TagKey<Block> COBBLESTONE = tag("cobblestone");
        public static final TagKey<Block> FENCES = tag("fences");
        public static final TagKey<Block> FENCE_GATES = tag("fence_gates");
        public static final TagKey<Block> GLASS = tag("glass");
        public static final TagKey<Block> GLASS_PANES = tag("glass_panes");
        public static final TagKey<Block> GRAVEL = tag("gravel");
        public static final TagKey<Block> NETHERRACK = tag("netherrack");
        public static final TagKey<Block> ORES = tag("ores");
        public static final TagKey<Block> SANDSTONE = tag("sandstone");
        public static final TagKey<Block> STONE = tag("stone");

        private static TagKey<Block> tag(String name) {
            return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("forge", name));
        }
    }

    public static class Items {
        public static final TagKey<Item> ARMORS = tag("armors");
        public static final TagKey<Item> COBBLESTONE = tag("cobblestone");
        public static final TagKey<Item> CROPS = tag("crops");
        public static final TagKey<Item> GEMS = tag("gems");
        public static final TagKey<Item> GEMS_PRISMARINE = tag("gems/prismarine");
        public static final TagKey<Item> INGOTS = tag("ingots");
        public static final TagKey<Item> ORES = tag("ores");
        public static final TagKey<Item> TOOLS = tag("tools");

        private static TagKey<Item> tag(String name) {
            return TagKey.m_203882_(Registries.ITEM, new ResourceLocation("forge", name));
        }
    }
}
