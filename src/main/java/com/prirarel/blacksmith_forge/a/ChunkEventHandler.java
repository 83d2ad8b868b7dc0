package com.prirarel.blacksmith_forge.a;

import com.prirarel.blacksmith_forge.biome.Structure_Generator_Spawner;
import com.prirarel.blacksmith_forge.entities.Spawning;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.End_Blaze;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Without a bus argument, this subscribes the class's static handlers to the game bus
 * automatically.
 */
@Mod.EventBusSubscriber(modid = BlackSmithForgeMod.MODID)
public class ChunkEventHandler {

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Only LevelChunk instances are handled, and every other chunk type is skipped.
        if (event.getChunk() instanceof LevelChunk chunk) {// works for loading the chunk
            chunk.m_6415_();


            // This is true only the first time a chunk is generated, not when it is reloaded from
            // disk.
            if (event.isNewChunk()) {

                if (!(event.getLevel() instanceof ServerLevel level)) {// only the server generates structures
                    System.err.println("[BloodTree]  Client chunk load – ignoring");
                    return;//let server handle it
                }

                System.err.println("chunk "+chunk+ " STATUS "+chunk.m_6415_());

                // Structure generation runs only when this status check passes. Otherwise the
                // chunk is left untouched.
                if (!chunk.m_6415_().m_62427_(ChunkStatus.f_62326_)) {// ensures that the chunk can be accessed
                    return;
                }
                Structure_Generator_Spawner.tryGenerate(event, level, chunk);

            }
        }
        }
        /**
         * This only logs the spawn settings when a new world picks its spawn point and changes
         * nothing.
         */
        @SubscribeEvent
        public static void OnChunkSpawnPos(LevelEvent.CreateSpawnPosition event) {//leave for experiment in case you forget

            System.out.println("Spawn position set to: "+event.getSettings().m_6789_() +  " " +event.getSettings().m_6527_()+  " " +event.getSettings().m_6526_());

        }
        /**
         * This shares its name with the handler above, and the event bus tells the two apart by
         * parameter type.
         */
        @SubscribeEvent
        public static void OnChunkSpawnPos(LevelEvent.PotentialSpawns event) {


            if (!(event.getMobCategory().equals(MobCategory.MONSTER))) {//filtering just monster
                return;
            }

            event.getPos();

            for  (MobSpawnSettings.SpawnerData data: event.getSpawnerDataList()) {

            }

            Spawning.onChunkSpawnPos(event);
        }

        /**
         * The predicate accepts every position, so only the ground placement type and the
         * heightmap limit where END_BLAZE spawns. Listened to on the mod bus; it acts once, on the
         * entity type registry's event, after END_BLAZE is registered.
         */
        @SubscribeEvent
        public static void addSpawns(RegisterEvent event) {
            if (!event.getRegistryKey().equals(ForgeRegistries.Keys.ENTITY_TYPES)) return;
            SpawnPlacements.m_21754_(
                    Entity_Init.END_BLAZE.get(),// import from where you've added your mob
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,// where to spawn # means on the ground
                    new SpawnPlacements.SpawnPredicate<End_Blaze>() {
                        @Override
                        public boolean m_217080_(EntityType<End_Blaze> pMobType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
                            return true;
                        }
                    }
            );
        }

        private static boolean isValidSpawnLocation(BlockPos pos) {
            // Add your custom spawn checks here
            return true;
        }
    }
