/*
 * Grows a village from a start template by attaching templates whose jigsaw blocks face and match
 * open jigsaw blocks already in the world. generateVillage places the start piece, then runs four
 * phases in a fixed order: streets from a queue of street jigsaws, terminators on the street
 * jigsaws left over, at most one decoration per decoration jigsaw, and houses on building-entrance
 * jigsaws. The phases share instance state: position queues filled from block entities already
 * placed, counters, and a set of occupied X-Z columns checked before streets and houses are
 * placed. Marker blocks set above jigsaw positions show what became of each one. Nothing is reset
 * between calls, so one instance keeps its queues and occupancy across villages.
 */
package com.prirarel.blacksmith_forge.advanced.villages.old;

import com.mojang.text2speech.Narrator;
import com.prirarel.blacksmith_forge.a.BlackSmithForgeMod;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JigsawBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JigsawBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.registries.ForgeRegistries;

public class VillageMaker_gpt_attempt {
	/**
	 * Every occupied position is stored with its Y replaced by this value, so overlap tests
	 * compare X and Z columns only and pieces at different heights still collide.
	 */
	private static final int Y_LEVEL = 0;
	private static final boolean USE_SANDSTONE_LAYOUT = true;
	private static final boolean DO_CLEANUP = false;
	private static final int MAX_ATTEMPTS = 200;
	private static final int MAX_HOUSES = 10;
	/**
	 * streetCount grows only on successes inside addStreets; terminators placed through makeStreet
	 * do not count towards it.
	 */
	private static final int MAX_STREETS = 20;
	/**
	 * Streets add only the positions of one block type found in their rotated template
	 * (markStreetOccupied), while houses add their whole rotated footprint plus a margin.
	 */
	private final Set<BlockPos> occupiedPositions = new HashSet<>();

	/**
	 * Street jigsaw positions still open for attachment. addStreets always works on the head, and
	 * makeStreet appends the jigsaws of each new street at the tail, so sockets are served in the
	 * order they were found.
	 */
	private final List<BlockPos> jigsawStreets = new ArrayList<>();
	/**
	 * Positions of jigsaws whose name contains "minecraft:building_entrance"; addLastBuildings
	 * empties this queue one entry at a time.
	 */
	private final List<BlockPos> jigsawBuildingEntrances = new ArrayList<>();
	/**
	 * Positions of jigsaws named exactly "minecraft:bottom", each given at most one decoration.
	 */
	private final List<BlockPos> jigsawDecorations = new ArrayList<>();
	/**
	 * Street jigsaws where 20 random attempts failed; addTerminators handles these first, then any
	 * street jigsaws still queued.
	 */
	private final List<BlockPos> toBeTerminated = new ArrayList<>();
	/**
	 * Every jigsaw position seen by saveStreetAndBuildingPositions plus the jigsaws of placed
	 * decorations and houses; only cleanup reads it.
	 */
	private final Set<BlockPos> cleanupList = new HashSet<>();
	private final StructureProcessor airRemover = new BlockIgnoreProcessor(List.of(Blocks.f_50016_));

	/**
	 * Keyed by short name. computeIfAbsent stores nothing for a null result, so a failed lookup is
	 * retried on every call. Concurrent, since checkHouse reaches it from a parallel stream.
	 */
	private final Map<String, StructureTemplate> templatesCache = new ConcurrentHashMap<>();
	/**
	 * A mutable ArrayList because addTerminators shuffles it in place before each socket. A
	 * duplicated name is simply tried again with all four rotations.
	 */
	private final List<String> terminators = new ArrayList<>(List.of(
			"n_gate_1",
			"n_gate_2",
			"n_gate_2",
			"minecraft:village/desert/streets/square_02",
			"minecraft:village/desert/terminators/terminator_01",
			"minecraft:village/desert/terminators/terminator_02",
			"minecraft:village/desert/streets/square_02"
	));

