/*
 * Builds a layout of street and house templates in a ServerLevel, starting from one template at a
 * given position and growing outward. Each placed piece's jigsaw blocks are read back from the
 * world and sorted into a street queue and a building-entrance queue. A new street joins the head
 * of the street queue by using a template jigsaw that faces the opposite way and has the same
 * name. Every placement test shares occupiedPositions, a set of xz columns flattened to y = 0, so
 * the order of steps matters: streets fill it first, then terminators, then houses. Marker blocks
 * set above jigsaw positions show what happened at each one, and a final outline is drawn below
 * the start.
 */
package com.prirarel.blacksmith_forge.advanced.villages.old;

import com.mojang.text2speech.Narrator;
import com.prirarel.blacksmith_forge.a.BlackSmithForgeMod;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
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

public class VillageMaker_old_2  {
/**
 * Full template ids. getStructureTemplate matches by suffix, so a full id selects only that
 * template unless another id ends the same way.
 */
private static final String[] BUILDINGS = {
    "minecraft:village/desert/camel_spawn",
    "minecraft:village/desert/desert_lamp_1",
    "minecraft:village/desert/houses/desert_animal_pen_1",
    "minecraft:village/desert/houses/desert_animal_pen_2",
    "minecraft:village/desert/houses/desert_armorer_1",
    "minecraft:village/desert/houses/desert_butcher_shop_1",
    "minecraft:village/desert/houses/desert_cartographer_house_1",
    "minecraft:village/desert/houses/desert_farm_1",
    "minecraft:village/desert/houses/desert_farm_2",
    "minecraft:village/desert/houses/desert_fisher_1",
    "minecraft:village/desert/houses/desert_fletcher_house_1",
    "minecraft:village/desert/houses/desert_large_farm_1",
    "minecraft:village/desert/houses/desert_library_1",
    "minecraft:village/desert/houses/desert_mason_1",
    "minecraft:village/desert/houses/desert_medium_house_1",
    "minecraft:village/desert/houses/desert_medium_house_2",
    "minecraft:village/desert/houses/desert_shepherd_house_1",
    "minecraft:village/desert/houses/desert_small_house_1",
    "minecraft:village/desert/houses/desert_small_house_2",
    "minecraft:village/desert/houses/desert_small_house_3",
    "minecraft:village/desert/houses/desert_small_house_4",
    "minecraft:village/desert/houses/desert_small_house_5",
    "minecraft:village/desert/houses/desert_small_house_6",
    "minecraft:village/desert/houses/desert_small_house_7",
    "minecraft:village/desert/houses/desert_small_house_8",
    "minecraft:village/desert/houses/desert_tannery_1",
    "minecraft:village/desert/houses/desert_temple_1",
    "minecraft:village/desert/houses/desert_temple_2",
    "minecraft:village/desert/houses/desert_tool_smith_1",
    "minecraft:village/desert/houses/desert_weaponsmith_1",
    "minecraft:village/desert/town_centers/desert_meeting_point_1",
    "minecraft:village/desert/town_centers/desert_meeting_point_2",
    "minecraft:village/desert/town_centers/desert_meeting_point_3"
};
private final int Y_LEVEL = 0;
/**
 * isValidPosition takes a parameter with this name, which hides this field inside that method.
 */
private final boolean useSandstone_Layout = true;
/**
 * Guards the final cleanup pass in jigsaw_make.
 */
private final boolean DO_Cleanup = false;

/**
 * xz columns claimed by placed pieces, stored with y = 0 so height is ignored.
 * markOccupiedPositions fills it, and isValidPosition and show_Outline read it. It only grows and
 * is never cleared.
 */
private final Set<BlockPos> occupiedPositions = new HashSet<>();
/**
 * Open street jigsaw positions in world coordinates. jigsaw_make uses it as a first-in, first-out
 * queue, and makeStreet removes both ends of each join.
 */
private final List<BlockPos> jigsawStreets = new ArrayList<>();
/**
 * Building-entrance jigsaw positions waiting for a house; addLastBuildings empties it.
 */
private final List<BlockPos> jigsawBuildingEntrances = new ArrayList<>();
/**
 * Street positions where 20 random street attempts failed; addTerminators caps them later.
 */
private final List<BlockPos> toBe_Terminated = new ArrayList<>();
/**
 * Jigsaw positions recorded by saveStreetAndBuildingPositions and addToCleanupList for the cleanup
 * pass.
 */
private final Set<BlockPos> cleanupList = new HashSet<>();
/**
 * Skips the template's f_50016_ blocks during placement, so those cells keep whatever the world
 * already holds there.
 */
private final StructureProcessor air_remover = new BlockIgnoreProcessor(List.of(Blocks.f_50016_));

int house_count = 0;
/**
 * Counts streets joined by the main loop and caps it at 13; terminator pieces are not counted.
 */
int street_count = 0;
/**
 * Must stay mutable because addTerminators shuffles it in place; List.of would throw
 * UnsupportedOperationException on the shuffle.
 */
List<String> TERMINATORS = new ArrayList<String>(List.of("minecraft:village/desert/streets/square_02",
        "minecraft:village/desert/terminators/terminator_01",
        "minecraft:village/desert/terminators/terminator_02",
        "minecraft:village/desert/streets/square_02"));
/**
 * Order matters: makeRandomStreet favours higher indices, and repeated entries are drawn more
 * often. Index 0 is the start template's name, so the start piece can be drawn again as a street.
 */
List<String> streets = List.of(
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
            "minecraft:village/desert/streets/square_01",
            "minecraft:village/desert/streets/straight_01",
            "minecraft:village/desert/streets/straight_01",
            "minecraft:village/desert/streets/straight_02"
    );
    List<String> houses_ = List.of("n_hut_1", "n_hut_2", "n_hut_3", "n_hut_4", "n_temple", "n_tower_2","n_tower_3");
    /**
     * Drawn uniformly by checkHouse and makeHouse, and each entry is looked up by suffix.
     */
    List<String> houses = List.of(
            "minecraft:village/desert/houses/desert_small_house_1",
            "minecraft:village/desert/houses/desert_small_house_2",
            "minecraft:village/desert/houses/desert_small_house_3",
            "minecraft:village/desert/houses/desert_small_house_4",
            "minecraft:village/desert/houses/desert_small_house_5",
            "minecraft:village/desert/houses/desert_small_house_6",
            "minecraft:village/desert/houses/desert_small_house_7",
            "minecraft:village/desert/houses/desert_small_house_8",
            "minecraft:village/desert/houses/desert_animal_pen_1",
            "minecraft:village/desert/houses/desert_animal_pen_2",
            "minecraft:village/desert/houses/desert_armorer_1",
            "minecraft:village/desert/houses/desert_butcher_shop_1",
            "minecraft:village/desert/houses/desert_cartographer_house_1",
            "minecraft:village/desert/houses/desert_farm_1",
            "minecraft:village/desert/houses/desert_farm_2",
            "minecraft:village/desert/houses/desert_fisher_1",
            "minecraft:village/desert/houses/desert_fletcher_house_1",
            "minecraft:village/desert/houses/desert_large_farm_1",
            "minecraft:village/desert/houses/desert_library_1",
            "minecraft:village/desert/houses/desert_mason_1",
            "minecraft:village/desert/houses/desert_medium_house_1",
            "minecraft:village/desert/houses/desert_medium_house_2",
            "minecraft:village/desert/houses/desert_shepherd_house_1",
            "minecraft:village/desert/houses/desert_tannery_1",
            "minecraft:village/desert/houses/desert_temple_1",
            "minecraft:village/desert/houses/desert_temple_2",
            "minecraft:village/desert/houses/desert_tool_smith_1",
            "minecraft:village/desert/houses/desert_weaponsmith_1");

