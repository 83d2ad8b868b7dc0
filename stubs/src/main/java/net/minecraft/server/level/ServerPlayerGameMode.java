// Stand-in for Minecraft 1.19.4 + Forge 45: ServerPlayerGameMode, what the server does when its player uses
// the held item, uses it on a block, or breaks a block (the game's interaction paths, without events).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** useItem: the item's use (not while it cools down); the stack it hands back goes into the hand */
    public InteractionResult useItem(Level level, ItemStack stack, InteractionHand hand) {
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        int damage = stack.m_41773_();
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        ItemStack out = result.m_19095_();
        if (out == stack && out.m_41613_() == count && out.m_41779_() <= 0 && out.m_41773_() == damage) {
            return result.m_19089_();
        }
        if (result.m_19089_() == InteractionResult.FAIL && out.m_41779_() > 0 && !player.m_6117_()) {
            return result.m_19089_();
        }
        player.m_21008_(hand, out.m_41619_() ? ItemStack.f_41583_ : out);
        return result.m_19089_();
    }

    /** useItemOn: the block's use first (unless sneaking with something in hand), then the item's useOn */
    public InteractionResult useItemOn(Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6144_() && holding)) {
            InteractionResult r = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (r == InteractionResult.SUCCESS || r == InteractionResult.CONSUME) {
                return r;
            }
        }
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        return stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    /** destroyBlock: canAttackBlock, onBlockStartBreak, then mineBlock; the block goes and drops if the tool may harvest it */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        ItemStack held = player.m_21205_();
        Item item = held.m_41720_();
        if (!item.m_6777_(state, level, pos, player) || item.onBlockStartBreak(held, pos, player)) {
            return false;
        }
        if (player.m_7500_()) {
            removeBlock(level, pos, false);
            return true;
        }
        boolean canHarvest = !state.m_60834_() || held.m_41735_(state);
        item.m_6813_(held, level, state, pos, player);
        if (removeBlock(level, pos, canHarvest) && canHarvest) {
            level.dropResources(state, pos);
        }
        return true;
    }

    private boolean removeBlock(Level level, BlockPos pos, boolean canHarvest) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().onDestroyedByPlayer(state, level, pos, player, canHarvest, level.getFluidState(pos));
    }
}
