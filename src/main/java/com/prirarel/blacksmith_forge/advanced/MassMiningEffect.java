/*
 * Breaks a whole connected group of matching blocks with a mod tool, one block at a time, and
 * damages the tool for each. fellTree checks canfellTree and then walks outward breadth-first from
 * the start position. It breaks each block that can_break_block accepts and queues that block's 26
 * neighbours, stopping when the queue empties or the tool reports isBroken. int_Item_Damage and
 * double_to_Int turn a fractional damage amount into an integer.
 */
package com.prirarel.blacksmith_forge.advanced;

import com.prirarel.blacksmith_forge.a_tools.Axe_Mod;
import com.prirarel.blacksmith_forge.a_tools.Pickaxe_Mod;
import com.prirarel.blacksmith_forge.base.Mod_Tool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

public final class MassMiningEffect {
	/**
	 * uniqueBlocks keeps any position from being queued twice. A rejected block is dequeued but
	 * adds no neighbours, so the search only spreads through accepted blocks. Each accepted block
	 * costs 2.0 through damage_Mod_Item before m_46961_ runs on it.
	 */
	public static void fellTree(ItemStack itemstack, BlockPos pos, LivingEntity player, TagKey<Block> blocktype) {
		System.err.println("fellTree " + itemstack + " " + itemstack.m_41773_() + " " + itemstack.m_41776_());
		if (!canfellTree(itemstack, player, blocktype)) {
			return;
		}
		System.err.println("not client side");

		HashSet<BlockPos> uniqueBlocks = new HashSet<>();
		List<BlockPos> todoBlocks = new ArrayList<>();
		todoBlocks.add(pos);
		uniqueBlocks.add(pos);
		while (!todoBlocks.isEmpty() && !((Mod_Tool) itemstack.m_41720_()).isBroken(itemstack)) {
			// Taking from the front makes the list a FIFO queue, so blocks nearer the start are
			// handled first.
			BlockPos currentPos = todoBlocks.remove(0);
			BlockState state = player.f_19853_.m_8055_(currentPos);
			System.err.println("currentPos " + state + " " + currentPos);
			if (can_break_block(itemstack, state, blocktype)) {
				((Mod_Tool) itemstack.m_41720_()).damage_Mod_Item(itemstack, 2.0);
				player.f_19853_.m_46961_(currentPos, true);
				System.err.println("chopped log " + currentPos);
				// The offset 0,0,0 is already in uniqueBlocks, so only the 26 surrounding
				// positions, diagonals included, can be queued.
				for (int dx = -1; dx <= 1; ++dx) {
					for (int dy = -1; dy <= 1; ++dy) {
						for (int dz = -1; dz <= 1; ++dz) {
							BlockPos cubePos = currentPos.m_7918_(dx, dy, dz);
							if (!uniqueBlocks.contains(cubePos)) {
								todoBlocks.add(cubePos);
								uniqueBlocks.add(cubePos);
							}
						}
					}
				}
			}
		}
		System.err.println("chopping finished");
	}
	/**
	 * Accepts a block that has the given tag while m_41735_ holds for the tool. For the f_13106_
	 * tag it also accepts f_13057_ or one of four listed blocks, and those skip the m_41735_ test.
	 */
	private static boolean can_break_block(ItemStack itemstack, BlockState state, TagKey<Block> blocktype) {
		if (state.m_204336_(blocktype) && itemstack.m_41735_(state)) {
			return true;
		}
		if (blocktype == BlockTags.f_13106_) {
			return state.m_204336_(BlockTags.f_13057_) || state.m_60713_(Blocks.f_220833_) ||
					state.m_60713_(Blocks.f_220834_) || state.m_60713_(Blocks.f_50654_) || state.m_60713_(Blocks.f_50693_);
		}
		return false;
	}
	/**
	 * Tags are compared by reference. f_13106_ also needs an Axe_Mod, ORES needs a Pickaxe_Mod,
	 * and any other tag is refused.
	 */
	private static boolean canfellTree(ItemStack itemstack, LivingEntity player, TagKey<Block> blocktype) {
		boolean b = !player.f_19853_.f_46443_ && itemstack != null && !itemstack.m_41619_() && itemstack.m_41720_() instanceof Mod_Tool;
		if (blocktype == BlockTags.f_13106_) {
			b = b && itemstack.m_41720_() instanceof Axe_Mod;
			System.err.println("can fell Tree "+b);
		} else if (Tags.Blocks.ORES == blocktype) {
			b = b && itemstack.m_41720_() instanceof Pickaxe_Mod;
			System.err.println("can Mine Vein "+b);
		} else {
			b = false;
			System.err.println("cannot Mine Vein or fell tree"+b);
		}
		return b;
	}
	/**
	 * Divides positive damage by one more than the f_44986_ level, with the divisor capped at 5,
	 * then rounds randomly. Example: 6.0 at level 2 becomes 2.0, so 2; at level 4 or higher it
	 * becomes 1.2, giving 1, or 2 with chance 0.2. Zero or negative damage is only rounded.
	 */
	public static int int_Item_Damage(double baseDamage,ItemStack stack) {
		if (baseDamage>0) {
			int unbreakingLevel = stack.getEnchantmentLevel(Enchantments.f_44986_); // Unbreaking level
			baseDamage = switch (unbreakingLevel) {
				case 0 -> baseDamage;
				case 1 -> baseDamage / 2;
				case 2 -> baseDamage / 3;
				case 3 -> baseDamage / 4;
				default -> baseDamage / 5;
			};
			return double_to_Int(baseDamage);
		}else{return double_to_Int(baseDamage);}
	}
	/**
	 * Rounds the magnitude down, then adds one with a probability equal to the dropped fraction,
	 * and restores the sign. 2.3 gives 2, or 3 in 30% of calls; -1.5 gives -1 or -2 equally often;
	 * 0 gives 0 because its sign is 0.
	 */
	public static int double_to_Int(double baseDamage){
		int sign = (int) Math.signum(baseDamage);
		baseDamage = Math.abs(baseDamage);
		int int_Part = (int) baseDamage;
		double double_Part = baseDamage - int_Part;
		if (Math.random() < double_Part) {int_Part++; }
		return sign * int_Part;
	}
}
