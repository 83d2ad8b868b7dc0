// Stand-in for Minecraft 1.19.4: BlockItem, the item of a block; using it on a block places its block
// against the clicked face.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        if (block != null) {
            BY_BLOCK.putIfAbsent(block, this);
        }
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    /** useOn: places the block's placement state and uses up one item (not in creative). */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = place.m_43725_();
        BlockState state = block.m_5573_(place);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        level.m_7731_(place.m_8083_(), state, 11);
        Player player = place.m_43723_();
        if (player == null || !player.m_7500_()) {
            place.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
