// Stand-in for Minecraft 1.19.4: the fluid in a block position (type, source, falling).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final boolean source;
    private final boolean falling;

    FluidState(Fluid type, boolean source, boolean falling) {
        this.type = type;
        this.source = source;
        this.falling = falling;
    }

    public Fluid getType() {
        return type;
    }

    /** is(fluid) */
    public boolean m_192917_(Fluid fluid) {
        return type == fluid;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSource() {
        return source && !isEmpty();
    }

    public boolean isFalling() {
        return falling;
    }

    /** createLegacyBlock: the block state for this fluid (air when empty) */
    public BlockState createLegacyBlock() {
        return type.legacyBlock();
    }

    @Override
    public String toString() {
        return "FluidState{" + (type == Fluids.EMPTY ? "empty" : type == Fluids.f_76193_ ? "water" : type == Fluids.f_76195_ ? "lava" : type) + "}";
    }
}
