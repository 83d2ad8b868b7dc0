// Stand-in for Minecraft 1.19.4 + Forge 45: how the server carries out a player's actions: use the held
// item, use it on a block (the block's use first unless sneaking with something in hand), break a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** useItem: the item's use; the hand then holds the stack it returns (creative keeps the count) */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        ItemStack out = result.m_19095_();
        if (player.m_7500_() && out == stack) {
            out.m_41764_(count);
        }
        player.m_21008_(hand, out.m_41619_() ? ItemStack.f_41583_ : out);
        return result.m_19089_();
    }

    /** useItemOn: the block's use (skipped while sneaking with an item in a hand), else the item's useOn */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.m_8055_(hit.m_82425_());
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6144_() && holding)) {
            InteractionResult used = state.m_60734_().m_6227_(state, level, hit.m_82425_(), player, hand, hit);
            if (used != InteractionResult.PASS && used != InteractionResult.FAIL) {
                return used;
            }
        }
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(level, player, hand, stack, hit));
        if (player.m_7500_()) {
            stack.m_41764_(count);
        }
        return result;
    }

    /** destroyBlock: the held item may refuse (onBlockStartBreak); else mineBlock, the block's onDestroyedByPlayer, drops */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        ItemStack stack = player.m_21205_();
        if (!stack.m_41619_() && stack.m_41720_().onBlockStartBreak(stack, pos, player)) {
            return false;
        }
        if (!player.m_7500_() && !stack.m_41619_()) {
            stack.m_41720_().m_6813_(stack, level, state, pos, player);
        }
        boolean removed = state.m_60734_().onDestroyedByPlayer(state, level, pos, player, !player.m_7500_(), level.getFluidState(pos));
        if (removed && !player.m_7500_()) {
            level.dropResources(state, pos);
        }
        return removed;
    }
}
