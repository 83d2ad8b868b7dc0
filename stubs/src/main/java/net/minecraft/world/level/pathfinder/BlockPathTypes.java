// Stand-in for Minecraft 1.19.4: kinds of path-finding terrain (mobs' path costs; no path-finding here).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WALKABLE(0.0F),
    WATER(8.0F),
    LAVA(-1.0F),
    DANGER_FIRE(8.0F),
    DAMAGE_FIRE(16.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    public float getMalus() {
        return malus;
    }
}
