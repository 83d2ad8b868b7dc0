// Stand-in for Minecraft 1.19.4: a fluid type (empty, water, lava) with its source state and block.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final Supplier<BlockState> block;
    private FluidState source;

    protected Fluid(Supplier<BlockState> block) {
        this.block = block;
    }

    /** defaultFluidState (the source state) */
    public FluidState defaultFluidState() {
        if (source == null) {
            source = new FluidState(this, false);
        }
        return source;
    }

    /** the block state that stands for this fluid in the world */
    BlockState legacyBlock() {
        return block.get();
    }
}
