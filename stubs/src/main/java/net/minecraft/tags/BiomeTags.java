// Stand-in for Minecraft 1.19.4: the vanilla biome tag keys the mod tests (neutral ids from the field numbers).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207608_ = create("tag_207608");
    public static final TagKey<Biome> f_263839_ = create("tag_263839");

    private static TagKey<Biome> create(String name) {
        return TagKey.m_203882_(Registries.BIOME, new ResourceLocation("minecraft", name));
    }
}
