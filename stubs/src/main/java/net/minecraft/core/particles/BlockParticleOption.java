// Stand-in for Minecraft 1.19.4: block-textured particle options, made from the particle type and the block
// state (drawing is a no-op, so they keep neither).
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
    }
}
