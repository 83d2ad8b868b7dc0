// Stand-in for Minecraft 1.19.4: Difficulty, the game difficulty a level runs at (id 0-3).
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD;

    /** getId: 0 for PEACEFUL up to 3 for HARD. */
    public int m_19028_() {
        return ordinal();
    }
}
