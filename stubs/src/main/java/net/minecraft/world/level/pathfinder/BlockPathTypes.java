// Stand-in for Minecraft 1.19.4: kinds of path-finding terrain (named for path costs; no path-finding here).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER,
    LAVA,
    DANGER_FIRE,
    DAMAGE_FIRE
}
