/*
 * A wand that copies a clicked block and swaps matching blocks around a spot for the copy. Using
 * it on a block while m_6144_ holds encodes that block's state with its codec, along with the
 * block entity data if there is one, into a new stack tag. Later, a use without m_6144_ or mining
 * a block takes the targeted block's exact state and replaces every block with that state nearby
 * with the stored state, loading the stored data into each new block entity. Both paths share
 * replaceNearbyBlocks and the two tag keys.
 */
package com.prirarel.blacksmith_forge.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.NotNull;

public class ReplacingWand extends Item {
    public static final String BLOCK_STATE_TAG = "blockstate";
    private static final String BLOCK_ENTITY_TAG = "StoredBlockEntity";

    public ReplacingWand() {
        super(new Item.Properties());
    }

    /**
     * Returning false leaves Forge's normal block breaking in place, so the mined block still
     * breaks and m_6813_ then runs.
     */
    @Override
    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        return false;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(BLOCK_STATE_TAG)) {
            // getOrThrow with a consumer that does nothing throws if the stored state no longer
            // parses, and the error message is discarded.
            BlockState storedBlockState = BlockState.f_61039_.parse(NbtOps.f_128958_, tag.m_128423_(BLOCK_STATE_TAG))
                    .getOrThrow(false, e -> {});
            CompoundTag blockEntityTag = tag.m_128469_(BLOCK_ENTITY_TAG);
            replaceNearbyBlocks(world, pos, state, storedBlockState, blockEntityTag);
        }
        return true;
    }
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        Level world = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState clickedBlockState = world.m_8055_(pos);

        // Replaces the stack's whole tag rather than merging into it, so any other data on the
        // wand is dropped.
        if (player != null && player.m_6144_()) {
            CompoundTag tag = new CompoundTag();
            Tag blockStateTag = BlockState.f_61039_.encodeStart(NbtOps.f_128958_, clickedBlockState)
                    .getOrThrow(false, e -> {});
            tag.m_128365_(BLOCK_STATE_TAG, blockStateTag);

            // Blocks without a block entity store only the state; replaceNearbyBlocks then
            // receives whatever m_128469_ returns for the missing key.
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity != null) {
                CompoundTag blockEntityTag = blockEntity.m_187480_();
                tag.m_128365_(BLOCK_ENTITY_TAG, blockEntityTag);
            }

            context.m_43722_().m_41751_(tag);
            return InteractionResult.SUCCESS;
        }

        CompoundTag tag = context.m_43722_().m_41783_();
        if (tag != null && tag.m_128441_(BLOCK_STATE_TAG)) {
            BlockState storedBlockState = BlockState.f_61039_.parse(NbtOps.f_128958_, tag.m_128423_(BLOCK_STATE_TAG))
                    .getOrThrow(false, e -> {});
            CompoundTag blockEntityTag = tag.m_128469_(BLOCK_ENTITY_TAG);
            replaceNearbyBlocks(world, pos, clickedBlockState, storedBlockState, blockEntityTag);
            return InteractionResult.SUCCESS;
        }

        // With no stored state and no m_6144_, the use falls through to Item's default handling.
        return super.m_6225_(context);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        CompoundTag tag = stack.m_41783_();
        // Prints the raw tags as text; a tag without a stored state still shows both lines.
        if(tag != null) {
            tooltip.add(Component.m_130674_("blockstate: " + tag.m_128423_(BLOCK_STATE_TAG)));
            tooltip.add(Component.m_130674_("nbt: " + tag.m_128469_(BLOCK_ENTITY_TAG)));
        }
    }


    /**
     * The search area is built from pos and 5.0, and its bounds are cut down to ints for
     * BlockPos.m_121976_.
     */
    private void replaceNearbyBlocks(Level world, BlockPos pos, BlockState targetState, BlockState newState, CompoundTag blockEntityTag) {
        AABB area = new AABB(pos).m_82400_(5.0);
        for (BlockPos blockPos : BlockPos.m_121976_((int) area.f_82288_, (int) area.f_82289_, (int) area.f_82290_, (int) area.f_82291_, (int) area.f_82292_, (int) area.f_82293_)) {
            // The match compares whole states, so the same block with a different property value
            // is not replaced.
            if (world.m_8055_(blockPos).equals(targetState)) {
                world.m_7731_(blockPos, newState, 3);
                if (blockEntityTag != null) {
                    BlockEntity blockEntity = world.m_7702_(blockPos);
                    if (blockEntity != null) {
                        // The same tag is loaded into every replaced block entity, so all of them
                        // receive identical copied data.
                        blockEntity.m_142466_(blockEntityTag);
                        blockEntity.m_6596_();
                    }
                }
            }
        }
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        // Delegates only; this adds no capability of its own.
        return super.initCapabilities(stack, nbt);
    }
}
