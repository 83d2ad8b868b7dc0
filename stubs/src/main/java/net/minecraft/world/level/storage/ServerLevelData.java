// Stand-in for Minecraft 1.19.4: a level's stored settings; here its spawn point.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
    /** getXSpawn */
    int m_6789_();

    /** getYSpawn */
    int m_6527_();

    /** getZSpawn */
    int m_6526_();
}
