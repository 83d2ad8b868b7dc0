// Stand-in for Minecraft 1.19.4: why a mob is being spawned (passed to finalizeSpawn and spawn rules).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    CHUNK_GENERATION,
    SPAWNER
}
