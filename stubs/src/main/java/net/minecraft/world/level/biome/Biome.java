// Stand-in for Minecraft 1.19.4: a biome: its temperature (snow below 0.15) and mob spawn settings.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public final class Biome {
    private final float temperature;
    private final MobSpawnSettings mobSettings;

    public Biome(float temperature, MobSpawnSettings mobSettings) {
        this.temperature = temperature;
        this.mobSettings = mobSettings;
    }

    public float getBaseTemperature() {
        return temperature;
    }

    /** coldEnoughToSnow(pos) */
    public boolean m_198904_(BlockPos pos) {
        return temperature < 0.15F;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }
}
