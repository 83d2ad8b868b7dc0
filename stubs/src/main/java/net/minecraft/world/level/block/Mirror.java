// Stand-in for Minecraft 1.19.4: a mirroring of a structure (none, swap north/south, swap east/west).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    /** mirror(direction) */
    public Direction mirror(Direction d) {
        if (this == LEFT_RIGHT && (d == Direction.NORTH || d == Direction.SOUTH)) {
            return d == Direction.NORTH ? Direction.SOUTH : Direction.NORTH;
        }
        if (this == FRONT_BACK && (d == Direction.EAST || d == Direction.WEST)) {
            return d == Direction.EAST ? Direction.WEST : Direction.EAST;
        }
        return d;
    }
}
