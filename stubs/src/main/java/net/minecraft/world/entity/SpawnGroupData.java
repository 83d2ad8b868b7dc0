// Stand-in for Minecraft 1.19.4: data shared by a group of mobs spawned together (finalizeSpawn).
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