    /**
     * Scans every template id that the server's structure manager lists and takes the first whose
     * full string ends with structureName. So "nether_center" matches an id in any namespace or
     * folder. Returns null when nothing matches, when loading yields nothing, or when loading
     * throws.
     */
    public static StructureTemplate getStructureTemplate(ServerLevel world, String structureName) {
        Stream<ResourceLocation> list = world.m_7654_().m_236738_().m_230355_();
        Optional<ResourceLocation> location = list.filter(loc -> loc.toString().endsWith(structureName)).findFirst();
        if (location.isEmpty()) {
            Narrator.LOGGER.error("Structure not found: {}", structureName);
            return null;
        }
        ResourceLocation structureLocation = location.get();
        try {
            // Any exception from the lookup or from get() is logged, and the catch below turns it
            // into null.
            StructureTemplate template = world.m_7654_().m_236738_().m_230407_(structureLocation).get();
            if (template != null) {
                return template;
            } else {
                Narrator.LOGGER.error("Failed to load structure template: {}", structureLocation);
                return null;
            }
        } catch (Exception e) {
            Narrator.LOGGER.error("Error retrieving structure template: {}", structureLocation, e);
            return null;
        }
    }

    /**
     * Public entry point. The fields keep their queues and occupied set between calls, so a second
     * spawn on the same object sees what the first one left.
     */
    public void spawn(ServerLevel world, BlockPos pos) {
        jigsaw_make(world, pos);
    }

