package com.prirarel.blacksmith_forge.biome;

import com.prirarel.blacksmith_forge.advanced.villages.VillageMaker;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.level.ChunkEvent;

/**
 * Handles spawning of structures (e.g. Blood Trees, Nether Villages) during world generation.
 */
public class Village_Biome_Spawner
{

    // ——— Blood Tree Spawning ———
    /**
     * Spawns several Blood Trees based on a random roll.
     * Has an 80% chance to be skipped.
     */
    public static void spawnBloodTrees(ChunkEvent.Load event, Level serverLevel, LevelChunk chunk)
    {
        // Uses the level's random source rather than Math.random.
        RandomSource rng = serverLevel.m_213780_();

        // 80% chance to skip spawning
        if (rng.m_188503_(50) < 40) {
            System.err.println("[BloodTree]  Well now im not doing it  ");
            return;
        }

        int seaLevel = 31;
        // The height is drawn once, before the loop, so all six trees in a chunk share the same y.
        int y = 40 + rng.m_188503_(70);

        // Six trees per successful roll. Each gets its own x/z inside this chunk and its own
        // growth value.
        for (int spawnIndex = 0; spawnIndex < 6; spawnIndex++)
        {
            // Offset x/z to fall within current chunk bounds
            int x = chunk.m_7697_().m_45604_() + rng.m_188503_(16);
            int z = chunk.m_7697_().m_45605_() + rng.m_188503_(16);

            System.out.printf("[BloodTree]  chunk=(%d,%d)  spawning x=%d y=%d z=%d\n",
                    chunk.m_7697_().f_45578_, chunk.m_7697_().f_45579_, x, seaLevel, z);

            int growth = rng.m_188503_(5);
            BlockPos pos = new BlockPos(x, y, z);

            // Each tree is an entity added directly to the level, not placed blocks.
            Blood_Tree bloodTree = new Blood_Tree(serverLevel, pos, growth, new long[0], 0, 0);
            serverLevel.m_7967_(bloodTree);

            System.out.printf("[BloodTree]  chunk=(%d,%d)  SPAWNED x=%d y=%d z=%d\n",
                    chunk.m_7697_().f_45578_, chunk.m_7697_().f_45579_, x, seaLevel, z);
        }
    }

    // ——— Nether Village Generation ———
    /**
     * Attempts to spawn a VillageMaker structure above sea level,
     * searching downward until solid ground is hit.
     */
    public static void spawnNetherVillages(ChunkEvent.Load event)
    {
        // A server level whose chunk is not a LevelChunk returns silently. Only a non-server level
        // prints the message.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            if (event.getChunk() instanceof LevelChunk chunk) {
                // Ensure chunk is fully loaded
                if (!chunk.m_6415_().m_62427_(ChunkStatus.f_62326_)) return;

                int seaLevel = serverLevel.m_5736_();
                RandomSource rng = serverLevel.m_213780_();

                int x = chunk.m_7697_().m_45604_() + rng.m_188503_(16);
                int z = chunk.m_7697_().m_45605_() + rng.m_188503_(16);
                int y = seaLevel + rng.m_188503_(100); // Start up high

                BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);

                // Search down until a suitable spot to place the structure
                while (pos.m_123342_() > seaLevel + 4) {
                    BlockState here = serverLevel.m_8055_(pos);
                    BlockState below = serverLevel.m_8055_(pos.m_7495_());

                    // The first spot found from the top down that passes both checks gets the
                    // village, and break limits it to one per call.
                    if (here.m_60795_() && below.m_60804_(serverLevel, pos.m_7495_())) {
                        new VillageMaker().spawn(serverLevel, pos.m_7949_());
                        break;
                    }

                    // Moves the mutable position down one block in place, so the next pass reads
                    // the new position.
                    pos.m_122173_(Direction.DOWN);
                }
            }
        } else {
            System.err.println("Chunk load but was client");
        }
    }

}
