// Stand-in for Minecraft 1.19.4: the common base of fire blocks (what may burn, fire damage).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    private final float fireDamage;

    public BaseFireBlock(BlockBehaviour.Properties properties, float fireDamage) {
        super(properties);
        this.fireDamage = fireDamage;
    }

    /** canBurn: whether fire may stand on/next to this state */
    protected boolean m_7599_(BlockState state) {
        return false;
    }

}
