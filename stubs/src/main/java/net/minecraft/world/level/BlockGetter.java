// Stand-in for Minecraft 1.19.4: read access to block states and block entities by position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity, or null */
    BlockEntity m_7702_(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }
}
