/*
 * Adds extra spawns of two mod entities on the server whenever a potential-spawn event arrives.
 * For each event on a ServerLevel, the End_Blaze type and the Blizzard type are tested
 * independently. A type passes when the event is for the MONSTER category, the biome at the
 * position is in that type's biome set, and the surrounding blocks pass isSpawnableSpace; it then
 * rolls a 7% chance. On success the entity is created and added straight to the level, so one
 * event can produce one of each type.
 */
package com.prirarel.blacksmith_forge.entities;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.End_Blaze;

import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.LevelEvent;

public class Spawning {

    /**
     * One shared generator serves every roll in every level, because it is static.
     */
    private static final Random random = new Random();

    /**
     * The biome at the spawn position must be one of these keys for an End_Blaze to be placed; the
     * membership test is done through the m_203425_ predicate below.
     */
    private static final Set<ResourceKey<Biome>> END_BLAZE_BIOMES = Set.of(
            Biomes.f_48201_, Biomes.f_48173_,
            Biomes.f_220594_, Biomes.f_48210_,
            Biomes.f_48164_, Biomes.f_48163_,
            Biomes.f_48151_, Biomes.f_48215_,
            Biomes.f_48206_, Biomes.f_220595_,
            Biomes.f_48199_);

    private static final Set<ResourceKey<Biome>> BLIZZARD_BIOMES = Set.of(
            Biomes.f_186758_, Biomes.f_186757_,
            Biomes.f_48182_, Biomes.f_48211_,
            Biomes.f_48172_, Biomes.f_186756_);




    /**
     * Events from non-server levels are ignored. Matching entities are added directly with
     * trySpawn; the event's own list of spawns is left unchanged.
     */
    public static void onChunkSpawnPos(LevelEvent.PotentialSpawns event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            BlockPos spawnPos = event.getPos();

            // Because of short-circuit evaluation, the location check runs first and the random
            // roll is used only when the location is valid. Each type rolls on its own, so with
            // both locations valid the chance of getting both is 0.07 × 0.07 = 0.0049.
            if (isValidEndBlazeSpawnLocation(serverLevel, spawnPos, event) && rngSuccess(event, serverLevel, spawnPos)) {
                trySpawn(Entity_Init.END_BLAZE.get(), serverLevel, spawnPos);
            }
            if (isValidBlizzardSpawnLocation(serverLevel, spawnPos, event) && rngSuccess(event, serverLevel, spawnPos)) {
                trySpawn(Entity_Init.BLIZZARD.get(), serverLevel, spawnPos);
            }
        }
    }






    /**
     * The parameters are not read. nextFloat is uniform in [0, 1), so about 7% of calls pass: a
     * draw of 0.05 succeeds and 0.07 fails.
     */
    private static boolean rngSuccess(LevelEvent.PotentialSpawns event, ServerLevel serverLevel, BlockPos spawnPos) {
        return random.nextFloat() < 0.07;
    }

    private static boolean isValidBlizzardSpawnLocation(ServerLevel serverLevel, BlockPos spawnPos, LevelEvent.PotentialSpawns event) {
        Predicate<ResourceKey<Biome>> biomePredicate = BLIZZARD_BIOMES::contains;
        // The category comparison comes first, so no biome or block lookups happen for non-monster
        // events.
        return event.getMobCategory()== MobCategory.MONSTER
                && serverLevel.m_204166_(spawnPos).m_203425_(biomePredicate)
                && isSpawnableSpace(serverLevel, spawnPos);
    }

    private static boolean isValidEndBlazeSpawnLocation(ServerLevel serverLevel, BlockPos spawnPos, LevelEvent.PotentialSpawns event) {
        Predicate<ResourceKey<Biome>> biomePredicate = END_BLAZE_BIOMES::contains;
        // End_Blaze.m_219009_, given the level, the position and serverLevel.m_213780_(), must
        // also return true, and it is checked before the biome lookup.
        return event.getMobCategory()== MobCategory.MONSTER
                && End_Blaze.m_219009_(serverLevel, spawnPos, serverLevel.m_213780_())
                && serverLevel.m_204166_(spawnPos).m_203425_(biomePredicate)
                && isSpawnableSpace(serverLevel, spawnPos);
    }

    /**
     * The block below must fail m_60795_ and must not be Blocks.f_49990_. The block at the
     * position and the one above must both pass m_60795_.
     */
    private static boolean isSpawnableSpace(ServerLevel serverLevel, BlockPos spawnPos) {
        BlockState below = serverLevel.m_8055_(spawnPos.m_7495_());
        BlockState at = serverLevel.m_8055_(spawnPos);
        BlockState above = serverLevel.m_8055_(spawnPos.m_7494_());
        return !below.m_60795_() && !below.m_60713_(Blocks.f_49990_) && at.m_60795_() && above.m_60795_();
    }

    /**
     * m_20615_ may give null, and then nothing is added. Otherwise the entity is moved to
     * spawnPos.m_252807_() and added with m_7967_, with no other setup step.
     */
    private static void trySpawn(EntityType<?> entityType, ServerLevel serverLevel, BlockPos spawnPos) {
        Entity entity = entityType.m_20615_(serverLevel);
        if (entity != null) {
            entity.m_20219_(spawnPos.m_252807_());
            serverLevel.m_7967_(entity);
        }
    }




}
