// Stand-in for Minecraft 1.19.4: the fluid in a block position (its type; source or falling).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final boolean falling;

    FluidState(Fluid type, boolean falling) {
        this.type = type;
        this.falling = falling;
    }

    /** is(fluid) */
    public boolean m_192917_(Fluid fluid) {
        return type == fluid;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    /** createLegacyBlock: the block state for this fluid (air when empty) */
    public BlockState createLegacyBlock() {
        return type.legacyBlock();
    }

    @Override
    public String toString() {
        String name = type == Fluids.EMPTY ? "empty" : type == Fluids.f_76193_ ? "water" : "lava";
        return "FluidState{" + name + (falling ? ",falling" : "") + "}";
    }
}
