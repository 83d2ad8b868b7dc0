/*
 * Defines a door block built from fixed properties and a block set type, and reported as not
 * flammable.
 */
package com.prirarel.blacksmith_forge.generated.generated.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.Material;

public class BloodWoodDoorBlock extends DoorBlock {
	public BloodWoodDoorBlock() {
		// Both property lambdas ignore their state, reader and position arguments: the first
		// always answers false, the second always true.
		super(BlockBehaviour.Properties.m_60944_(Material.f_76320_, Blocks.f_50655_.m_60590_()).m_60955_().m_60971_((state, reader, pos) -> false).m_60982_((state, reader, pos) -> true), BlockSetType.f_271198_);
	}

	/**
	 * False for every state, position and side.
	 */
	public boolean isFlammable(BlockState blockstate, BlockGetter world, BlockPos pos, Direction direction) {
		return false;
	}
}
