// Stand-in for Minecraft 1.19.4: the spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER("monster", 70, false),
    CREATURE("creature", 10, true),
    MISC("misc", -1, true);

    private final String name;
    private final int max;
    private final boolean isFriendly;

    MobCategory(String name, int max, boolean isFriendly) {
        this.name = name;
        this.max = max;
        this.isFriendly = isFriendly;
    }

    /** getMaxInstancesPerChunk */
    public int m_21608_() {
        return max;
    }

    /** isFriendly */
    public boolean m_21609_() {
        return isFriendly;
    }
}
