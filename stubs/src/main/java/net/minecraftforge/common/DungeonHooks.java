// Stand-in for Forge 45: the dungeon spawner's mob table (entity type -> weight); picks by weight.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public class DungeonHooks {
    private static final Map<EntityType<?>, Integer> MOBS = new LinkedHashMap<>();

    /** Adds rarity to the type's weight (a type can be added several times); returns the new weight. */
    public static synchronized float addDungeonMob(EntityType<?> type, int rarity) {
        if (rarity <= 0) {
            throw new IllegalArgumentException("Rarity must be > 0");
        }
        return MOBS.merge(type, rarity, Integer::sum);
    }

    /** Removes the type; returns its old weight (0 when absent). */
    public static synchronized int removeDungeonMob(EntityType<?> type) {
        Integer old = MOBS.remove(type);
        return old == null ? 0 : old;
    }

    public static synchronized Map<EntityType<?>, Integer> getDungeonMobs() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(MOBS));
    }

    /** The entry whose cumulative weight range holds roll, for roll in [0, total weight); null if empty. */
    public static synchronized EntityType<?> getDungeonMob(int roll) {
        for (Map.Entry<EntityType<?>, Integer> e : MOBS.entrySet()) {
            roll -= e.getValue();
            if (roll < 0) {
                return e.getKey();
            }
        }
        return null;
    }

    public static synchronized int getTotalWeight() {
        return MOBS.values().stream().mapToInt(Integer::intValue).sum();
    }
}
