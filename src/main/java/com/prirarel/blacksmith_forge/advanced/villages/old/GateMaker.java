package com.prirarel.blacksmith_forge.advanced.villages.old;

import com.prirarel.blacksmith_forge.advanced.villages.more.StructurePlacement;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;

/**
 * GateMaker class - finds gate locations based on wall line analysis.
 * Only creates gates where there are long horizontal or vertical lines in the wall.
 */
public class GateMaker {
	
	/**
	 * Generates gate placements for walls based on wall line analysis.
	 * Only creates gates where there are long horizontal or vertical lines in the correct direction.
	 * Places gates in the center of the walls.
	 * 
	 * @param world The level
	 * @param points The wall points
	 * @param y The Y level of the gates
	 * @return List of structure placement objects for gates
	 */
	public static List<StructurePlacement> getGates(Level world, Set<Point> points, int y) {
		// Point.x is block X and Point.y is block Z, so north means the smallest Z. Each side
		// gives at most one gate, so the result holds zero to four placements, in north, south,
		// east, west order.
		List<StructurePlacement> placements = new ArrayList<>();
		if (points == null || points.isEmpty()) {
			System.out.println("No points provided");
			// Null or empty input gives an empty mutable list, never null.
			return placements;
		}
		
		// Find the four extreme points
		Point northernmost = points.iterator().next();
		// On ties the first point met in the set's iteration order is kept. On a HashSet, which
		// point of a tied edge row is chosen is not fixed, and the line length is measured through
		// that point.
		Point southernmost = northernmost;
		Point easternmost = northernmost;
		Point westernmost = northernmost;
		
		for (Point point : points) {
			if (point.y < northernmost.y) northernmost = point;
			if (point.y > southernmost.y) southernmost = point;
			if (point.x > easternmost.x) easternmost = point;
			if (point.x < westernmost.x) westernmost = point;
		}
		
		System.out.println("Extreme points found:");
		System.out.println("Northernmost: " + northernmost);
		System.out.println("Southernmost: " + southernmost);
		System.out.println("Easternmost: " + easternmost);
		System.out.println("Westernmost: " + westernmost);
		System.out.println("Total wall points: " + points.size());
		
		// Check each extreme point for gate placement
		StructurePlacement northPlacement = checkNorthSouthLine(world, northernmost, points, y, "NORTH");
		// A one-point wall is extreme on all four sides; each side then measures a line of 1 and
		// gives no gate.
		StructurePlacement southPlacement = checkNorthSouthLine(world, southernmost, points, y, "SOUTH");
		StructurePlacement eastPlacement = checkEastWestLine(world, easternmost, points, y, "EAST");
		StructurePlacement westPlacement = checkEastWestLine(world, westernmost, points, y, "WEST");
		
		// Add valid gate placements
		if (northPlacement != null) placements.add(northPlacement);
		if (southPlacement != null) placements.add(southPlacement);
		if (eastPlacement != null) placements.add(eastPlacement);
		if (westPlacement != null) placements.add(westPlacement);
		
		System.out.println("\nTotal gate placements found: " + placements.size());
		return placements;
	}
	
	/**
	 * Checks for a horizontal line at a North/South extreme point.
	 * Calculates the position for the gate based on the center of the line.
	 * 
	 * @param world The level
	 * @param extremePoint The extreme point (either northernmost or southernmost)
	 * @param allPoints All wall points
	 * @param y The Y level
	 * @param direction "NORTH" or "SOUTH"
	 * @return StructurePlacement or null
	 */
	private static StructurePlacement checkNorthSouthLine(Level world, Point extremePoint, Set<Point> allPoints, int y, String direction) {
		// Both counts include extremePoint itself, hence the -1 below. Lines shorter than 6 give
		// null.
		System.out.println("\nChecking " + direction + " line at: " + extremePoint);
		
		// Check horizontal line in both directions
		int consecutiveEast = countConsecutiveInDirection(world, extremePoint, allPoints, 1, 0, y);
		int consecutiveWest = countConsecutiveInDirection(world, extremePoint, allPoints, -1, 0, y);
		int totalHorizontal = consecutiveEast + consecutiveWest - 1; // -1 to avoid double counting
		
		System.out.println(direction + " horizontal line - East: " + consecutiveEast + " blocks, West: " + consecutiveWest + " blocks");
		System.out.println(direction + " total horizontal line length: " + totalHorizontal + " blocks");
		
		// Only create gate if horizontal line is sufficient (at least 6 blocks)
		if (totalHorizontal >= 6) {
			System.out.println("✓ " + direction + " has sufficient horizontal line: " + totalHorizontal + " blocks");
			
			// Calculate the center position of the line
			int centerX = extremePoint.x - consecutiveWest + 1 + (totalHorizontal / 2);
			int centerZ = extremePoint.y; // Same as the extreme point's Y
			
			BlockPos centerPos = new BlockPos(centerX, y, centerZ);
			// The rotation chosen here must match the cases in GatePutter.applyGateOffset. Any
			// direction other than "NORTH" gets CLOCKWISE_180.
			Rotation rotation = direction.equals("NORTH") ? Rotation.NONE : Rotation.CLOCKWISE_180;
			
			System.out.println("Creating gate at: " + centerPos + " with rotation: " + rotation);
			// The template is left null here and filled in by GatePutter.
			return new StructurePlacement(null, centerPos, rotation);
		} else {
			System.out.println("✗ " + direction + " insufficient horizontal line: " + totalHorizontal + " blocks");
		}
		return null;
	}
	