    /**
     * Tests a candidate placement against occupiedPositions. With useSandstone_Layout set and
     * radius 0, it checks only the xz columns of the template's f_50471_ blocks, placed at pos and
     * turned by rot. Otherwise it checks every cell of the template's xz bounding box grown by
     * radius. Streets pass true and houses pass false.
     */
    private boolean isValidPosition(ServerLevel world, StructureTemplate template, BlockPos pos, int radius, Rotation rot, boolean useSandstone_Layout) {
        if (useSandstone_Layout && radius == 0) {
            ObjectArrayList<StructureTemplate.StructureBlockInfo> sandstone = template.m_230335_(pos, (new StructurePlaceSettings()).m_74379_(rot), Blocks.f_50471_, true);
            boolean isOccupied = sandstone.stream().parallel()
                    .map(blockInfo -> blockInfo.f_74675_)
                    .map(pos2 -> new BlockPos(pos2.m_123341_(), 0, pos2.m_123343_()))
                    .anyMatch(pos2 -> occupiedPositions.contains(pos2));
            return !isOccupied;
        }

        // Flattening to y = 0 matches how positions are stored, so a stored column blocks the cell
        // at any candidate height.
        pos = new BlockPos(pos.m_123341_(), 0, pos.m_123343_());

        // Example: size (5, 4, 7) with radius 1 gives x from -1 to 5 and z from -1 to 7, which is
        // 63 cells. Radius 0 gives the 5 × 7 footprint. Each cell is turned by rot about the
        // origin, as the placement turns the template, so the area can reach below x or z of pos.
        int x1 = template.m_163801_().m_123341_() + radius;
        int y1 = template.m_163801_().m_123342_() + radius;
        int z1 = template.m_163801_().m_123343_() + radius;

        BlockPos size = BlockPos.m_274561_(x1, y1, z1);

        for (int x = -radius; x < size.m_123341_(); x++) {
            for (int z = -radius; z < size.m_123343_(); z++) {
                BlockPos checkPos = StructureTemplate.m_74593_(new BlockPos(x, 0, z), Mirror.NONE, rot, BlockPos.f_121853_)
                        .m_121955_(pos);

                if (occupiedPositions.contains(checkPos)) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Records the area a placed template claims, in the same flattened, rotated form that
     * isValidPosition checks. Margin 0 adds only the xz columns of the template's f_50471_ blocks,
     * which is what streets use. A positive margin adds the whole bounding box widened on every
     * side. Example: a 5 × 7 footprint with margin 2 adds x from -2 to 6 and z from -2 to 8, which
     * is 9 × 11 = 99 columns before rotation.
     */
    private void markOccupiedPositions(StructureTemplate template, BlockPos pos, int margin, Rotation rot) {
        if (margin == 0) {
            ObjectArrayList<StructureTemplate.StructureBlockInfo> sandstone = template.m_230335_(pos, (new StructurePlaceSettings()).m_74379_(rot), Blocks.f_50471_, true);
            List<BlockPos> xz = sandstone.stream().parallel()
                    .map(blockInfo -> blockInfo.f_74675_)
                    .map(pos2 -> new BlockPos(pos2.m_123341_(), 0, pos2.m_123343_())).toList();
            occupiedPositions.addAll(xz);
            System.out.println("Occupied positions: " + occupiedPositions.size());
            return;
        }

        int xSize = template.m_163801_().m_123341_(); // X size of the bounding box
        int zSize = template.m_163801_().m_123343_(); // Z size of the bounding box
        // Flattened to y = 0 like the checks, and each cell turned by rot about the origin as the
        // placement turns the template.
        pos = new BlockPos(pos.m_123341_(), 0, pos.m_123343_());

        for (int x = -margin; x < xSize + margin; x++) {
            for (int z = -margin; z < zSize + margin; z++) {
                BlockPos occupiedPos = new BlockPos(x, 0, z);
                occupiedPos = StructureTemplate.m_74593_(occupiedPos, Mirror.NONE, rot, BlockPos.f_121853_).m_121955_(pos);
                occupiedPositions.add(occupiedPos);
            }
        }
    }

    /**
     * Runs the build in a fixed order: place and index the start, grow streets, cap leftover
     * street ends, add houses on entrances, draw the outline, then optionally clean up. Each later
     * step depends on the occupied columns and queues left by the earlier ones.
     */
    private void jigsaw_make(ServerLevel world, BlockPos pos) {
        String start_street = "nether_center";
        StructureTemplate template = getStructureTemplate(world, start_street);
        StructurePlaceSettings structurePlaceSettings = new StructurePlaceSettings().m_74383_(air_remover);

        // The start is placed unrotated, so the marking and the jigsaw scan below also pass
        // Rotation.NONE to get matching positions.
        template.m_230328_(world, pos, pos, structurePlaceSettings, world.f_46441_, 2);
        markOccupiedPositions(template, pos, 0, Rotation.NONE);
        List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, pos, Rotation.NONE);
        // This must follow placement. The scan reads jigsaw block entities back from the world,
        // and an unplaced position would hold none and be skipped.
        saveStreetAndBuildingPositions(jigsawblocks, world);

        int attempts = 0;
        int maxAttempts = 200;
        int MaxHouses = 10;
        int MaxStreets = 13;
        // Besides the house_count test, the loop stops once street_count reaches 13, after 200
        // passes, or when no open street jigsaw is left. Each pass serves the queue head, and new
        // jigsaws from placed streets join at the back.
        while (house_count < MaxHouses && street_count < MaxStreets && attempts < maxAttempts && !jigsawStreets.isEmpty()) {
            attempts++;
            BlockPos streetPos = jigsawStreets.get(0);
            boolean success = false;
            // Up to 20 random picks of template and rotation for this one position; the first one
            // that fits wins.
            for (int i = 0; i < 20; i++) {
                boolean succ = makeRandomStreet(world, streetPos, streets);
                if (succ) {
                    jigsawStreets.remove(streetPos);
                    success = true;
                    street_count++;
                    break;
                }
            }
            // After 20 misses, the position gets a marker two blocks up and is kept for a
            // terminator piece.
            if (!success) {
                world.m_7731_(streetPos.m_7494_().m_7494_(), Blocks.f_50090_.m_49966_(), 3);
                toBe_Terminated.add(streetPos);
            }
            // Removed whether or not a street fit, so a failing head cannot stall the loop.
            // Removal by value takes out the first occurrence, which is the head.
            jigsawStreets.remove(streetPos);

        }
        // Runs after the loop so it can also cap street jigsaws that the loop never reached.
        addTerminators(world);
        // Runs after the terminators, so entrances that come with terminator pieces are also in
        // the queue.
        addLastBuildings(world);

        show_Outline(world, pos, occupiedPositions);

        // Unless DO_Cleanup is set, the markers and jigsaw blocks stay in the world.
        if (DO_Cleanup) {
            cleanup(world, cleanupList);
        }


        System.out.println("Finished making village");
    }

    /**
     * Sets a block of f_50330_ under every claimed column, one below the start's y. Stored
     * positions carry y = 0, so only their x and z are used.
     */
    private void show_Outline(ServerLevel world, BlockPos pos, Set<BlockPos> occupiedPositions) {
        for (BlockPos p : occupiedPositions) {
            p = new BlockPos(p.m_123341_(), pos.m_123342_()-1, p.m_123343_());
            world.m_7731_(p, Blocks.f_50330_.m_49966_(), 3);
        }
        System.out.println("Showing outline");
    }

    /**
     * Turns each recorded position that still holds a jigsaw block entity into f_50016_, then
     * clears marker blocks one and two above it. Positions where a later placement replaced the
     * jigsaw are left alone.
     */
    private void cleanup(ServerLevel world, Set<BlockPos> cleanupList) {

        for (BlockPos pos : cleanupList) {
            if (world.m_7702_(pos) instanceof JigsawBlockEntity jigsawBlockEntity) {
                world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                checkAndClean_Gem(world,pos.m_7494_());
                checkAndClean_Gem(world,pos.m_7494_().m_7494_());

            }
        }
    }

    /**
     * Clears the block at above only if it is one of these five marker types; any other block
     * there is kept.
     */
    private void checkAndClean_Gem(ServerLevel world, BlockPos above) {
        Block block = world.m_8055_(above).m_60734_();

        if(block == Blocks.f_50060_|| block == Blocks.f_50075_||block == Blocks.f_50330_||block == Blocks.f_50090_||block == Blocks.f_50074_) {
            world.m_7731_(above, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    /**
     * Tries to attach one house to each building entrance, always taking the queue head until the
     * queue is empty. Each entrance is marked and removed whether or not a house fit, so the loop
     * always ends.
     */
    private void addLastBuildings(ServerLevel world) {
        System.out.println("Adding last buildings " + jigsawBuildingEntrances.size());
        while(!jigsawBuildingEntrances.isEmpty()) {
            BlockPos housePos = jigsawBuildingEntrances.get(0);
            // A missing entity gives null, which checkHouse answers with an empty list. A block
            // entity of another type makes this cast throw ClassCastException.
            JigsawBlockEntity entry_Path_Jigsaw = (JigsawBlockEntity) world.m_7702_(housePos);

            // The stream is lazy and findAny short-circuits, so at most 8 calls to checkHouse run
            // and calling stops at the first non-null result. A null result means no fit.
            Optional<Object> res = Stream.generate(() -> 1)
                    .limit(8).map(i -> checkHouse(i, world, housePos, entry_Path_Jigsaw))
                    .filter(Objects::nonNull).findAny();
            res.ifPresent(o -> {
                // Relies on checkHouse's result order: template, rotation, then origin. An empty
                // list means there was no entrance entity, and nothing is placed.
                List list = (List) o;
                if(!list.isEmpty()) {
                    StructureTemplate template = (StructureTemplate) list.get(0);
                    Rotation rot = (Rotation) list.get(1);
                    BlockPos adjustedPos = (BlockPos) list.get(2);

                    // Margin 2 claims a two-column ring around the house, so later houses, which
                    // test their full footprint, stay clear of it.
                    markOccupiedPositions(template, adjustedPos, 2, rot);
                    template.m_230328_(world, adjustedPos, adjustedPos, (new StructurePlaceSettings()).m_74379_(rot).m_74383_(air_remover), world.f_46441_, 2);

                    // House jigsaws never enter the street or entrance queues; they are only
                    // recorded for cleanup.
                    addToCleanupList(template, adjustedPos, rot);
                    System.out.println("Placed house");
                }
            });
            world.m_7731_(housePos.m_7494_(), Blocks.f_50075_.m_49966_(), 3);
            jigsawBuildingEntrances.remove(housePos);
        }
    }

    /**
     * Records a placed house's jigsaw positions in world coordinates, using the same origin and
     * rotation as its placement.
     */
    private void addToCleanupList(StructureTemplate template, BlockPos adjustedPos, Rotation rot) {
        List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, adjustedPos, rot);
        List<BlockPos> blockpos = jigsawblocks.stream().map(p -> p.f_74675_).toList();
        cleanupList.addAll(blockpos);
    }

    /**
     * Looks for one fitting house at housePos without placing it. For each of the four rotations
     * it draws a fresh random house. For each template jigsaw that can attach to the entrance, it
     * computes the origin that puts that jigsaw one step in front of the entrance, then tests the
     * full bounding box. Returns List.of(template, rot, adjustedPos) for the first fit, List.of()
     * for a null entrance, and null when nothing fits or anything throws.
     */
    private Object checkHouse(Integer i, ServerLevel world, BlockPos housePos, JigsawBlockEntity entry_Path_Jigsaw) {
        try {
        for (Rotation rot : Rotation.values()) {
            double randid = Math.random() * houses.size();
            StructureTemplate template = getStructureTemplate(world, houses.get((int) randid));
            if(entry_Path_Jigsaw ==null) {
                System.err.println("entry_Path_Jigsaw is null");
                return List.of();
            }
            // BlockPos.f_121853_ as the origin gives jigsaw offsets inside the turned template,
            // which the subtraction below turns into a world origin.
            List<StructureTemplate.StructureBlockInfo> newJigsawBlockPoses = findJigsawBlocks(template, BlockPos.f_121853_, rot);
            for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlockPoses) {
                BlockState jigsawBlockState = blockInfo.f_74676_;
                if (jigsawBlockState.m_60734_() instanceof JigsawBlock) {
                    // A throwaway entity loaded with the block's stored data, so
                    // canAttachJigsawBlocks can read its facing and name like a placed one.
                    JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                    templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                    if (canAttachJigsawBlocks(entry_Path_Jigsaw, templateJigsawEntity)) {

                        Direction streetFacing = JigsawBlock.m_54250_(entry_Path_Jigsaw.m_58900_());
                        // Same rule as in makeStreet: the house's matching jigsaw lands on the
                        // cell in front of the entrance.
                        BlockPos adjustedPos = housePos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);
                        // Passing false makes the whole rotated bounding box count, not only the
                        // f_50471_ columns.
                        if (isValidPosition(world, template, adjustedPos, 0, rot, false)) {
                            return List.of(template, rot, adjustedPos);
                        }
                    }
                }
            }
        }
        return null;
        } catch (Exception e) {
            BlackSmithForgeMod.LOGGER.error("Error in checkHouse: ", e);
            return null;
        }
    }

    /**
     * Caps every street position left open: those that failed 20 tries, plus those the main loop
     * never reached. For each one it tries the terminator ids in shuffled order, each in all four
     * rotations, and stops at the first piece makeStreet can attach. A fitted piece's new street
     * jigsaws enter jigsawStreets but not this copy, so they stay open. Its building entrances do
     * reach addLastBuildings.
     */
    private void addTerminators(ServerLevel world) {
        System.out.println("Adding terminators " + toBe_Terminated.size());

        // Works on a copy because makeStreet removes positions from jigsawStreets while this loop
        // runs.
        List<BlockPos> terminators_2 = new ArrayList<>(toBe_Terminated);
        terminators_2.addAll(jigsawStreets);

        while(!terminators_2.isEmpty()) {
            boolean succ = false;
            BlockPos streetPos = terminators_2.get(0);
            // This marker stays only on failure; the f_50060_ marker below overwrites it when a
            // piece fits.
            world.m_7731_(streetPos.m_7494_(), Blocks.f_50493_.m_49966_(), 3);
            // The shuffled order carries over to the next position, because the field itself is
            // reordered.
            Collections.shuffle(TERMINATORS);

            for (String s : TERMINATORS) {
                for (Rotation rot : Rotation.values()) {
                    // Each attempt looks the template up again by suffix.
                    succ = makeStreet(world, streetPos, getStructureTemplate(world, s), rot);

                    if (succ) {
                        break;
                    }
                }

                if (succ) {
                    world.m_7731_(streetPos.m_7494_(), Blocks.f_50060_.m_49966_(), 3);
                    break;
                }
            }
            terminators_2.remove(streetPos);
        }
    }

    /**
     * Places a house directly at housePos. One random house is drawn once and tried in all four
     * rotations, with the same attach and fit rules as checkHouse. On a fit it places the house
     * and claims its bounding box with margin 1. It does not add the house's jigsaws to the
     * cleanup list.
     */
    private boolean makeHouse(ServerLevel world, BlockPos housePos) {
        double randid = Math.random() * houses.size();
        StructureTemplate template = getStructureTemplate(world, houses.get((int) randid));

        for (Rotation rot : Rotation.values()) {
            // A block entity of another type at housePos makes this cast throw ClassCastException.
            JigsawBlockEntity entry_Path_Jigsaw = (JigsawBlockEntity) world.m_7702_(housePos);

            List<StructureTemplate.StructureBlockInfo> newJigsawBlockPoses = findJigsawBlocks(template, BlockPos.f_121853_, rot);
            for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlockPoses) {
                BlockState jigsawBlockState = blockInfo.f_74676_;
                if (jigsawBlockState.m_60734_() instanceof JigsawBlock) {
                    JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                    templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                    if (canAttachJigsawBlocks(entry_Path_Jigsaw, templateJigsawEntity)) {

                        Direction streetFacing = JigsawBlock.m_54250_(entry_Path_Jigsaw.m_58900_());
                        BlockPos adjustedPos = housePos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);
                        StructurePlaceSettings settings = new StructurePlaceSettings();
                        if (isValidPosition(world, template, adjustedPos, 0, rot, false))
                        {
                            System.out.println("Placed house");
                            template.m_230328_(world, adjustedPos, adjustedPos, settings.m_74379_(rot).m_74383_(air_remover), world.f_46441_, 2);

                            markOccupiedPositions(template, adjustedPos, 1, rot);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sorts the jigsaws of a piece that was just placed, by reading their block entities back from
     * the world, so it must run after placement. Every jigsaw found goes into cleanupList. A name
     * equal to "minecraft:street" queues it as an open street, and a name containing
     * "minecraft:building_entrance" queues it as an entrance; each gets a marker above. A name
     * matching neither is only recorded for cleanup.
     */
    private void saveStreetAndBuildingPositions(List<StructureTemplate.StructureBlockInfo> jigsawblocks, ServerLevel world) {

        List<BlockPos> blockpos = jigsawblocks.stream().map(p -> p.f_74675_).toList();
        int newStreets = 0;
        int newBuildings = 0;
        for (BlockPos checkPos : blockpos) {
            BlockEntity blockEntity = world.m_7702_(checkPos);
            if (blockEntity instanceof JigsawBlockEntity jigsawBlockEntity) {
                cleanupList.add(checkPos);
                String jigsawName = jigsawBlockEntity.m_59442_().toString();
                if (jigsawName.equals("minecraft:street")) {
                    world.m_7731_(checkPos.m_7494_(), Blocks.f_50074_.m_49966_(), 3);
                    jigsawStreets.add(checkPos);
                    newStreets++;
                }
                // A substring test, unlike the exact match for streets, so any name containing
                // this text counts as an entrance.
                if (jigsawName.contains("minecraft:building_entrance")) {
                    world.m_7731_(checkPos.m_7494_(), Blocks.f_50183_.m_49966_(), 3);
                    newBuildings++;
                    jigsawBuildingEntrances.add(checkPos);
                }
            }
        }
        System.out.println("placed street with streets " + newStreets + " and houses " + newBuildings);
    }

    /**
     * One random attempt: a uniform rotation out of the four, and a template index weighted
     * towards the end of streets.
     */
    private boolean makeRandomStreet(ServerLevel world, BlockPos streetPos, List<String> streets) {
        // Math.random() is below 1, so the index is 0 to 3.
        Rotation rot = Rotation.values()[(int) (Math.random() * 4)];

        // sqrt skews the pick towards the later entries of the list
        double randid = Math.sqrt(Math.random()) * streets.size();
        // Index k comes up with chance (2k + 1) / n². With 14 entries, the first has 1/196 and the
        // last 27/196. Example: Math.random() = 0.25 gives sqrt 0.5, and 0.5 × 14 = 7, which picks
        // corner_02. The two crossroad_01 entries add up to 36/196.
        StructureTemplate template = getStructureTemplate(world, streets.get((int) randid));

        return makeStreet(world, streetPos, template, rot);

    }
    /**
     * Attaches template in rotation rot to the street jigsaw at streetPos. It tries the template's
     * jigsaws in order and places the piece at the first one that both attaches and fits. On
     * success it queues the new piece's jigsaws, claims its f_50471_ columns, and closes both
     * joined jigsaws. Returns false with no changes when nothing fits.
     */
    public boolean makeStreet(ServerLevel world, BlockPos streetPos, StructureTemplate template, Rotation rot){

        // A later street may have set another block on this queued position; then nothing attaches.
        if (!(world.m_7702_(streetPos) instanceof JigsawBlockEntity streetJigsawBlockEntity)) return false;

        List<StructureTemplate.StructureBlockInfo> newJigsawBlockPoses = findJigsawBlocks(template, BlockPos.f_121853_, rot);
        for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlockPoses) {
            BlockState jigsawBlockState = blockInfo.f_74676_;
            if (jigsawBlockState.m_60734_() instanceof JigsawBlock) {
                JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                if (canAttachJigsawBlocks(streetJigsawBlockEntity, templateJigsawEntity)) {

                    Direction streetFacing = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
                    // Example: a street jigsaw at (10, 64, 20) facing north gives the cell (10,
                    // 64, 19). A matching jigsaw at offset (3, 0, 5) puts the origin at (7, 64,
                    // 14), so that jigsaw lands on (10, 64, 19).
                    BlockPos adjustedPos = streetPos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);
                    StructurePlaceSettings settings = new StructurePlaceSettings();
                    // Passing true makes only the f_50471_ columns count, so streets can sit
                    // closer together than their bounding boxes.
                    if (isValidPosition(world, template, adjustedPos, 0, rot, true))
                    {
                        // Placed before the scan below, which reads block entities back from the
                        // world.
                        template.m_230328_(world, adjustedPos, adjustedPos, settings.m_74379_(rot).m_74383_(air_remover), world.f_46441_, 2);

                        List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, adjustedPos, rot);
                        saveStreetAndBuildingPositions(jigsawblocks, world);
                        markOccupiedPositions(template, adjustedPos, 0, rot);
                        // The new piece's matching jigsaw sits here, and the scan above has just
                        // queued it. It is removed because it is already joined.
                        BlockPos newJigsawPosition = streetPos.m_5484_(streetFacing, 1);

                        jigsawStreets.remove(newJigsawPosition);
                        world.m_7731_(newJigsawPosition.m_7494_(), Blocks.f_50330_.m_49966_(), 3);
                        jigsawStreets.remove(streetPos);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Two jigsaws attach when their front facings are opposite and their names are equal as
     * strings; no other jigsaw data is compared. Example: a street jigsaw facing north matches a
     * turned template jigsaw facing south that has the same name.
     */
    private boolean canAttachJigsawBlocks(JigsawBlockEntity streetJigsawBlockEntity, JigsawBlockEntity templateJigsawEntity) {

        Direction streetFront = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
        Direction templateFront = JigsawBlock.m_54250_(templateJigsawEntity.m_58900_());

        boolean facingEachOther = streetFront == templateFront.m_122424_();

        boolean sameJigsawType = templateJigsawEntity.m_59442_().toString().equals(streetJigsawBlockEntity.m_59442_().toString());

        return facingEachOther && sameJigsawType;
    }

    /**
     * Lists the template's f_50678_ blocks turned by rot and offset by pos. BlockPos.f_121853_
     * gives offsets inside the turned template, and a placement origin gives world positions. The
     * result is collected into a new list.
     */
    private List<StructureTemplate.StructureBlockInfo> findJigsawBlocks(StructureTemplate template, BlockPos pos, Rotation rot) {
        StructurePlaceSettings placeSettings = new StructurePlaceSettings();
        ObjectArrayList<StructureTemplate.StructureBlockInfo> blocks = template.m_230335_(pos, placeSettings.m_74379_(rot), Blocks.f_50678_, true);
        return blocks.stream().collect(Collectors.toList());
    }

}
