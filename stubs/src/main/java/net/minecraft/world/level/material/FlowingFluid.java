// Stand-in for Minecraft 1.19.4: a fluid that has source and flowing states (water, lava).
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;

public class FlowingFluid extends Fluid {
    private FluidState falling;

    public FlowingFluid(Supplier<BlockState> block) {
        super(block);
    }

    /** getSource(falling) */
    public FluidState m_76068_(boolean isFalling) {
        if (!isFalling) {
            return defaultFluidState();
        }
        if (falling == null) {
            falling = new FluidState(this, true);
        }
        return falling;
    }
}
