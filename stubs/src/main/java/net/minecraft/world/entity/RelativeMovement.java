// Stand-in for Minecraft 1.19.4: which coordinates of a teleport (Entity.m_264318_) are relative to the current ones.
package net.minecraft.world.entity;

public enum RelativeMovement {
    X,
    Y,
    Z,
    Y_ROT,
    X_ROT
}
