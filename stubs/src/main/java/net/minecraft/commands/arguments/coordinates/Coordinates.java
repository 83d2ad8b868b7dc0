// Stand-in for Minecraft 1.19.4: three typed-in coordinates, each absolute or relative (~) to the
// command source's position.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * A final class here, where Minecraft's Coordinates is an interface with world and local
 * implementations.
 */
public final class Coordinates {
    private final boolean[] relative;
    private final double[] values;

    public Coordinates(boolean[] relative, double[] values) {
        this.relative = relative.clone();
        this.values = values.clone();
    }

    /** getPosition */
    public Vec3 m_119566_(CommandSourceStack source) {
        Vec3 base = source.m_81371_();
        return new Vec3(resolve(0, base.f_82479_), resolve(1, base.f_82480_), resolve(2, base.f_82481_));
    }

    /** getBlockPos */
    public BlockPos m_119568_(CommandSourceStack source) {
        return BlockPos.m_274446_(m_119566_(source));
    }

    private double resolve(int i, double base) {
        return relative[i] ? base + values[i] : values[i];
    }

}
