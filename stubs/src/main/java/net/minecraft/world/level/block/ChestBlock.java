// Stand-in for Minecraft 1.19.4: a chest block; here it carries only its waterlogged property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ChestBlock extends Block implements SimpleWaterloggedBlock {
    /** WATERLOGGED */
    public static final BooleanProperty f_51480_ = BooleanProperty.m_61465_("waterlogged");

    public ChestBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_51480_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only waterlogged is added; the game's chest also has facing and chest type.
        builder.m_61104_(f_51480_);
    }
}
