/*
 * Scythe tool built from PART_LISTS.SCYTHE that harvests and replants in a box around a target
 * block. Breaking a block with it, or using it on a block, runs mass_Harvest over a 5 by 3 by 5
 * box. Using it on a block then also runs mass_Plant with the first matching item in the player's
 * inventory. Both damage the main-hand item once per block handled. Block checks are handed to
 * Items.f_42574_ and widened by is_Grown_Crop, which builds on is_Single_Block_Crop and
 * is_Multi_Block_Crop. Using it on a Blood_Tree entity swaps the tree for a sapling item carrying
 * the tree's data.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree_Sapling;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class Scythe extends Mod_Tool {

    public Scythe() {
        super(new Item.Properties(), PART_LISTS.SCYTHE);

    }



    /**
     * Tint layers 0 to 3 are the blade, the two handle parts (index 0 and 1) and the binding. Any
     * other index, negative included, falls back to the blade colour.
     */
    @Override
    public ModItemColor getColor(ItemStack stack, int tintIndex) {
        return
                switch (tintIndex) {
                    case 0 -> get_Part_Material(stack, ToolPartShapes.SCYTHE_BLADE, 0).color();
                    case 1 -> get_Part_Material(stack, ToolPartShapes.HANDLE,0).color();
                    case 2 -> get_Part_Material(stack, ToolPartShapes.HANDLE, 1).color();
                    case 3 -> get_Part_Material(stack, ToolPartShapes.BINDING, 0).color();
                    default -> get_Part_Material(stack, ToolPartShapes.SCYTHE_BLADE, 0).color();
                };

    }


    /**
     * Returns whether this item may attack the given block; true like a hoe, or when the block is a grown crop.
     */
    @Override
    public boolean m_6777_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer) {
        return Items.f_42574_.m_6777_(pState, pLevel, pPos, pPlayer) || is_Grown_Crop(pPos, pLevel);
    }

    /**
     * Called when a block is being broken by the player with this item
     */
    @Override
    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        // Crops in the surrounding box are harvested first, unless the scythe is broken. The break
        // is then handed to Items.f_42574_ with its m_7968_() stack, so itemstack itself is never
        // passed on.
        if (!isBroken(itemstack)) mass_Harvest(player.f_19853_, pos, player);
        return Items.f_42574_.onBlockStartBreak(Items.f_42574_.m_7968_(), pos, player);
    }

    /**
     * Check whether this Item can harvest the given Block
     */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // A broken scythe gives no drops from any block, even from ones Items.f_42574_ would
        // accept.
        if (isBroken(stack)) return false;
        return Items.f_42574_.m_8096_(state)
                || is_Single_Block_Crop(state) || is_Multi_Block_Crop(state);
    }

    /**
     * Called when a block is mined with this item; behaves like a hoe, or succeeds on a grown crop.
     */
    @Override
    public boolean m_6813_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockPos pPos, @NotNull LivingEntity pEntityLiving) {
        // pStack is not passed on, so this call cannot change the scythe's own stack. The scythe's
        // wear comes from damage_Mod_Item in mass_Harvest and mass_Plant.
        return Items.f_42574_.m_6813_(Items.f_42574_.m_7968_(),
                pLevel, pState, pPos, pEntityLiving) || is_Grown_Crop(pPos, pLevel);
    }

    /**
     * Called when this item is used when targeting a Block
     */
    @NotNull
    @Override
    public InteractionResult m_6225_(@NotNull UseOnContext context) {
        // A broken scythe fails before touching the world, so neither harvesting nor planting
        // runs.
        if (isBroken(context.m_43722_())) {
            return InteractionResult.FAIL;
        }
        // Harvesting runs first, then planting over the same box around the clicked position.
        mass_Harvest(context.m_43725_(), context.m_8083_(), context.m_43723_());
        mass_Plant(context.m_43725_(), context.m_8083_(), context.m_43723_());
        return InteractionResult.SUCCESS;
    }

    @Override
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack pStack, @NotNull Player pPlayer,
                                              LivingEntity pInteractionTarget, InteractionHand pUsedHand) {


        // Acts only when pPlayer.f_19853_.f_46443_ is false and the target's type matches
        // BLOOD_TREE and it is a Blood_Tree. Otherwise the base Mod_Tool handling runs.
        if (pInteractionTarget.m_6095_().equals(Entity_Init.BLOOD_TREE.get())
                && pInteractionTarget instanceof Blood_Tree bloodTree
                && !pPlayer.f_19853_.f_46443_) {
            // The drop is a single blood_tree_sapling whose data is copied from the tree by
            // Tag_2_Item. The tree is then discarded and the scythe takes 1 damage.
            ItemStack drop = Mod_Items.blood_tree_sapling.m_7968_();
            drop.m_41764_(1);
            Blood_Tree_Sapling.Tag_2_Item(drop, bloodTree);
            pInteractionTarget.m_19983_(drop);
            pInteractionTarget.m_142687_(Entity.RemovalReason.DISCARDED);
            damage_Mod_Item(pStack, 1);
            return InteractionResult.SUCCESS;
        }

        return super.m_6880_(pStack, pPlayer, pInteractionTarget, pUsedHand);
    }

    private void mass_Harvest(Level world, BlockPos startBlock, Player player) {

        // Visits 5 x 3 x 5 = 75 positions: offsets -2..2 on the first and third axes and -1..1 on
        // the second, startBlock included. Each block is_Grown_Crop accepts costs 1 durability.
        // The damage goes to player.m_21205_(), not to a stack passed in.
        for (int i = -2; i <= 2; i++) {
            for (int j = -1; j <= 1; j++) {
                for (int k = -2; k <= 2; k++) {

                    BlockPos pos = startBlock.m_7918_(i, j, k);
                    if (is_Grown_Crop(pos, world)) {
                        world.m_46961_(pos, true);
                        damage_Mod_Item(player.m_21205_(), 1);
                    }
                }
            }
        }

    }

    /**
     * Picks the first stack in f_35974_ whose item is a BlockItem and whose block's default state
     * has tag BlockTags.f_13073_. That state is planted across the same 75-position box. A
     * position qualifies when its block is Blocks.f_50093_ and the block above it is
     * Blocks.f_50016_; the state goes above it with flag 3. Each planting takes one item from that
     * stack and 1 damage from the main-hand item, and the loop ends once the stack is empty. For
     * example, a stack of 4 plants at most 4 blocks.
     */
    private void mass_Plant(Level world, BlockPos startBlock, Player player) {
        System.out.println("mass_Plant found Farmland ");
        BlockState crop = null;
        ItemStack seed = null;
        for (ItemStack itemStack : player.m_150109_().f_35974_) {
            if (itemStack.m_41720_() instanceof BlockItem blockItem) {
                System.out.println("mass_Plant found instance of BlockItem " + itemStack.m_41720_() + " result " + blockItem.m_40614_());
                if (blockItem.m_40614_().m_49966_().m_204336_(BlockTags.f_13073_)) {
                    crop = blockItem.m_40614_().m_49966_();
                    seed = itemStack;
                    System.out.println("mass_Plant found CROPS " + itemStack.m_41720_() + " result ");
                    break;
                }
            }

        }
        // With no matching item, nothing is planted and no damage is dealt.
        if (crop == null) {
            System.out.println("mass_Plant no seed found");
            return;
        }

        System.out.println("mass_Plant");
        for (int i = -2; i <= 2; i++) {
            for (int j = -1; j <= 1; j++) {
                for (int k = -2; k <= 2; k++) {

                    BlockPos pos = startBlock.m_7918_(i, j, k);
                    if (world.m_8055_(pos).m_60713_(Blocks.f_50093_)) {

                        if (world.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_50016_)) {
                            world.m_7731_(pos.m_7494_(), crop, 3);
                            System.out.println("mass_Plant is CROPS " + seed.m_41720_());
                            seed.m_41774_(1);
                            damage_Mod_Item(player.m_21205_(),1);
                            if (seed.m_41619_()) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For pieces in the is_Multi_Block_Crop set, only one standing on another piece of that set
     * counts as grown, so the lowest piece is left standing. The piece below may be any member of
     * the set, not only the same block.
     */
    private boolean is_Grown_Crop(BlockPos pPos, @NotNull Level level) {
        BlockState blockState = level.m_8055_(pPos);
        if (is_Multi_Block_Crop(blockState)) {
            BlockState below = level.m_8055_(pPos.m_7495_());
            return is_Multi_Block_Crop(below);
        } else {
            return is_Single_Block_Crop(blockState);
        }

    }

    private boolean is_Single_Block_Crop(BlockState blockState) {
        // The order of checks decides the result. The three blocks of the first test always count,
        // and the four of the second never do, whatever tags they carry. Blocks.f_50200_ counts
        // only when its NetherWartBlock.f_54967_ value equals 3. Any other block counts when it
        // has tag BlockTags.f_13073_, is a CropBlock and m_52307_ accepts the state; all else
        // gives false.
        if (blockState.m_60713_(Blocks.f_50186_)
                || blockState.m_60713_(Blocks.f_50133_)
                || blockState.m_60713_(Blocks.f_50262_)) {
            return true;
        } else if (blockState.m_60713_(Blocks.f_50190_) || blockState.m_60713_(Blocks.f_50189_)
                || blockState.m_60713_(Blocks.f_50188_) || blockState.m_60713_(Blocks.f_50187_)) {
            return false;
        } else if (blockState.m_60713_(Blocks.f_50200_)) {
            return blockState.m_61143_(NetherWartBlock.f_54967_) == 3;
        } else if (blockState.m_204336_(BlockTags.f_13073_) && blockState.m_60734_() instanceof CropBlock cropsBlock) {
            return cropsBlock.m_52307_(blockState);
        }
        return false;
    }

    /**
     * Checks block identity only; is_Grown_Crop adds the test on the block below.
     */
    private boolean is_Multi_Block_Crop(BlockState blockState) {
        return blockState.m_60713_(Blocks.f_50571_)
                || blockState.m_60713_(Blocks.f_50130_)
                || blockState.m_60713_(Blocks.f_50128_)
                || blockState.m_60713_(Blocks.f_50491_)
                || blockState.m_60713_(Blocks.f_50704_)
                || blockState.m_60713_(Blocks.f_50653_);
    }
}
