package com.prirarel.blacksmith_forge.generated.generated.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

/**
 * Stands on an axis, like any log.
 */
public class BloodWoodLogBlock extends RotatedPillarBlock {
	public BloodWoodLogBlock() {
		super(BlockBehaviour.Properties.m_60944_(Material.f_76320_, Blocks.f_50655_.m_60590_()));
	}

	/**
	 * Returns false for every side, so Forge's fire checks treat this block as not flammable.
	 */
	public boolean isFlammable(BlockState blockstate, BlockGetter world, BlockPos pos, Direction direction) {
		return false;
	}
}
