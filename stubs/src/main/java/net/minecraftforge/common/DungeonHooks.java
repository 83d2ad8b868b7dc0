// Stand-in for Forge 45: the dungeon spawner's mob table (entity type -> weight); picks by weight.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

public class DungeonHooks {
    private static final Map<EntityType<?>, Integer> MOBS = new LinkedHashMap<>();

    /** Adds rarity to the type's weight; returns the new weight. */
    public static synchronized float addDungeonMob(EntityType<?> type, int rarity) {
        if (rarity <= 0) {
            throw new IllegalArgumentException("Rarity must be > 0");
        }
        return MOBS.merge(type, rarity, Integer::sum);
    }

    /** A type drawn by weight; null while the table is empty. */
    public static synchronized EntityType<?> getRandomDungeonMob(RandomSource rand) {
        int total = MOBS.values().stream().mapToInt(Integer::intValue).sum();
        if (total == 0) {
            return null;
        }
        int roll = rand.m_188503_(total);
        for (Map.Entry<EntityType<?>, Integer> e : MOBS.entrySet()) {
            roll -= e.getValue();
            if (roll < 0) {
                return e.getKey();
            }
        }
        return null;
    }
}
