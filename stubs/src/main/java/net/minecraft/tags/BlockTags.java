// Stand-in for Minecraft 1.19.4: the vanilla block tag keys the mod tests (members come from data/*/tags/blocks;
// ids from the mod's use where it tells: logs, crops, dirt, mineable/*; else neutral tag_<field>).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    /**
     * In this stub, keys built from tag_<number> ids are filled only by data files under that
     * exact name. Vanilla gives each key its real tag id, so a vanilla-named tag file fills none
     * of them.
     */
    public static final TagKey<Block> f_13029_ = create("tag_13029");
    public static final TagKey<Block> f_13035_ = create("tag_13035");
    public static final TagKey<Block> f_13041_ = create("tag_13041");
    public static final TagKey<Block> f_13057_ = create("tag_13057");
    public static final TagKey<Block> f_13073_ = create("crops");
    public static final TagKey<Block> f_13089_ = create("tag_13089");
    public static final TagKey<Block> f_13090_ = create("tag_13090");
    public static final TagKey<Block> f_13092_ = create("tag_13092");
    public static final TagKey<Block> f_13095_ = create("tag_13095");
    public static final TagKey<Block> f_13096_ = create("tag_13096");
    public static final TagKey<Block> f_13097_ = create("tag_13097");
    public static final TagKey<Block> f_13098_ = create("tag_13098");
    public static final TagKey<Block> f_13100_ = create("tag_13100");
    public static final TagKey<Block> f_13102_ = create("tag_13102");
    public static final TagKey<Block> f_13104_ = create("tag_13104");
    public static final TagKey<Block> f_13106_ = create("logs");
    public static final TagKey<Block> f_144274_ = create("dirt");
    public static final TagKey<Block> f_144279_ = create("tag_144279");
    public static final TagKey<Block> f_144280_ = create("mineable/axe");
    public static final TagKey<Block> f_144281_ = create("mineable/hoe");
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = create("mineable/shovel");
    public static final TagKey<Block> f_257016_ = create("tag_257016");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("minecraft", name));
    }
}
