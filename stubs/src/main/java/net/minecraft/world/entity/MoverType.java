// Stand-in for Minecraft 1.19.4: what moves an entity (Entity.m_6478_).
package net.minecraft.world.entity;

public enum MoverType {
    SELF,
    PLAYER
}
