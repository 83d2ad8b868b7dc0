/*
 * Declares accessors for four lists of template names, a starting street name and a street block
 * state.
 */
package com.prirarel.blacksmith_forge.advanced.villages.more.v;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public interface VillageType {

	List<String> DECORATIONS();
	List<String> TERMINATORS();
	List<String> STREETS();
	List<String> HOUSES();
	String START_STREET();

	BlockState getStreetBlock();
}
