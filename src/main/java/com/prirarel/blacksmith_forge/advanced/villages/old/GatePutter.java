package com.prirarel.blacksmith_forge.advanced.villages.old;

import com.prirarel.blacksmith_forge.advanced.villages.VillageMaker;
import com.prirarel.blacksmith_forge.advanced.villages.more.StructurePlacement;

import java.awt.Point;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * GatePutter class - places gate structures at the positions found by GateMaker.
 */
public class GatePutter {
	
	/**
	 * Does nothing unless level is a ServerLevel. Each gate is shifted for its rotation, dropped
	 * to ground, then placed with the gate's rotation.
	 */
	public static void putGates(Level level, Set<Point> points, int y) {
		if (level instanceof ServerLevel world) {
			VillageMaker villageMaker = new VillageMaker();
			List<StructurePlacement> gates = GateMaker.getGates(world, points, y); 
			for (StructurePlacement placement : gates) {
				// First apply the gate offset for its orientation
				BlockPos adjustedPos = applyGateOffset(placement.adjustedPos, placement.rot);
				
				// Then move down to the ground
				adjustedPos = applyYOffset(world, adjustedPos);
				
				// Place a block at the gate origin
				world.m_7731_(adjustedPos, Blocks.f_50080_.m_49966_(), 3);
				// Replaces the null template set by GateMaker; it is fetched again for every gate.
				placement.template = villageMaker.getStructureTemplate(world, "blacksmith_forge:n_wall_gate_2");
				
				villageMaker.placeStructure(world, placement.template, adjustedPos, placement.rot, false);
			}
		}
	}

	/**
	 * Moves the position down (at most 55 blocks) until a block is found that is
	 * neither air nor the skipped block type.
	 */
	private static BlockPos applyYOffset(ServerLevel world, BlockPos adjustedPos) {
		int i;
		// Checks offsets 0..55 below, so the start block itself can count. The loop stops at the
		// first block that is neither air nor the skipped type. If none matches, i ends at 56 and
		// the result is 56 below.
		for (i = 0; i < 56; i++) {
			BlockState state = world.m_8055_(adjustedPos.m_6625_(i));
			if (!state.m_60795_() && !state.m_60713_(Blocks.f_50197_)) {
				break;
			}
		}
		return adjustedPos.m_6625_(i);
	}

	/**
	 * Applies the correct offset based on the gate's orientation.
	 */
	private static BlockPos applyGateOffset(BlockPos originalPos, Rotation rotation) {
		// Every case is the NONE offset (-6, -4) turned with the gate: 180 negates both,
		// CLOCKWISE_90 gives (4, -6), COUNTERCLOCKWISE_90 gives (-4, 6). Y is unchanged.
		int offsetX = originalPos.m_123341_();
		int offsetZ = originalPos.m_123343_();

		switch (rotation) {
		case NONE: // Gate on the north wall
			offsetX -= 6;
			offsetZ -= 4;
			break;
		case CLOCKWISE_180: // Gate on the south wall
			offsetX += 6;
			offsetZ += 4;
			break;
		case CLOCKWISE_90: // Gate on the east wall
			offsetX += 4;
			offsetZ -= 6;
			break;
		case COUNTERCLOCKWISE_90: // Gate on the west wall
			offsetX -= 4;
			offsetZ += 6;
			break;
		default:
			break;
		}

		return new BlockPos(offsetX, originalPos.m_123342_(), offsetZ);
	}
}