	/**
	 * Checks for a vertical line at an East/West extreme point.
	 * Calculates the position for the gate based on the center of the line.
	 * 
	 * @param world The level
	 * @param extremePoint The extreme point (either easternmost or westernmost)
	 * @param allPoints All wall points
	 * @param y The Y level
	 * @param direction "EAST" or "WEST"
	 * @return StructurePlacement or null
	 */
	private static StructurePlacement checkEastWestLine(Level world, Point extremePoint, Set<Point> allPoints, int y, String direction) {
		System.out.println("\nChecking " + direction + " line at: " + extremePoint);
		
		// Check vertical line in both directions
		int consecutiveNorth = countConsecutiveInDirection(world, extremePoint, allPoints, 0, -1, y);
		int consecutiveSouth = countConsecutiveInDirection(world, extremePoint, allPoints, 0, 1, y);
		int totalVertical = consecutiveNorth + consecutiveSouth - 1; // -1 to avoid double counting
		
		System.out.println(direction + " vertical line - North: " + consecutiveNorth + " blocks, South: " + consecutiveSouth + " blocks");
		System.out.println(direction + " total vertical line length: " + totalVertical + " blocks");
		
		// Only create gate if vertical line is sufficient (at least 6 blocks)
		if (totalVertical >= 6) {
			System.out.println("✓ " + direction + " has sufficient vertical line: " + totalVertical + " blocks");
			
			// Calculate the center position of the line
			int centerX = extremePoint.x; // Same as the extreme point's X
			// Example: extreme z=20, north 2 (19..20), south 5 (20..24), total 6, centerZ =
			// 20-2+1+3 = 22.
			int centerZ = extremePoint.y - consecutiveNorth + 1 + (totalVertical / 2);
			
			BlockPos centerPos = new BlockPos(centerX, y, centerZ);
			// Any direction other than "EAST" gets COUNTERCLOCKWISE_90.
			Rotation rotation = direction.equals("EAST") ? Rotation.CLOCKWISE_90 : Rotation.COUNTERCLOCKWISE_90;
			
			System.out.println("Creating gate at: " + centerPos + " with rotation: " + rotation);
			return new StructurePlacement(null, centerPos, rotation);
		} else {
			System.out.println("✗ " + direction + " insufficient vertical line: " + totalVertical + " blocks");
		}
		return null;
	}
	
	/**
	 * Counts consecutive wall points in a given direction from the start point,
	 * also consulting the world block check.
	 */
	private static int countConsecutiveInDirection(Level world, Point startPoint, Set<Point> allPoints, 
												  int dx, int dy, int y) {
		// Gives 0 only when the start is not in the set; from an extreme point it is at least 1.
		// The walk stops at the first step outside the set, so a gap ends the line.
		int count = 0;
		// Point equality is by coordinates, so newly built Points match set members.
		Point current = new Point(startPoint.x, startPoint.y);
		boolean checkWorldBlocks = true;
		
		// Continue in the specified direction while we find consecutive points
		while (allPoints.contains(current) && 
			   (!checkWorldBlocks || isSolidBlockAt(world, current.x, y, current.y))) {
			count++;
			current = new Point(current.x + dx, current.y + dy);
		}
		
		return count;
	}
	
	/**
	 * World block check; currently treats every position as solid.
	 */
	private static boolean isSolidBlockAt(Level world, int x, int y, int z) {
		return true;
	}
}
