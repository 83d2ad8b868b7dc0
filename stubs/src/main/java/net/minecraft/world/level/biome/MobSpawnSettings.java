// Stand-in for Minecraft 1.19.4: which mobs a biome spawns (entries of type, weight, group size).
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.EntityType;

public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new MobSpawnSettings();

    public final List<SpawnerData> spawners = new ArrayList<>();

    public static class SpawnerData {
        public final EntityType<?> type;
        public final int weight;
        public final int minCount;
        public final int maxCount;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        @Override
        public String toString() {
            return "SpawnerData{" + type + "*(" + minCount + "-" + maxCount + "):" + weight + "}";
        }
    }
}
