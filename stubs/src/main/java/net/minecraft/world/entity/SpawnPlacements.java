// Stand-in for Minecraft 1.19.4: where and when each entity type may spawn naturally (register stores it,
// m_217074_ checks it).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

    /** register(type, placement, heightmap, predicate) */
    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        DATA_BY_TYPE.put(type, new Data(placement, heightmap, predicate));
    }

    /** getPlacementType; NO_RESTRICTIONS when none is registered */
    public static Type m_21752_(EntityType<?> type) {
        Data d = DATA_BY_TYPE.get(type);
        return d == null ? Type.NO_RESTRICTIONS : d.placement;
    }

    /** checkSpawnRules(type, level, reason, pos, random): the registered predicate, true when none */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data d = DATA_BY_TYPE.get(type);
        return d == null || ((SpawnPredicate<T>) d.predicate).m_217080_(type, level, reason, pos, random);
    }

    private record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        /** test(type, level, reason, pos, random) */
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public enum Type {
        ON_GROUND,
        NO_RESTRICTIONS
    }
}
