// Stand-in for Minecraft 1.19.4: a quarter-turn rotation about the vertical axis (clockwise seen from above).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    /** rotate(direction): north turns to east for CLOCKWISE_90; up/down stay */
    public Direction rotate(Direction d) {
        Direction[] ring = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        for (int i = 0; i < 4; i++) {
            if (ring[i] == d) {
                return ring[(i + ordinal()) % 4];
            }
        }
        return d;
    }

}
