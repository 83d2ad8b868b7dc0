/*
 * Grows a connected network of street pieces in a server world from one starting template, by
 * joining new templates at jigsaw connector blocks. The start piece is placed and the placed area
 * is scanned for jigsaw blocks, whose street connectors go into a queue. The main loop repeatedly
 * takes the queue head and tries random street templates until one has a matching connector and a
 * free footprint; that template is then placed, scanned and its connectors queued. All progress
 * lives in instance fields (occupied cells, connector queues, counters), so repeated spawn calls
 * on one instance build on earlier results.
 */
package com.prirarel.blacksmith_forge.advanced.villages.old;

import com.prirarel.blacksmith_forge.advanced.SpawnStructureCommand;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JigsawBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JigsawBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class VillageMaker_old {

    private static final String[] BUILDINGS = {
            "minecraft:village/desert/camel_spawn", "minecraft:village/desert/desert_lamp_1", "minecraft:village/desert/houses/desert_animal_pen_1",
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
            "minecraft:village/desert/town_centers/desert_meeting_point_3"};
    private final int Y_LEVEL = 0;
    /**
     * Footprint cells of every placed piece, kept only in the y plane of each piece's origin;
     * nothing in the shown code clears it, so marks survive between spawn calls on the same
     * instance.
     */
    private final Set<BlockPos> occupiedPositions = new HashSet<>();
    /**
     * Open street connectors as world positions; the head entry is always the one worked on, so
     * connectors are handled roughly in the order they were found.
     */
    private final List<BlockPos> jigsawStreets = new ArrayList<>();
    /**
     * Collected by the scan but not read anywhere in the shown code.
     */
    private final List<BlockPos> jigsawBuildingEntrances = new ArrayList<>();

    int house_count = 0;
    int street_count = 0;

    /**
     * List.of gives an immutable list, and makeStreet draws one entry uniformly at random on every
     * attempt.
     */
    List<String> streets = List.of(
            "minecraft:village/desert/streets/corner_01", "minecraft:village/desert/streets/corner_02",
            "minecraft:village/desert/streets/crossroad_01", "minecraft:village/desert/streets/crossroad_02",
            "minecraft:village/desert/streets/crossroad_03", "minecraft:village/desert/streets/square_01",
            "minecraft:village/desert/streets/square_02", "minecraft:village/desert/streets/straight_01",
            "minecraft:village/desert/streets/straight_02", "minecraft:village/desert/streets/straight_03",
            "minecraft:village/desert/streets/turn_01");

    public void spawn(ServerLevel world, BlockPos pos) {
        jigsaw_make(world, pos);
    }

    /**
     * Walks a grid of (x, 0, z) offsets from pos, from -minDist up to the template's first and
     * third extent values plus minDist, and fails on the first cell already in occupiedPositions.
     * With minDist 0 and extents 5 and 7, that is 35 cells (x 0..4, z 0..6), all at pos's own
     * height. The world argument and y1 play no part in the result.
     */
    private boolean isValidPosition(ServerLevel world, StructureTemplate template, BlockPos pos, int minDist) {
        // Check against occupied positions within a certain radius (to prevent overlapping)
        int x1 = template.m_163801_().m_123341_() + minDist;
        int y1 = template.m_163801_().m_123342_() + minDist;
        int z1 = template.m_163801_().m_123343_() + minDist;
        BlockPos size = BlockPos.m_274561_(x1, y1, z1);
        for (int x = -minDist; x < size.m_123341_(); x++) {
            for (int z = -minDist; z < size.m_123343_(); z++) {
                BlockPos checkPos = pos.m_7918_(x, 0, z);
                if (occupiedPositions.contains(checkPos)) {
                    return false; // Position too close to another structure
                }
            }
        }
        return true;
    }


    /**
     * Uses exactly the same offset ranges as isValidPosition, so a piece that passed the check
     * marks precisely the cells that were checked.
     */
    private void markOccupiedPositions(StructureTemplate template, BlockPos pos, int minDist) {
        // Mark all positions occupied by this structure and a border of minDist blocks around it
        int x1 = template.m_163801_().m_123341_() + minDist;
        int y1 = 0;
        int z1 = template.m_163801_().m_123343_() + minDist;
        BlockPos size = BlockPos.m_274561_(x1, y1, z1);
        for (int x = -minDist; x < size.m_123341_(); x++) {
            for (int z = -minDist; z < size.m_123343_(); z++) {
                BlockPos occupiedPos = pos.m_7918_(x, 0, z);
                occupiedPositions.add(occupiedPos); // Add the position to the occupied set
            }
        }
    }

    /**
     * The start piece is marked occupied before its connectors are queued, so no street can later
     * be placed over it.
     */
    private void jigsaw_make(ServerLevel world, BlockPos pos) {
        String start_street = "minecraft:village/savanna/town_centers/savanna_meeting_point_2";
        StructureTemplate template = SpawnStructureCommand.getStructureTemplate(world, start_street);
        template.m_230328_(world, pos, pos, new StructurePlaceSettings(), world.f_46441_, 2);
        markOccupiedPositions(template, pos, 0);

        List<BlockPos> jigsawblocks = findJigsawBlocks(world, template, pos);
        saveStreetAndBuildingPositions(jigsawblocks, world);
        // attempts counts outer passes, not calls to makeStreet, so up to 100 passes times 100
        // tries can run in the worst case.
        int attempts = 0;
        int maxAttempts = 100;
        int MaxHouses = 10;
        int MaxStreets = 20;
        // Stops at whichever limit is reached first, or when no open connector is left.
        while (house_count < MaxHouses && street_count < MaxStreets && attempts < maxAttempts) {
            attempts++;
            if (jigsawStreets.isEmpty()) break;
            // Captured before the tries because a successful makeStreet removes this entry and can
            // also change which entry is at the head.
            BlockPos streetPos = jigsawStreets.get(0);
            for (int i = 0; i < 100; i++) {
                boolean succ = makeStreet(world, pos, street_count);
                if (succ) {
                    break;
                }
            }
            // The head is dropped whether or not a street was placed, so a connector that fails
            // 100 picks is abandoned. A placed street has already removed it (and its joint), so
            // then this removes nothing.
            jigsawStreets.remove(streetPos);
        }

    }

    /**
     * Only positions holding a JigsawBlockEntity count. Names other than the two matched strings
     * are ignored, and a position scanned twice is added twice, because the lists allow
     * duplicates.
     */
    private void saveStreetAndBuildingPositions(List<BlockPos> jigsawblocks, ServerLevel world) {
        for (BlockPos checkPos : jigsawblocks) {
            BlockEntity blockEntity = world.m_7702_(checkPos);
            if (blockEntity instanceof JigsawBlockEntity jigsawBlockEntity) {
                String jigsawName = jigsawBlockEntity.m_59442_().toString();
                System.out.println("saving jigsawblock: " + jigsawName + " at " + checkPos);
                if (jigsawName.equals("minecraft:street")) {
                    // Places a marker block next to each queued street connector, so queued
                    // connectors can be seen in the world.
                    world.m_7731_(checkPos.m_7494_(), Blocks.f_50074_.m_49966_(), 3);
                    jigsawStreets.add(checkPos);
                }
                if (jigsawName.equals("minecraft:building_entrance")) {
                    jigsawBuildingEntrances.add(checkPos);
                }
            }
        }

    }

    /**
     * Precondition: jigsawStreets is non-empty, since get(0) would throw otherwise; the caller
     * checks this before each pass. The pos and streetIndex arguments are not read. Within one
     * call only the single drawn template is tried; its connectors are tested in order, and the
     * first that attaches and fits wins.
     */
    private boolean makeStreet(ServerLevel world, BlockPos pos, int streetIndex) {

        BlockPos streetPos = jigsawStreets.get(0);

        StructureTemplate template = SpawnStructureCommand.getStructureTemplate(world, streets.get((int) (Math.random() * streets.size())));
        // Both casts assume the queued position still holds a jigsaw block and its entity;
        // anything else there throws ClassCastException.
        JigsawBlockEntity streetJigsawBlockEntity = (JigsawBlockEntity) world.m_7702_(streetPos);
        JigsawBlock streetJigsawBlock = (JigsawBlock) world.m_8055_(streetPos).m_60734_();
        List<StructureTemplate.StructureBlockInfo> newJigsawBlockPoses = findJigsawBlocks(template, BlockPos.f_121853_);

        for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlockPoses) {
            BlockState jigsawBlockState = blockInfo.f_74676_;
            if (jigsawBlockState.m_60734_() instanceof JigsawBlock) {
                // A temporary entity built from the template's stored block info, used only so
                // canAttachJigsawBlocks can compare it like a real connector.
                JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                if (canAttachJigsawBlocks(streetJigsawBlockEntity, templateJigsawEntity)) {
                    Direction streetFacing = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
                    // Placement origin computed from the world connector's position, its facing
                    // and the template connector's position inside the template.
                    BlockPos adjustedPos = streetPos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);

                    System.out.println("new jigsaw pos: " + blockInfo.f_74675_);

                    StructurePlaceSettings settings = new StructurePlaceSettings();

                    // Runs before the validity check, so the marker is also set on tries that end
                    // up placing nothing.
                    world.m_7731_(streetPos.m_7494_(), Blocks.f_50060_.m_49966_(), 3);

                    if (isValidPosition(world, template, adjustedPos, 0)) {
                        template.m_230328_(world, adjustedPos, adjustedPos, settings, world.f_46441_, 2);
                        // The fresh scan re-queues connectors of the piece just placed, including
                        // the one that joined; saving comes before the removals below so that this
                        // joint entry is dropped.
                        List<BlockPos> jigsawblocks = findJigsawBlocks(world, template, adjustedPos);
                        saveStreetAndBuildingPositions(jigsawblocks, world);
                        markOccupiedPositions(template, adjustedPos, 0);
                        System.out.println("Placed street at: " + adjustedPos);
                        street_count++;
                        BlockPos newJigsawPosition = streetPos.m_5484_(streetFacing, 1);
                        // List.remove(Object) drops only the first equal entry, so a duplicated
                        // position stays queued once more.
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
     * Returns true only when the two fronts point in opposite directions and the template's
     * connector is a street connector.
     */
    private boolean canAttachJigsawBlocks(JigsawBlockEntity streetJigsawBlockEntity, JigsawBlockEntity templateJigsawEntity) {
        Direction streetFront = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
        Direction templateFront = JigsawBlock.m_54250_(templateJigsawEntity.m_58900_());

        boolean facingEachOther = streetFront == templateFront.m_122424_();

        boolean attachmentTypeCompatible =
            templateJigsawEntity.m_59442_().toString().equals("minecraft:street");

        return facingEachOther && attachmentTypeCompatible;
    }

    /**
     * Reads connectors from the template's own data relative to pos, without touching the world;
     * the other overload scans blocks already placed.
     */
    private List<StructureTemplate.StructureBlockInfo> findJigsawBlocks(StructureTemplate template, BlockPos pos) {
        StructurePlaceSettings placeSettings = new StructurePlaceSettings();


        ObjectArrayList<StructureTemplate.StructureBlockInfo> blocks = template.m_230335_(
            pos,
            placeSettings,
            Blocks.f_50678_,  // Search for jigsaw blocks specifically
            true
        );
        System.out.println("Found " + blocks.size() + " Jigsaw blocks");
        // Copies into a plain List so callers do not depend on the fastutil type.
        return blocks.stream().collect(Collectors.toList());
    }
    /**
     * Scans every cell of the box from pos out to the template's three extent values, reading the
     * world once per cell: extents 10, 5 and 10 mean 500 reads. The order of the result follows
     * the x, then y, then z loops.
     */
    private List<BlockPos> findJigsawBlocks(ServerLevel world, StructureTemplate template, BlockPos pos) {
        int x1 = template.m_163801_().m_123341_();
        int y1 = template.m_163801_().m_123342_();
        int z1 = template.m_163801_().m_123343_();
        List<BlockPos> jigsawBlocks = new ArrayList<>();

        BlockPos size = BlockPos.m_274561_(x1, y1, z1);
        for (int x = 0; x < size.m_123341_(); x++) {
            for (int y = 0; y < size.m_123342_(); y++) {
                for (int z = 0; z < size.m_123343_(); z++) {
                    BlockPos checkPos = pos.m_7918_(x, y, z);
                    BlockState blockState = world.m_8055_(checkPos);
                    if (blockState.m_60734_() instanceof JigsawBlock jigsawBlock) {
                        jigsawBlocks.add(checkPos);
                    }
                }
            }
        }
        return jigsawBlocks;
    }
}
