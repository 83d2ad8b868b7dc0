// Stand-in for Minecraft 1.19.4: the fluid types (empty, water, lava).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid EMPTY = new Fluid(() -> Blocks.f_50016_.m_49966_()) {
    };
    /** WATER */
    public static final FlowingFluid f_76193_ = new FlowingFluid(() -> Blocks.f_49990_.m_49966_());
    /** LAVA */
    public static final FlowingFluid f_76195_ = new FlowingFluid(() -> Blocks.f_49991_.m_49966_());
}
