// Stand-in for Minecraft 1.19.4: DifficultyInstance, the local difficulty handed to a mob's finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(Difficulty difficulty) {
    }
}
