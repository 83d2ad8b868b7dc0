// Stand-in for Minecraft 1.19.4: biome keys; the static init registers one Biome per key in
// BuiltInRegistries.BIOME. The six keys the mod lists as Blizzard biomes are cold (-0.5), the rest
// 0.8; ids are neutral (biome_<number>) except the stand-in's dimension defaults.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> f_48151_ = register("biome_48151", 0.8F);
    public static final ResourceKey<Biome> f_48163_ = register("biome_48163", 0.8F);
    public static final ResourceKey<Biome> f_48164_ = register("biome_48164", 0.8F);
    public static final ResourceKey<Biome> f_48172_ = register("biome_48172", -0.5F);
    public static final ResourceKey<Biome> f_48173_ = register("biome_48173", 0.8F);
    public static final ResourceKey<Biome> f_48174_ = register("biome_48174", 0.8F);
    public static final ResourceKey<Biome> f_48182_ = register("biome_48182", -0.5F);
    public static final ResourceKey<Biome> f_48199_ = register("biome_48199", 0.8F);
    public static final ResourceKey<Biome> f_48201_ = register("biome_48201", 0.8F);
    public static final ResourceKey<Biome> f_48206_ = register("biome_48206", 0.8F);
    public static final ResourceKey<Biome> f_48210_ = register("biome_48210", 0.8F);
    public static final ResourceKey<Biome> f_48211_ = register("biome_48211", -0.5F);
    public static final ResourceKey<Biome> f_48215_ = register("biome_48215", 0.8F);
    public static final ResourceKey<Biome> f_186756_ = register("biome_186756", -0.5F);
    public static final ResourceKey<Biome> f_186757_ = register("biome_186757", -0.5F);
    public static final ResourceKey<Biome> f_186758_ = register("biome_186758", -0.5F);
    public static final ResourceKey<Biome> f_220594_ = register("biome_220594", 0.8F);
    public static final ResourceKey<Biome> f_220595_ = register("biome_220595", 0.8F);
    public static final ResourceKey<Biome> PLAINS = register("plains", 0.8F);
    public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", 2.0F);
    public static final ResourceKey<Biome> THE_END = register("the_end", 0.5F);

    /**
     * Unlike the game, whose biomes load with world data and whose keys here are only keys, this
     * stub registers a temperature-only biome per key at class load, mostly under numbered ids
     * instead of the game's names.
     */
    private static ResourceKey<Biome> register(String name, float temperature) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        BuiltInRegistries.BIOME.register(id, new Biome(temperature));
        return ResourceKey.m_135785_(Registries.BIOME, id);
    }
}