	/**
	 * Picked with a square-root skew: with these 15 entries, index 0 needs a random draw below
	 * 1/225 (about 0.4%), while index 14 takes every draw from 196/225 upwards (about 13%).
	 * Duplicates add further weight.
	 */
	public List<String> streets =  List.of(
			"nether_center",
			"minecraft:village/desert/streets/square_02",
			"minecraft:village/desert/streets/crossroad_03",
			"minecraft:village/desert/streets/straight_03",
			"minecraft:village/desert/streets/turn_01",
			"minecraft:village/desert/streets/crossroad_02",
			"minecraft:village/desert/streets/corner_01",
			"minecraft:village/desert/streets/corner_02",
			"minecraft:village/desert/streets/crossroad_01",
			"minecraft:village/desert/streets/crossroad_01",
			"n_bridge",
			"minecraft:village/desert/streets/square_01",
			"minecraft:village/desert/streets/straight_01",
			"minecraft:village/desert/streets/straight_01",
			"minecraft:village/desert/streets/straight_02"
	);

	/**
	 * Picked uniformly per check in checkHouse, so repeats raise a name's odds; "end_church"
	 * appears 3 times in 19 entries, a 3/19 chance.
	 */
	public List<String> houses =  List.of(
			"n_hut_1",
			"n_hut_2",
			"n_hut_3",
			"n_hut_4",
			"n_hut_5",
			"n_smith_1",
			"n_tower_2",
			"n_tower_3",
			"n_temple",
			"n_temple_2",
			"n_witch_hut_1",
			"end_church",
			"end_church",
			"end_church",
			"nether_farm_1",
			"nether_farm_2",
			"nether_farm_3",
			"nether_shroom_hut_1",
			"nether_shroom_hut_2"
	);

	/**
	 * One of these is drawn uniformly for each decoration jigsaw, with no retry if it does not
	 * fit.
	 */
	public List<String> decorations = List.of(
			"decor_lamp_1",
			"decor_shroom_1",
			"decor_shroom_2"
	);
	/**
	 * Raised only when addLastBuildings places a house.
	 */
	private int houseCount = 0;
	private int streetCount = 0;

	/**
	 * Resolves a short name by scanning the server's template ResourceLocations and taking the
	 * first whose full string ends with the name; a full id such as
	 * "minecraft:village/desert/streets/square_02" matches itself, and with several matches the
	 * listing order decides. Yields null when nothing matches or loading throws, and the cache
	 * then keeps no entry for that name.
	 */
	private StructureTemplate getStructureTemplate(ServerLevel world, String structureName) {
		return templatesCache.computeIfAbsent(structureName, name -> {
			Optional<ResourceLocation> location = world.m_7654_().m_236738_().m_230355_()
					.filter(loc -> loc.toString().endsWith(name))
					.findFirst();

			if (location.isEmpty()) {
				Narrator.LOGGER.error("Structure not found: {}", name);
				return null;
			}

			try {
				return world.m_7654_().m_236738_().m_230407_(location.get()).orElse(null);
			} catch (Exception e) {
				Narrator.LOGGER.error("Error retrieving structure template: {}", location.get(), e);
				return null;
			}
		});
	}

	public void spawn(ServerLevel world, BlockPos pos) {
		generateVillage(world, pos);
	}

	/**
	 * The order matters: streets first, so their jigsaws fill the queues; terminators then close
	 * the street sockets still open; decorations and houses use only the positions queued by then.
	 * Each phase reads block entities from the world, so a piece must be placed before its jigsaws
	 * are saved.
	 */
	public void generateVillage(ServerLevel world, BlockPos pos) {
		String startStreet = "n_mayor";
		StructureTemplate template = getStructureTemplate(world, startStreet);

//		to place it nicely
		pos = adjustY(pos, template);

		// The ignore processor skips the blocks listed in airRemover, so the world keeps whatever
		// already stands where the template holds those blocks.
		template.m_230328_(
				world,
				pos,
				pos,
				new StructurePlaceSettings()
						.m_74383_(airRemover),
				world.f_46441_,
				2
		);

		// Marked before any street is tried, so later streets cannot overlap the start piece.
		markStreetOccupied(template, pos, Rotation.NONE);

		// Given the placed origin, the results are the world positions where the start piece's
		// jigsaws now stand.
		List<StructureTemplate.StructureBlockInfo> jigsawBlocks = findJigsawBlocks(template, pos, Rotation.NONE);

		saveStreetAndBuildingPositions(jigsawBlocks, world);

		addStreets(world);

		addTerminators(world);

		addAllDecorations(world);

		addLastBuildings(world);

		System.out.println("Finished making village");
	}

