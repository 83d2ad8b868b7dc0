package com.prirarel.blacksmith_forge.biome;

import com.prirarel.blacksmith_forge.advanced.SpawnStructureCommand;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.level.ChunkEvent;

/**
 * Handles structure and tree spawning logic during chunk load,
 * based on biome, dimension, and random chance.
 */
public class Structure_Generator_Spawner
{
    // ——— Spawning Config ———
    private static final double STRUCTURE_ATTEMPT_CHANCE = 0.05; // 5%
    private static final double OBELISK_SPAWN_CHANCE = 0.25;
    private static final double WIZARD_SPAWN_CHANCE = 0.05;

    /**
     * Main entry point: randomly decides whether to attempt a structure spawn in this chunk.
     */
    public static void tryGenerate(ChunkEvent.Load event, ServerLevel serverLevel, LevelChunk chunk)
    {
        // Only about 5% of chunk loads get past this check.
        if (Math.random() >= STRUCTURE_ATTEMPT_CHANCE) return;


        BlockPos center = new BlockPos(chunk.m_7697_().m_151390_(), 0, chunk.m_7697_().m_151393_());

        System.err.println("[Spawner] Attempting structure spawn at chunk center: " + center);

        // Defer spawning logic so world is ready
        serverLevel.m_7967_(new Structure_Spawner_Entity(serverLevel, center, () -> handleSpawn(serverLevel, chunk, center, event)));
    }

    /**
     * Core logic to spawn appropriate structures based on dimension/biome.
     */
    private static void handleSpawn(ServerLevel level, LevelChunk chunk, BlockPos center, ChunkEvent.Load event)
    {
        if (level.m_46472_().equals(Level.f_46429_)) {
            System.err.println("[Spawner] Nether dimension — generating blood trees");
            Village_Biome_Spawner.spawnBloodTrees(event,level, chunk);
            return;
        }

        if (!level.m_46472_().equals(Level.f_46428_)) return; // Non-overworld: skip all else

        System.err.println("[Spawner] Overworld — checking for structure placement");

        // Determine surface height and structure spawn location
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, center.m_123341_(), center.m_123343_());
        BlockPos surface = center.m_175288_(surfaceY);

        // Push down past trees if present
        int steps = 0;
        // Capped at 35 steps, so a tall column of matching blocks still ends the loop.
        while (steps < 35 && matchesBlock(level, surface, BlockTags.f_13106_, BlockTags.f_13035_, BlockTags.f_13057_)) {
            surface = surface.m_7495_(); // move down
            steps++;
        }

        Holder<Biome> biome = level.m_204166_(surface);

        // Branch order matters. A biome tagged both mountain and coniferous can still reach the
        // second branch when this roll fails: 0.25 here, then 0.75 * 0.25 = 0.1875 for the end
        // obelisk.
        if ((matchesBiome(biome, Tags.Biomes.IS_COLD, Tags.Biomes.IS_MOUNTAIN, BiomeTags.f_207608_, Tags.Biomes.IS_CONIFEROUS)
                || biome.m_203565_(Biomes.f_48174_)) && Math.random() < OBELISK_SPAWN_CHANCE) {

            // The two obelisk variants are picked with roughly even odds.
            String name = Math.random() > 0.5
                    ? "blacksmith_forge:blizzard_obelisk_1"
                    : "blacksmith_forge:blizzard_obelisk_2";

            surface = surface.m_7495_(); // Sink one block into the ground
            spawnSmallStructure(level, surface, name);

        } else if (matchesBiome(biome, Tags.Biomes.IS_MOUNTAIN, Tags.Biomes.IS_MUSHROOM, Tags.Biomes.IS_CONIFEROUS,
                Tags.Biomes.IS_SPARSE, Tags.Biomes.IS_SWAMP, Tags.Biomes.IS_SPOOKY, Tags.Biomes.IS_DENSE)
                && Math.random() < OBELISK_SPAWN_CHANCE) {

            surface = surface.m_7495_(); // Sink slightly
            spawnSmallStructure(level, surface, "blacksmith_forge:end_obelisk_2");

        } else if (Math.random() < WIZARD_SPAWN_CHANCE) {
            surface = surface.m_6625_(38); // Push deep underground
            spawnSmallStructure(level, surface, "blacksmith_forge:wizard_2");
        }
    }

    /**
     * Checks whether the block at `surface` matches any of the given block tags.
     */
    @SafeVarargs
    private static boolean matchesBlock(Level level, BlockPos surface, TagKey<Block>... tags) {
        BlockState state = level.m_8055_(surface);
        for (TagKey<Block> tag : tags) {
            if (state.m_204336_(tag)) return true;
        }
        return false;
    }

    /**
     * Attempts to load and place a named structure at a given location.
     */
    private static void spawnSmallStructure(ServerLevel level, BlockPos pos, String structureName) {
        StructureTemplate template = SpawnStructureCommand.getStructureTemplate(level, structureName);

        // A template that fails to load is logged and skipped, and no structure is placed.
        if (template == null) {
            System.err.println("[Spawner] Failed to load structure: " + structureName);
            return;
        }

        // Integer division rounds down, so a size of 7 shifts by 3 and a size of 6 by 3.
        int offsetX = template.m_163801_().m_123341_() / 2;
        int offsetZ = template.m_163801_().m_123343_() / 2;

        pos = pos.m_7918_(-offsetX, 0, -offsetZ); // Center align structure

        System.out.println("[Spawner] Placed structure: " + structureName + " at " + pos);
        template.m_230328_(level, pos, pos, new StructurePlaceSettings(), level.f_46441_, 2);
    }

    /**
     * Returns true if the biome matches any of the provided tags.
     */
    @SafeVarargs
    private static boolean matchesBiome(Holder<Biome> biome, TagKey<Biome>... tags) {
        for (TagKey<Biome> tag : tags) {
            if (biome.m_203656_(tag)) return true;
        }
        return false;
    }

}
