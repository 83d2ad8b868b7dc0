// Stand-in for Minecraft 1.19.4 + Forge 45: NaturalSpawner, mob spawning in the chunks near players: per category
// under its cap one spot per chunk (a random height from the bottom of the level up to the air above the surface),
// Forge's PotentialSpawns on its candidates, one drawn by weight that passes its spawn placement rule is spawned
// (finalizeSpawn NATURAL).
package net.minecraft.world.level;

import java.util.Collection;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }

    /** spawnForChunks: monsters every tick unless peaceful, friendly creatures every 400 ticks, each under its cap. */
    public static void spawnForChunks(ServerLevel level, Collection<LevelChunk> chunks, long gameTime) {
        for (MobCategory category : MobCategory.values()) {
            if (category == MobCategory.MISC || category.m_21609_() && gameTime % 400 != 0
                    || !category.m_21609_() && level.m_46791_() == Difficulty.PEACEFUL
                    || level.getAllEntities().stream().filter(e -> e.m_6095_() != null && e.m_6095_().m_20674_() == category).count() >= category.m_21608_()) {
                continue;
            }
            for (LevelChunk chunk : chunks) {
                int x = chunk.m_7697_().m_45604_() + level.f_46441_.m_188503_(16);
                int z = chunk.m_7697_().m_45605_() + level.f_46441_.m_188503_(16);
                int bottom = level.m_141937_();
                int y = bottom + level.f_46441_.m_188503_(level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z) - bottom + 1);
                spawnCategoryAt(category, level, new BlockPos(x, y, z));
            }
        }
    }

    /** The candidates at pos (no biome spawn lists here: only what PotentialSpawns handlers add), one by weight. */
    static void spawnCategoryAt(MobCategory category, ServerLevel level, BlockPos pos) {
        LevelEvent.PotentialSpawns event = new LevelEvent.PotentialSpawns(level, category, pos, List.of());
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        int total = event.getSpawnerDataList().stream().mapToInt(d -> d.weight).sum();
        int roll = total > 0 ? level.f_46441_.m_188503_(total) : -1;
        for (MobSpawnSettings.SpawnerData data : event.getSpawnerDataList()) {
            roll -= data.weight;
            if (roll < 0) {
                spawn(data.type, level, pos);
                return;
            }
        }
    }

    private static void spawn(EntityType<?> type, ServerLevel level, BlockPos pos) {
        if (!SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_)) {
            return;
        }
        Entity entity = type.m_20615_(level);
        if (entity == null) {
            return;
        }
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            if (!mob.m_5545_(level, MobSpawnType.NATURAL)) {
                return;
            }
            mob.m_6518_(level, new DifficultyInstance(level.m_46791_()), MobSpawnType.NATURAL, null, null);
        }
        level.m_7967_(entity);
    }
}
