// Stand-in for Minecraft 1.19.4: the six block faces with their unit normals, axes, opposites,
// horizontal rotations (N->E->S->W clockwise) and 2D/3D index and name lookups.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, 1, -1, AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0),
    UP(1, 0, -1, AxisDirection.POSITIVE, Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, AxisDirection.POSITIVE, Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, AxisDirection.NEGATIVE, Axis.X, -1, 0, 0),
    EAST(5, 4, 3, AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data3d;
    private final int opposite;
    private final int data2d;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int opposite, int data2d, AxisDirection axisDirection, Axis axis, int x, int y, int z) {
        this.data3d = data3d;
        this.opposite = opposite;
        this.data2d = data2d;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.normal = new Vec3i(x, y, z);
    }

    /** get3DDataValue */
    public int m_122411_() {
        return data3d;
    }

    /** get2DDataValue (-1 for UP/DOWN) */
    public int m_122416_() {
        return data2d;
    }

    /** getAxisDirection */
    public AxisDirection m_122421_() {
        return axisDirection;
    }

    /** getOpposite */
    public Direction m_122424_() {
        return values()[opposite];
    }

    /** getClockWise (around Y) */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** getCounterClockWise (around Y) */
    public Direction m_122428_() {
        return switch (this) {
            case NORTH -> WEST;
            case WEST -> SOUTH;
            case SOUTH -> EAST;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    /** getStepX */
    public int m_122429_() {
        return normal.m_123341_();
    }

    /** getStepY */
    public int m_122430_() {
        return normal.m_123342_();
    }

    /** getStepZ */
    public int m_122431_() {
        return normal.m_123343_();
    }

    /** getName */
    public String m_122433_() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** getSerializedName */
    public String m_7912_() {
        return m_122433_();
    }

    /** getAxis */
    public Axis m_122434_() {
        return axis;
    }

    /** toYRot: SOUTH 0, WEST 90, NORTH 180, EAST 270 */
    public float m_122435_() {
        return (float) ((data2d & 3) * 90);
    }

    /** getNormal */
    public Vec3i m_122436_() {
        return normal;
    }

    /** byName (null when unknown) */
    public static Direction m_122402_(String name) {
        for (Direction d : values()) {
            if (d.m_122433_().equals(name)) {
                return d;
            }
        }
        return null;
    }

    /** from3DDataValue */
    public static Direction m_122376_(int value) {
        return values()[Math.abs(value % 6)];
    }

    /** from2DDataValue */
    public static Direction m_122407_(int value) {
        return BY_2D[Math.abs(value % 4)];
    }

    /** fromYRot */
    public static Direction m_122364_(double yRot) {
        return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    /** get(axisDirection, axis) */
    public static Direction m_122390_(AxisDirection dir, Axis axis) {
        for (Direction d : values()) {
            if (d.axisDirection == dir && d.axis == axis) {
                return d;
            }
        }
        throw new IllegalArgumentException("No such direction: " + dir + " " + axis);
    }

    @Override
    public String toString() {
        return m_122433_();
    }

    public enum Axis {
        X, Y, Z;

        /** getName */
        public String m_122477_() {
            return name().toLowerCase(Locale.ROOT);
        }

        /** getSerializedName */
        public String m_7912_() {
            return m_122477_();
        }

        /** isVertical */
        public boolean m_122478_() {
            return this == Y;
        }

        /** isHorizontal */
        public boolean m_122479_() {
            return this != Y;
        }

        /** choose(x, y, z) */
        public int m_7863_(int x, int y, int z) {
            return this == X ? x : this == Y ? y : z;
        }

        /** choose(x, y, z) */
        public double m_6150_(double x, double y, double z) {
            return this == X ? x : this == Y ? y : z;
        }

        /** byName (null when unknown) */
        public static Axis m_122473_(String name) {
            for (Axis a : values()) {
                if (a.m_122477_().equals(name)) {
                    return a;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return m_122477_();
        }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        /** getStep */
        public int m_122540_() {
            return step;
        }
    }
}
