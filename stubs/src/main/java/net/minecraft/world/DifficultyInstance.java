// Stand-in for Minecraft 1.19.4: DifficultyInstance, the local difficulty handed to a mob's finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;

    public DifficultyInstance(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** getDifficulty */
    public Difficulty m_19048_() {
        return difficulty;
    }
}
