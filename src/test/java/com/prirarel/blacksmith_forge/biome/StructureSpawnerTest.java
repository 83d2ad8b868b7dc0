package com.prirarel.blacksmith_forge.biome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/**
 * A new chunk gets, by chance, a structure spawner that on its first tick builds by biome or
 * dimension and then goes. Chunks are made in strips of 100 until the chance has come up.
 */
class StructureSpawnerTest {

    /** Entities of a type over the chunks x = chunkX, z >= 200 (a tree stands up to a block off its block's corner). */
    private static <T extends Entity> List<T> inStrip(ServerLevel level, Class<T> type, int chunkX) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20185_() > chunkX * 16 && e.m_20185_() <= chunkX * 16 + 16 && e.m_20189_() > 3200).toList();
    }

    @Test
    void newChunksInAColdBiomeGetObelisks() {
        Main game = GameFixture.game();
        ServerLevel level = game.overworld;
        int obelisks = 0;
        for (int cx = -1240; cx < -1200 && obelisks == 0; cx++) {
            for (int cz = 200; cz < 300; cz++) {
                // biome_48172 is in forge:is_cold
                level.setBiome(cx * 16 + 8, cz * 16 + 8, Biomes.f_48172_);
                level.getChunk(cx, cz);
            }
            List<Structure_Spawner_Entity> spawners = inStrip(level, Structure_Spawner_Entity.class, cx);
            game.tick(1);
            for (Structure_Spawner_Entity spawner : spawners) {
                assertTrue(spawner.m_213877_());
                // a blizzard obelisk's pillar stands on the chunk centre
                if (level.m_8055_(BlockPos.m_274561_(spawner.m_20185_(), 64, spawner.m_20189_())).m_60713_(Blocks.STONE)) {
                    obelisks++;
                }
            }
        }
        assertTrue(obelisks > 0);
    }

    @Test
    void newNetherChunksGetSixBloodTreesAtOneHeight() {
        Main game = GameFixture.game();
        ServerLevel nether = game.server.m_129880_(Level.f_46429_);
        List<Blood_Tree> trees = List.of();
        for (int cx = -1190; cx < -1150 && trees.isEmpty(); cx++) {
            for (int cz = 200; cz < 300; cz++) {
                nether.getChunk(cx, cz);
            }
            game.tick(1);
            trees = inStrip(nether, Blood_Tree.class, cx);
        }
        assertTrue(trees.size() > 0 && trees.size() % 6 == 0, "trees: " + trees.size());
        for (Blood_Tree tree : trees) {
            assertEquals(0, trees.stream().filter(t -> t.m_20186_() == tree.m_20186_()).count() % 6);
            assertTrue(tree.m_20186_() >= 40.5 && tree.m_20186_() < 110.5);
        }
    }
}
