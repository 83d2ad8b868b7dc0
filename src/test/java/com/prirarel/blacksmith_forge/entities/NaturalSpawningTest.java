/*
 * Checks which blazoids the game's natural spawning brings near the player: Blizzards in a cold
 * biome, End Blazes in a listed biome only under a roof, and none where it is light or in plains.
 * spawnedAround sets up each site, waits for the first blazoid and then resets the biome. Each
 * site lies 96 blocks from the next, so the 48-block areas never overlap.
 */
package com.prirarel.blacksmith_forge.entities;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Blazoid_Common;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Blizzard;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.End_Blaze;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/**
 * The game's spawning posts PotentialSpawns near the player; the mod brings blazoids by biome, End Blazes only
 * where it is dark (x 4500-4799).
 */
class NaturalSpawningTest {
    private final Main game = GameFixture.game();

    /**
     * The player (creative, so nothing attacks) at x, the 3x3 chunks around it set to the biome and, if asked, roofed
     * at y 66; up to 2000 ticks.
     */
    private List<Blazoid_Common> spawnedAround(int x, ResourceKey<Biome> biome, boolean roofed) {
        // The abilities flag that the helper's comment calls creative is set, so spawned mobs
        // don't attack during the wait.
        game.player.m_150110_().f_35937_ = true;
        game.player.m_6027_(x + 0.5, 64, 8.5);
        // For x 4520 this covers blocks 4496-4543, chunks 281-283. z -16 to 31 covers chunks -1 to
        // 1.
        for (int bx = x - 24; bx < x + 24; bx++) {
            for (int bz = -16; bz < 32; bz++) {
                game.overworld.setBiome(bx, bz, biome);
                if (roofed) {
                    game.overworld.m_46597_(new BlockPos(bx, 66, bz), Blocks.STONE.m_49966_());
                }
            }
        }
        // The search box spans the whole build height over the same 48x48 area.
        AABB area = new AABB(x - 24, 0, -16, x + 24, 320, 32);
        List<Blazoid_Common> found = List.of();
        // The loop stops at the first tick that finds any blazoid, or after 2000 ticks.
        for (int i = 0; i < 2000 && found.isEmpty(); i++) {
            game.tick(1);
            found = game.overworld.m_45976_(Blazoid_Common.class, area);
        }
        // Found mobs are removed so they don't count toward the next call. Only the biome is set
        // back afterwards and the roof stays.
        found.forEach(Entity::m_146870_);
        for (int bx = x - 24; bx < x + 24; bx++) {
            for (int bz = -16; bz < 32; bz++) {
                game.overworld.setBiome(bx, bz, Biomes.PLAINS);
            }
        }
        return found;
    }

    @Test
    void blizzardsComeToColdBiomesAndEndBlazesToTheListedOnesInTheDark() {
        // Each call finds a list that is empty or holds only the first blazoids seen, so allMatch
        // checks every blazoid of that first spawn.
        List<Blazoid_Common> cold = spawnedAround(4520, Biomes.f_186758_, false);
        assertTrue(!cold.isEmpty() && cold.stream().allMatch(m -> m instanceof Blizzard), cold.toString());
        // The listed biome without a roof gets nothing within 2000 ticks.
        assertTrue(spawnedAround(4616, Biomes.f_48201_, false).isEmpty(), "the day lights the open ground");
        List<Blazoid_Common> listed = spawnedAround(4712, Biomes.f_48201_, true);
        assertTrue(!listed.isEmpty() && listed.stream().allMatch(m -> m instanceof End_Blaze), listed.toString());
        // The same roofed site with plains: darkness alone brings no End Blaze.
        assertTrue(spawnedAround(4712, Biomes.PLAINS, true).isEmpty());
    }
}
