/*
 * Checks the spawning setup of the blizzard and end blaze in the running overworld: the dungeon
 * mob draw, their placement type, and the spawn predicate for natural and spawner spawns on the
 * ground, five blocks above it, and on peaceful.
 */
package com.prirarel.blacksmith_forge.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraftforge.common.DungeonHooks;
import org.junit.jupiter.api.Test;

/** What the common setup and the registry event register for blazoid spawning (x 4800-4899). */
class SpawnRulesTest {

    @Test
    void blizzardsFillDungeonSpawnersAndSpawnOnGroundOutsidePeaceful() {
        ServerLevel level = GameFixture.game().overworld;
        RandomSource random = level.m_213780_();
        // A single draw with the level's own random is expected to give the blizzard.
        assertEquals(Entity_Init.BLIZZARD.get(), DungeonHooks.getRandomDungeonMob(random));
        BlockPos onGround = new BlockPos(4800, 64, 0);
        // Five blocks above onGround the asserts expect natural blizzard spawns to fail and
        // spawner spawns to pass, while the end blaze passes even naturally.
        BlockPos inAir = onGround.m_7918_(0, 5, 0);
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(Entity_Init.BLIZZARD.get()));
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(Entity_Init.END_BLAZE.get()));
        assertTrue(SpawnPlacements.m_217074_(Entity_Init.BLIZZARD.get(), level, MobSpawnType.NATURAL, onGround, random));
        assertFalse(SpawnPlacements.m_217074_(Entity_Init.BLIZZARD.get(), level, MobSpawnType.NATURAL, inAir, random));
        assertTrue(SpawnPlacements.m_217074_(Entity_Init.BLIZZARD.get(), level, MobSpawnType.SPAWNER, inAir, random));
        assertTrue(SpawnPlacements.m_217074_(Entity_Init.END_BLAZE.get(), level, MobSpawnType.NATURAL, inAir, random));
        // The difficulty is changed on the shared world, so the finally puts NORMAL back even when
        // the assert fails; otherwise later tests on this world would run on peaceful.
        level.setDifficulty(Difficulty.PEACEFUL);
        try {
            assertFalse(SpawnPlacements.m_217074_(Entity_Init.BLIZZARD.get(), level, MobSpawnType.SPAWNER, onGround, random));
        } finally {
            level.setDifficulty(Difficulty.NORMAL);
        }
    }
}
