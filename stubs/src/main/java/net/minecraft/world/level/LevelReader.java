// Stand-in for Minecraft 1.19.4: read access to a level (blocks, biomes, heights, light, side).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();

    /** getBiome */
    Holder<Biome> m_204166_(BlockPos pos);

    /** getHeight: the y just above the highest block of that heightmap type in column x,z */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** getBrightness: the sky or block light at a position */
    int m_45517_(LightLayer layer, BlockPos pos);

    /** getSeaLevel */
    int m_5736_();

    /** isEmptyBlock */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }
}