	/**
	 * Each decoration jigsaw gets one random name and one random rotation; if no jigsaw of that
	 * template matches, the spot stays empty.
	 */
	private void addAllDecorations(ServerLevel world) {
		for (BlockPos decorationPos : jigsawDecorations) {
			String decorationName = decorations.get((int) (Math.random() * decorations.size()));
			StructureTemplate template = getStructureTemplate(world, decorationName);
			Rotation rotation = Rotation.values()[(int) (Math.random() * 4)];
			makeDecoration(world, decorationPos, template, rotation);
		}
	}

	/**
	 * Uses the same matching as makeStreet but skips the occupancy test and does not queue the new
	 * piece's jigsaws; the first matching jigsaw in list order decides.
	 */
	private void makeDecoration(ServerLevel world, BlockPos decorationPos, StructureTemplate template, Rotation rot) {
		if (!(world.m_7702_(decorationPos) instanceof JigsawBlockEntity streetJigsawBlockEntity)) return;
		List<StructureTemplate.StructureBlockInfo> newJigsawBlocks = findJigsawBlocks(template, BlockPos.f_121853_, rot);

		for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlocks) {
			if (blockInfo.f_74676_.m_60734_() instanceof JigsawBlock) {
				// A detached entity is built from the template's block info and filled from its
				// stored data, so canAttachJigsawBlocks can read name and facing the same way it
				// does for entities in the world.
				JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
				templateJigsawEntity.m_142466_(blockInfo.f_74677_);

				if (canAttachJigsawBlocks(streetJigsawBlockEntity, templateJigsawEntity)) {
					Direction streetFacing = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
					// The target is the cell one step in front of the street jigsaw; subtracting
					// the matched jigsaw's rotated offset gives the origin that puts that jigsaw
					// on the target. A street jigsaw at (10,64,5) facing east gives target
					// (11,64,5), and an offset of (0,1,3) gives the origin (11,63,2).
					BlockPos adjustedPos = decorationPos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);

					template.m_230328_(
							world, adjustedPos, adjustedPos,
							new StructurePlaceSettings().m_74379_(rot).m_74383_(airRemover),
							world.f_46441_, 2
					);

					addToCleanupList(template, adjustedPos, rot);

					return;
				}
			}
		}
	}

	/**
	 * Stops when the queue empties or a cap is reached. Each round either attaches a street to the
	 * head socket, which removes it, or retires the head through markFailedStreet.
	 */
	private void addStreets(ServerLevel world) {
		int attempts = 0;
		while (houseCount < MAX_HOUSES && streetCount < MAX_STREETS && attempts < MAX_ATTEMPTS && !jigsawStreets.isEmpty()) {
			attempts++;
			BlockPos streetPos = jigsawStreets.get(0);
			boolean success = false;

			// Twenty random picks of name and rotation per socket; a pick fails when no jigsaw of
			// the rotated template faces back with the same name, or when the footprint overlaps
			// occupied columns.
			for (int i = 0; i < 20; i++) {
				if (makeRandomStreet(world, streetPos)) {
					jigsawStreets.remove(streetPos);
					success = true;
					streetCount++;
					break;
				}
			}

			if (!success) {
				markFailedStreet(world, streetPos);
			}
		}
	}

	/**
	 * Relies on the template having at least one jigsaw; with none, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	private BlockPos adjustY(BlockPos pos, StructureTemplate template) {
		int y = findJigsawBlocks(template, BlockPos.f_121853_, Rotation.NONE).get(0).f_74675_.m_123342_();
		return new BlockPos(pos.m_123341_(), pos.m_123342_() - y, pos.m_123343_());
	}

	/**
	 * Only positions of one block type in the rotated template are recorded; other cells of the
	 * street template leave their columns free for later pieces.
	 */
	private void markStreetOccupied(StructureTemplate template, BlockPos pos, Rotation rot) {
		List<BlockPos> positions = template.m_230335_(pos, new StructurePlaceSettings().m_74379_(rot), Blocks.f_50471_, true)
				.stream()
				.map(info -> new BlockPos(info.f_74675_.m_123341_(), Y_LEVEL, info.f_74675_.m_123343_()))
				.toList();

		occupiedPositions.addAll(positions);
		System.out.println("Occupied positions: " + occupiedPositions.size());
	}

	/**
	 * Reads the block entity now in the world at each position, so only jigsaws actually present
	 * after placement are queued. Names are sorted into three queues: exactly "minecraft:street",
	 * containing "minecraft:building_entrance", or exactly "minecraft:bottom".
	 */
	private void saveStreetAndBuildingPositions(List<StructureTemplate.StructureBlockInfo> jigsawblocks, ServerLevel world) {
		List<BlockPos> blockpos = jigsawblocks.stream().map(blockInfo -> blockInfo.f_74675_).toList();

		int newStreets = 0;
		int newBuildings = 0;

		for (BlockPos checkPos : blockpos) {
			BlockEntity blockEntity = world.m_7702_(checkPos);
			if (blockEntity instanceof JigsawBlockEntity jigsawBlockEntity) {
				// Recorded whatever its name, so cleanup could later restore every jigsaw seen.
				cleanupList.add(checkPos);
				String jigsawName = jigsawBlockEntity.m_59442_().toString();

				if (jigsawName.equals("minecraft:street")) {
					// A marker block above each queued street jigsaw; markFailedStreet and
					// addTerminators set theirs at other heights or later.
					world.m_7731_(checkPos.m_7494_(), Blocks.f_50074_.m_49966_(), 3);
					jigsawStreets.add(checkPos);
					newStreets++;
				}

				if (jigsawName.contains("minecraft:building_entrance")) {
					world.m_7731_(checkPos.m_7494_(), Blocks.f_50183_.m_49966_(), 3);
					newBuildings++;
					jigsawBuildingEntrances.add(checkPos);
				} else if ("minecraft:bottom".equals(jigsawName)) {
					jigsawDecorations.add(checkPos);
				}
			}
		}

		System.out.println("placed street " + streetCount + " with streets " + newStreets + " and houses " + newBuildings);
	}

	private boolean makeRandomStreet(ServerLevel world, BlockPos streetPos) {
		// Each of the four rotations has a 1/4 chance.
		Rotation rotation = Rotation.values()[(int) (Math.random() * 4)];
		// square root skews the pick towards the end of the list
		double randomIndex = Math.sqrt(Math.random()) * streets.size();
		String streetName = streets.get((int) randomIndex);
		StructureTemplate template = getStructureTemplate(world, streetName);
		return makeStreet(world, streetPos, template, rotation);
	}

	/**
	 * Tries the rotated candidate's jigsaws in list order; the first that matches and whose
	 * footprint is free is placed and the method returns true. On false, the world and the queues
	 * are unchanged.
	 */
	private boolean makeStreet(ServerLevel world, BlockPos streetPos, StructureTemplate template, Rotation rot) {
		// A later street may have set another block on this queued position; then nothing attaches.
		if (!(world.m_7702_(streetPos) instanceof JigsawBlockEntity streetJigsawBlockEntity)) return false;
		List<StructureTemplate.StructureBlockInfo> newJigsawBlocks = findJigsawBlocks(template, BlockPos.f_121853_, rot);

		for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlocks) {
			if (blockInfo.f_74676_.m_60734_() instanceof JigsawBlock) {
				JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
				templateJigsawEntity.m_142466_(blockInfo.f_74677_);

				if (canAttachJigsawBlocks(streetJigsawBlockEntity, templateJigsawEntity)) {
					Direction streetFacing = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
					BlockPos adjustedPos = streetPos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);

					// A margin of 0 tests only the footprint itself.
					if (isValidPosition(world, template, adjustedPos, 0, rot)) {
						template.m_230328_(
								world, adjustedPos, adjustedPos,
								new StructurePlaceSettings().m_74379_(rot).m_74383_(airRemover),
								world.f_46441_, 2
						);

						// This has to follow placement, because saveStreetAndBuildingPositions reads
						// the block entities now in the world. The new street's own jigsaw at the
						// joint is queued with the rest, but it is used already.
						List<StructureTemplate.StructureBlockInfo> adjustedJigsawPoses = findJigsawBlocks(template, adjustedPos, rot);
						saveStreetAndBuildingPositions(adjustedJigsawPoses, world);
						jigsawStreets.remove(streetPos.m_5484_(streetFacing, 1));

						// Occupancy is added only after placement, so the overlap test never sees
						// the piece being placed.
						markStreetOccupied(template, adjustedPos, rot);

						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Walks every cell of the template's X-Z size widened by minDist on each side, rotates it with
	 * the placement rotation and offsets it by the origin; any hit in occupiedPositions rejects
	 * the spot. Only the Y_LEVEL layer is compared.
	 */
	private boolean isValidPosition(ServerLevel world, StructureTemplate template, BlockPos pos, int minDist, Rotation rot) {
		int xSize = template.m_163801_().m_123341_();
		int zSize = template.m_163801_().m_123343_();

		pos = new BlockPos(pos.m_123341_(), Y_LEVEL, pos.m_123343_());

		for (int x = -minDist; x < xSize + minDist; x++) {
			for (int z = -minDist; z < zSize + minDist; z++) {
				BlockPos relativePos = new BlockPos(x, Y_LEVEL, z);
				BlockPos transformedPos = StructureTemplate.m_74593_(relativePos, Mirror.NONE, rot, BlockPos.f_121853_).m_121955_(pos);

				if (occupiedPositions.contains(transformedPos)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Two jigsaws attach when their facings are exact opposites and their names are equal as
	 * strings; a street jigsaw facing north named "minecraft:street" accepts a template jigsaw
	 * facing south with the same name.
	 */
	private boolean canAttachJigsawBlocks(JigsawBlockEntity streetJigsawBlockEntity, JigsawBlockEntity templateJigsawEntity) {
		Direction streetFront = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
		Direction templateFront = JigsawBlock.m_54250_(templateJigsawEntity.m_58900_());

		return streetFront == templateFront.m_122424_() &&
				streetJigsawBlockEntity.m_59442_().toString().equals(templateJigsawEntity.m_59442_().toString());
	}

	/**
	 * Returns the template's blocks of one type at the given rotation; called with a world origin
	 * they are world positions, and called with BlockPos.f_121853_ the callers use them as offsets
	 * to subtract.
	 */
	private List<StructureTemplate.StructureBlockInfo> findJigsawBlocks(StructureTemplate template, BlockPos pos, Rotation rot) {
		ObjectArrayList<StructureTemplate.StructureBlockInfo> jigsawBlocks = template.m_230335_(pos, new StructurePlaceSettings().m_74379_(rot), Blocks.f_50678_, true);
		System.out.println("Found jigsaw blocks: " + jigsawBlocks.size());
		return jigsawBlocks;
	}

	/**
	 * Removing the head lets addStreets move on, and the position is kept for a terminator.
	 */
	private void markFailedStreet(ServerLevel world, BlockPos streetPos) {
		world.m_7731_(streetPos.m_7494_().m_7494_(), Blocks.f_50090_.m_49966_(), 3);
		toBeTerminated.add(streetPos);
		jigsawStreets.remove(streetPos);
	}

	/**
	 * Works on a copy because each successful makeStreet appends to jigsawStreets; the copy fixes
	 * the list before the loop, so jigsaws added by terminators are not terminated in turn. Up to
	 * 7 names times 4 rotations, 28 tries, per socket.
	 */
	private void addTerminators(ServerLevel world) {
		List<BlockPos> terminatorsToProcess = new ArrayList<>(toBeTerminated);
		terminatorsToProcess.addAll(jigsawStreets);

		for (BlockPos streetPos : terminatorsToProcess) {
			// This marker is replaced by another block only when a terminator fits.
			world.m_7731_(streetPos.m_7494_(), Blocks.f_50493_.m_49966_(), 3);
			// Reshuffled for every socket, so the first terminator that fits varies from socket to
			// socket.
			Collections.shuffle(terminators);

			// One terminator per jigsaw: a placed one ends the search over names and rotations.
			outer:
			for (String terminator : terminators) {
				for (Rotation rot : Rotation.values()) {
					if (makeStreet(world, streetPos, getStructureTemplate(world, terminator), rot)) {
						world.m_7731_(streetPos.m_7494_(), Blocks.f_50060_.m_49966_(), 3);
						break outer;
					}
				}
			}
		}
	}

	/**
	 * Handles one entrance per round and removes it whatever the outcome, so the loop ends after
	 * one pass over the queue.
	 */
	private void addLastBuildings(ServerLevel world) {
		while (!jigsawBuildingEntrances.isEmpty()) {
			BlockPos housePos = jigsawBuildingEntrances.get(0);
			// The entity at a queued entrance must still be a jigsaw; any other entity makes this
			// cast throw.
			JigsawBlockEntity entryPathJigsaw = (JigsawBlockEntity) world.m_7702_(housePos);

			// Forty random rotation indices are checked in parallel and findAny takes any non-null
			// result, not necessarily the first generated. The checks only read; placing happens
			// afterwards on the calling thread, so at most one house is placed per entrance.
			Optional<Object> result = Stream.generate(() -> (int) (Math.random() * 4))
					.limit(40)
					.parallel()
					.map(i -> checkHouse(i, world, housePos, Rotation.values()[i % 4], entryPathJigsaw))
					.filter(Objects::nonNull)
					.findAny();

			result.ifPresent(res -> {
				// checkHouse returns template, rotation and origin in that order, and they are
				// read back by index.
				List<?> resList = (List<?>) res;
				if (!resList.isEmpty()) {
					StructureTemplate template = (StructureTemplate) resList.get(0);
					Rotation rot = (Rotation) resList.get(1);
					BlockPos adjustedPos = (BlockPos) resList.get(2);

					// Stored with a margin of 1 although candidates are tested with 0, so later
					// houses stay at least one column away; a 5 by 7 footprint marks 7 by 9, 63
					// columns.
					markHouseOccupied(template, adjustedPos, 1, rot, world);
					template.m_230328_(
							world, adjustedPos, adjustedPos,
							new StructurePlaceSettings().m_74379_(rot).m_74383_(airRemover),
							world.f_46441_, 2
					);
					// House jigsaws go only to cleanupList, never to
					// saveStreetAndBuildingPositions, so houses open no new streets or entrances.
					addToCleanupList(template, adjustedPos, rot);
					houseCount++;
					System.out.println("Placed house " + houseCount);
				}
			});

			world.m_7731_(housePos.m_7494_(), Blocks.f_50075_.m_49966_(), 3);
			jigsawBuildingEntrances.remove(housePos);
		}
	}

	/**
	 * Each call draws its own random house, so the forty checks can try different templates.
	 * Returns a three-element list of template, rotation and origin for the first jigsaw that
	 * matches and fits, or null; exceptions are logged and treated as no fit.
	 */
	private Object checkHouse(Integer i, ServerLevel world, BlockPos housePos, Rotation rot, JigsawBlockEntity entryPathJigsaw) {
		try {
			double randomIndex = Math.random() * houses.size();
			String houseName = houses.get((int) randomIndex);
			StructureTemplate template = getStructureTemplate(world, houseName);
			List<StructureTemplate.StructureBlockInfo> newJigsawBlocks = findJigsawBlocks(template, BlockPos.f_121853_, rot);

			for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlocks) {
				if (blockInfo.f_74676_.m_60734_() instanceof JigsawBlock) {
					JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
					templateJigsawEntity.m_142466_(blockInfo.f_74677_);

					if (canAttachJigsawBlocks(entryPathJigsaw, templateJigsawEntity)) {
						Direction streetFacing = JigsawBlock.m_54250_(entryPathJigsaw.m_58900_());
						BlockPos adjustedPos = housePos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);

						if (isValidPosition(world, template, adjustedPos, 0, rot)) {
							return List.of(template, rot, adjustedPos);
						}
					}
				}
			}

		} catch (Exception e) {
			BlackSmithForgeMod.LOGGER.error("Error in checkHouse: ", e);
		}
		return null;
	}

	/**
	 * Adds every column of the rotated footprint widened by minDist, then draws the same columns
	 * one block below the origin's real height, which is kept in originalY before Y is flattened.
	 */
	private void markHouseOccupied(StructureTemplate template, BlockPos pos, int minDist, Rotation rot, ServerLevel world) {
		int xSize = template.m_163801_().m_123341_();
		int zSize = template.m_163801_().m_123343_();

		int originalY = pos.m_123342_();

		pos = new BlockPos(pos.m_123341_(), Y_LEVEL, pos.m_123343_());

		Set<BlockPos> houseOccupiedPositions = new HashSet<>();
		for (int x = -minDist; x < xSize + minDist; x++) {
			for (int z = -minDist; z < zSize + minDist; z++) {
				BlockPos relativePos = new BlockPos(x, Y_LEVEL, z);
				BlockPos transformedPos = StructureTemplate.m_74593_(relativePos, Mirror.NONE, rot, BlockPos.f_121853_).m_121955_(pos);
				houseOccupiedPositions.add(transformedPos);
			}
		}
		occupiedPositions.addAll(houseOccupiedPositions);
		showOutline(world, new BlockPos(pos.m_123341_(), originalY, pos.m_123343_()),
				houseOccupiedPositions

		);
	}

	/**
	 * The parameter is the house's own set, not the field of the same name; a single block is
	 * drawn from five for the whole outline.
	 */
	private void showOutline(ServerLevel world, BlockPos pos, Set<BlockPos> occupiedPositions) {
		Block block = List.of(Blocks.f_50330_, Blocks.f_50060_, Blocks.f_50075_, Blocks.f_50090_, Blocks.f_50074_).get((int) (Math.random() * 5));
		occupiedPositions.forEach(p -> world.m_7731_(new BlockPos(p.m_123341_(), pos.m_123342_() - 1, p.m_123343_()), block.m_49966_(), 3));
		System.out.println("Showing outline");
	}

	/**
	 * For each recorded position still holding a jigsaw, sets the block named by the string it
	 * stores, then clears marker blocks one and two above it.
	 */
	private void cleanup(ServerLevel world, Set<BlockPos> cleanupList) {
		cleanupList.forEach(pos -> {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof JigsawBlockEntity jigsawBlockEntity) {
				String finalStateString = jigsawBlockEntity.m_59445_();
				BlockState finalState = parseBlockState(finalStateString, world);
				world.m_7731_(pos, finalState, 3);
				checkAndCleanGem(world, pos.m_7494_());
				checkAndCleanGem(world, pos.m_7494_().m_7494_());
			}
		});
	}

	/**
	 * Treats the whole string as a block id and returns that block's default state, so properties
	 * are never applied. A string that is not a valid id, or an id with no registered block,
	 * throws inside the try and falls back to the default state of Blocks.f_50016_.
	 */
	private BlockState parseBlockState(String stateString, ServerLevel world) {
		try {
			ResourceLocation block = new ResourceLocation(stateString);
			return ForgeRegistries.BLOCKS.getHolder(block).get().get().m_49966_();
		} catch (Exception e) {
			Narrator.LOGGER.error("Failed to parse block state: {}", stateString, e);
			return Blocks.f_50016_.m_49966_();
		}
	}

	private void checkAndCleanGem(ServerLevel world, BlockPos pos) {
		Block block = world.m_8055_(pos).m_60734_();
		// Only the same five blocks showOutline draws from are removed; any other block at the
		// position stays.
		if (block == Blocks.f_50060_ || block == Blocks.f_50075_ || block == Blocks.f_50330_ || block == Blocks.f_50090_ || block == Blocks.f_50074_) {
			world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		}
	}

	/**
	 * Computes the jigsaw positions from the template, origin and rotation alone, without reading
	 * the world.
	 */
	private void addToCleanupList(StructureTemplate template, BlockPos pos, Rotation rot) {
		List<StructureTemplate.StructureBlockInfo> jigsawBlocks = findJigsawBlocks(template, pos, rot);
		cleanupList.addAll(jigsawBlocks.stream().map(info -> info.f_74675_).collect(Collectors.toList()));
	}
}
