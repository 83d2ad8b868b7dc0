// Stand-in for Minecraft 1.19.4: a biome; here its temperature (snow falls below 0.15).
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public final class Biome {
    private final float temperature;

    public Biome(float temperature) {
        this.temperature = temperature;
    }

    /** coldEnoughToSnow(pos) */
    public boolean m_198904_(BlockPos pos) {
        return temperature < 0.15F;
    }
}
