/*
 * Grows a village outward from one start street by matching jigsaw blocks, then adds terminators,
 * decorations and houses, clears the terrain, rewrites path blocks and calls
 * WallBuilder.buildOuterWall. generateVillage runs the phases in a fixed order.
 * saveStreetAndBuildingPositions sorts each placed template's jigsaw positions into street,
 * entrance and decoration queues, addStreets drains the street queue through makeStreet, and the
 * later phases consume the other queues. The phases share per-instance state: occupiedPositions
 * holds y-0 column keys that reject overlaps, cleanupList gathers placed jigsaw positions for the
 * final pass, and AllsandstoneBlocks gathers positions for replacePathBlocks. House fitting runs
 * in a parallel stream, so the template cache is concurrent and findJigsawBlocks locks each
 * template.
 */
package com.prirarel.blacksmith_forge.advanced.villages;

import com.mojang.text2speech.Narrator;
import com.prirarel.blacksmith_forge.advanced.villages.more.NetherVillage;
import com.prirarel.blacksmith_forge.advanced.villages.more.StructurePlacement;
import com.prirarel.blacksmith_forge.advanced.villages.more.WallBuilder;
import com.prirarel.blacksmith_forge.advanced.villages.more.v.VillageType;
import com.prirarel.blacksmith_forge.generated.generated.init.GeneratedModBlocks;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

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
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.tuple.ImmutableTriple;

public class VillageMaker {

    /**
     * Passed to every placement in placeStructure, so template entries of Blocks.f_50016_ are
     * skipped and leave whatever the world already holds at those positions.
     */
    private static final StructureProcessor AIR_REMOVER = new BlockIgnoreProcessor(List.of(Blocks.f_50016_));
    /**
     * Caps how many street-queue entries addStreets consumes, whether or not a street attaches
     * there.
     */
    private static final int MAX_ATTEMPTS = 200;
    /**
     * Not read by any method below; house placement is limited only by the entrance queue.
     */
    private static final int MAX_HOUSES = 10;
    /**
     * Caps successful street placements; street_count is compared against it.
     */
    private static final int MAX_STREETS = 20;
    /**
     * Number of random street picks tried per queued street jigsaw before it is marked failed.
     */
    private static final int MAX_RETRIES = 20;


    // Configuration flags
    public final boolean USE_SANDSTONE_LAYOUT = true;  // Set to false to disable sandstone layout system
    public final boolean DO_CLEANUP = true;


    // Collections to manage streets and buildings during generation

    public static boolean isSolidColumnBelow(ServerLevel level, BlockPos pos) {
        // Checks three positions, for dy 0, 1 and 2 through m_6625_; any one that matches a
        // condition below rejects the whole column.
        for (int dy = 0; dy <= 2; dy++) {
            BlockState state = level.m_8055_(pos.m_6625_(dy));
            if (state.m_60795_()
                    || state.m_60713_(Blocks.f_49991_)
                    || state.m_60819_().m_192917_(Fluids.f_76195_)
                    || state.m_60713_(Blocks.f_49990_)
                    || state.m_60819_().m_192917_(Fluids.f_76193_)
            ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Column keys with y forced to 0, so height never matters for overlap. Street entries come
     * from f_50471_ blocks only, while house entries cover the full rotated footprint plus a
     * margin. Nothing here clears it, so a second generateVillage on the same instance still sees
     * the first village's columns.
     */
    private final Set<BlockPos> occupiedPositions = new HashSet<>();
    /**
     * FIFO queue of open street jigsaw positions; addStreets always takes index 0, and makeStreet
     * removes both ends of a connection once it succeeds.
     */
    private final List<BlockPos> jigsawStreets = new ArrayList<>();
    /**
     * Open building-entrance jigsaw positions, filled while streets are placed and emptied by
     * addLastBuildings.
     */
    private final List<BlockPos> jigsawBuildingEntrances = new ArrayList<>();
    /**
     * Jigsaw positions named "bottom", each given one decoration attempt by addAllDecorations.
     */
    private final List<BlockPos> jigsawDecorations = new ArrayList<>();
    /**
     * Street jigsaws where all MAX_RETRIES attempts failed; addTerminators tries them first, ahead
     * of whatever is left in jigsawStreets.
     */
    private final List<BlockPos> toBe_Terminated = new ArrayList<>();
    /**
     * Every jigsaw position recorded from placed streets, houses and decorations; cleanup swaps
     * each one still holding a jigsaw entity for its final state.
     */
    private final Set<BlockPos> cleanupList = new HashSet<>();
    /**
     * Keyed by the short structure name passed to getStructureTemplate. It is concurrent because
     * checkHouse calls getStructureTemplate from parallel stream threads.
     */
    private final ConcurrentMap<String, StructureTemplate> templates_CACHE = new ConcurrentHashMap<>();
    /**
     * Positions of f_50471_ and f_50352_ blocks in every placed template, gathered by
     * placeStructure before placement and rewritten last by replacePathBlocks.
     */
    private final Set<BlockPos> AllsandstoneBlocks = new HashSet<>();


    /**
     * Every street placement in order, start street included, so replaceStreets can place them
     * again after clearArea has cut the terrain.
     */
    private final List<StructurePlacement> Streets_to_Place = new ArrayList<>();
    int houseCount=0;
    int street_count=0;

    /**
     * Reassigned at the start of generateVillage; supplies the street, house, terminator and
     * decoration name lists and the street block used by cleanup.
     */
    VillageType villageType = new NetherVillage();

    /**
     * The order matters. Streets must all exist before clearArea, because clearing follows
     * occupiedPositions. Streets are placed again afterward because clearing removes any non-air
     * block outside its whitelist. Cleanup runs after houses and decorations so their jigsaws are
     * in cleanupList. Path rewriting runs last so it sees the final blocks.
     */
    public void generateVillage(ServerLevel world, BlockPos startingPos) {

        villageType = new NetherVillage();
        String start_street = villageType.START_STREET();
        StructureTemplate template = getStructureTemplate(world, start_street);
        // Lowers the start template so that its first jigsaw block ends up at startingPos's
        // height.
        BlockPos pos = adjustY(startingPos, template);
        placeStructure(world, template, pos, Rotation.NONE,false);
        // minDist 0 is passed, but only the template's f_50471_ columns are recorded.
        mark_Street_Occupied(template, pos, 0, Rotation.NONE);
        Streets_to_Place.add(new StructurePlacement(template, pos, Rotation.NONE));
        List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, pos, Rotation.NONE);
        saveStreetAndBuildingPositions(jigsawblocks, world);

        // Consumes the start street's queued jigsaws, plus any queued by the streets placed from
        // them.
        addStreets(world);

        // Hemispheres are centred at startingPos's y, not at each street's own height.
        if (USE_SANDSTONE_LAYOUT) clearArea(world, startingPos);
        // Streets_to_Place already holds the start street, so it is placed again along with the
        // others.
        if (USE_SANDSTONE_LAYOUT) replaceStreets(world, Streets_to_Place);

        // Terminators
        addTerminators(world);

        // Decorations
        addAllDecorations(world);

        // Houses/buildings
        addLastBuildings(world);

        // Cleanup
        cleanup(world, cleanupList);

        if (USE_SANDSTONE_LAYOUT)  replacePathBlocks(world, AllsandstoneBlocks);

        // The height passed is the adjusted start position's y plus 8, and the lambda returns
        // false for every (x, y).
        WallBuilder.buildOuterWall(world, occupiedPositions, (x, y) -> false, pos.m_123342_() + 8, 4);

        System.out.println("Finished making village");
    }

    /**
     * Uses each street's stored template, position and rotation, so the result matches the first
     * placement; it adds the same positions to AllsandstoneBlocks again, which the set ignores.
     */
    private void replaceStreets(ServerLevel world, List<StructurePlacement> streetsToPlace) {
        for (StructurePlacement street : streetsToPlace)  placeStructure(world, street.template, street.adjustedPos, street.rot, false);
    }

    /**
     * Picks any remaining occupied column, clears a radius-18 hemisphere around it, and repeats.
     * clearHemisphere removes the column keys it covers from buried, and the picked column itself
     * is among them at offset (0, 0). So every pass shrinks buried and the loop ends.
     */
    private void clearArea(ServerLevel world, BlockPos pos) {
        // Clear Terrain
        int radius = 18;
        Set<BlockPos> buried = new HashSet<>(occupiedPositions);
        System.out.println("Clearing area " + occupiedPositions.size() + "  " + buried.size());
        while (!buried.isEmpty()){
            BlockPos p = buried.iterator().next();
            // Occupied keys have y 0, so the centre is moved to the village start height before
            // clearing.
            p = new BlockPos(p.m_123341_(), pos.m_123342_(), p.m_123343_());
            // Blocks of type f_50471_ and f_50678_ survive the clearing, which keeps street
            // surfaces and their jigsaw blocks.
            clearHemisphere(world, p, radius, Set.of(Blocks.f_50471_, Blocks.f_50678_), buried);
        }
    }

    /**
     * Reads the live world, so a recorded position only changes if the block there is still
     * f_50471_ or f_50352_ at the end of generation.
     */
    private void replacePathBlocks(ServerLevel world, Set<BlockPos> allsandstoneBlocks) {

        for (BlockPos pos : allsandstoneBlocks) {
            Block block = world.m_8055_(pos).m_60734_();
            Block blockBelow = world.m_8055_(pos.m_7495_()).m_60734_();

            // An f_50471_ block becomes f_50733_. When the block below is f_49991_, the same
            // position is then set again to f_50197_.
            if (block == Blocks.f_50471_) {
                world.m_7731_(pos, Blocks.f_50733_.m_49966_(), 3);
                if (blockBelow.m_49966_().m_60713_(Blocks.f_49991_)) {
                    world.m_7731_(pos, Blocks.f_50197_.m_49966_(), 3);
                }
            }
            // f_50352_ blocks from any template become the mod's blood wood log default state.
            if (block.m_49966_().m_60713_(Blocks.f_50352_)) {
                world.m_7731_(pos, GeneratedModBlocks.BLOOD_WOOD_LOG.get().m_49966_(), 3);
            }
        }

    }

    /**
     * Each iteration consumes exactly one queue entry, so MAX_ATTEMPTS bounds the work even while
     * new jigsaws keep being queued. For example, 200 entries that all fail end the loop with
     * street_count still 0.
     */
    private void addStreets(ServerLevel world) {int attempts = 0;
        while (street_count < MAX_STREETS && attempts < MAX_ATTEMPTS) {
            attempts++;
            // Streets placed during the loop add their own jigsaws to the tail, so an empty queue
            // means the network has no open street ends left.
            if (jigsawStreets.isEmpty()) break;

            BlockPos streetPos = jigsawStreets.get(0);// Get the street position
            boolean success = attemptToPlaceStreet(world, streetPos);  // Try to place a street at the position
            if (!success) markStreetAsFailed(world, streetPos);  // If failed to place a street, mark it as failed
            jigsawStreets.remove(streetPos);  // Always remove the street position from jigsawStreets
         }
    }

    /**
     * Each retry draws a new street name and rotation, so up to MAX_RETRIES different combinations
     * are tried at one jigsaw.
     */
    private boolean attemptToPlaceStreet(ServerLevel world, BlockPos streetPos) {
        // Try multiple times to make a street at the location
        for (int i = 0; i < MAX_RETRIES; i++) {
            if (makeRandomStreet(world, streetPos, villageType.STREETS())) {
                street_count++;
                return true;  // Successfully created a street
            }
        }
        return false;  // Failed to place a street after multiple retries
    }

    /**
     * Sets f_50090_ two m_7494_ steps from the jigsaw; cleanup's second checkAndClean_Gem call
     * reaches that same position.
     */
    private void markStreetAsFailed(ServerLevel world, BlockPos streetPos) {
        // Mark the street as failed and add it to the list of terminators
        world.m_7731_(streetPos.m_7494_().m_7494_(), Blocks.f_50090_.m_49966_(), 3);
        toBe_Terminated.add(streetPos);
    }

    /**
     * Fails before drawing any template when the column at streetPos is rejected. That result
     * repeats for every retry, so such a position always ends up marked failed.
     */
    private boolean makeRandomStreet(ServerLevel world, BlockPos streetPos, List<String> streets) {
        if (!isSolidColumnBelow(world, streetPos)) {
            System.out.println("Not Solid Column for street");
            jigsawStreets.remove(streetPos);  // Remove invalid positions
            return false;  // Not a valid position, cannot place street
        }

        // Rotation has four values, and Math.random() is below 1, so the index is always 0 to 3.
        Rotation rotation = Rotation.values()[(int) (Math.random() * 4)];  // Randomly rotate the street

        // Select a weighted random street from the list, favouring later entries
        double randomIndex = Math.sqrt(Math.random()) * streets.size();  // Square root for weighted selection
        // Taking the square root of a uniform value biases the pick toward the end of the list.
        // With 4 names, index k has probability (2k+1)/16: 1/16, 3/16, 5/16 and 7/16. A draw of
        // 0.25 gives sqrt 0.5, times 4 is 2.0, so index 2.
        String streetName = streets.get((int) randomIndex);

        // Get the structure template for the selected street
        StructureTemplate template = getStructureTemplate(world, streetName);
        return makeStreet(world, streetPos, template, rotation);  // Attempt to place the street
    }

    /**
     * The lookup runs once per name. A null result from the loader is not stored by
     * computeIfAbsent, so that name is looked up again on the next call and null is returned to
     * the caller.
     */
    public StructureTemplate getStructureTemplate(ServerLevel world, String structureName) {
        return templates_CACHE.computeIfAbsent(structureName, name -> {
            // Matches by suffix and takes the first hit in stream order, so a short name may
            // resolve to any resource location ending with it.
            Optional<ResourceLocation> location = world.m_7654_().m_236738_().m_230355_()
                    .filter(loc -> loc.toString().endsWith(name))
                    .findFirst();
            // For an unknown name, some already cached template is returned instead. While the
            // cache is still empty, get() throws NoSuchElementException, which reaches spawn's
            // catch.
            if (location.isEmpty()) {
                Narrator.LOGGER.error("Structure not found: {}", name);
                return templates_CACHE.values().stream().findFirst().get();
            }
            try {
                return world.m_7654_().m_236738_().m_230407_(location.get()).orElse(null);
            } catch (Exception e) {
                Narrator.LOGGER.error("Error retrieving structure template: {}", location.get(), e);
                return templates_CACHE.values().stream().findFirst().get();
            }
        });
    }

    /**
     * Entry point that logs any exception from generation instead of letting it propagate; blocks
     * already set before the failure stay in the world.
     */
    public void spawn(ServerLevel world, BlockPos pos) {
        try {
            System.err.println("spawning village " + pos);
            generateVillage(world, pos);
        } catch (Exception e) {
            Narrator.LOGGER.error("Failed to spawn village", e);
        }
    }

    /**
     * Tests the full rectangle, not just the template's blocks. With xSize 5, zSize 7 and minDist
     * 1, x runs from -1 to 5 and z from -1 to 7, giving 63 columns, each mapped with rot and
     * shifted by the flattened pos before lookup.
     */
    private boolean isValidBoundingBoxPosition(StructureTemplate template, BlockPos pos, int minDist, Rotation rot) {
        int xSize = template.m_163801_().m_123341_();
        int zSize = template.m_163801_().m_123343_();

        // Flatten position to avoid vertical checks
        pos = new BlockPos(pos.m_123341_(), 0, pos.m_123343_());

        // Check all positions with minimum distance and rotation
        for (int x = -minDist; x < xSize + minDist; x++) {
            // The upper bounds are exclusive, so minDist adds the same margin on both sides.
            for (int z = -minDist; z < zSize + minDist; z++) {
                BlockPos relativePos = new BlockPos(x, 0, z);

                // Transform relative position using rotation
                BlockPos transformedPos = StructureTemplate.m_74593_(relativePos, Mirror.NONE, rot, BlockPos.f_121853_)
                        .m_121955_(pos);

                // Check if position is already occupied
                if (occupiedPositions.contains(transformedPos)) return false;
            }
        }
        return true;
    }

    /**
     * Only f_50471_ block positions become occupied, so two streets may share a rectangle as long
     * as those blocks never share a column; minDist is not used.
     */
    private void mark_Street_Occupied(StructureTemplate template, BlockPos pos, int minDist, Rotation rot) {
        ObjectArrayList<StructureTemplate.StructureBlockInfo> sandstone = new ObjectArrayList<>();
        sandstone.addAll(template.m_230335_(pos, new StructurePlaceSettings().m_74379_(rot), Blocks.f_50471_, true));

        // The parallel stream only maps to new y-0 keys; the shared set is modified afterward on
        // this thread by addAll.
        List<BlockPos> xz = sandstone.stream().parallel()
                .map(blockInfo -> blockInfo.f_74675_)
                .map(pos2 ->new BlockPos(pos2.m_123341_(), 0, pos2.m_123343_()))
                .toList();

        occupiedPositions.addAll(xz);
       System.out.println("Occupied positions: " + occupiedPositions.size());
    }

    /**
     * Computes the same column keys as isValidBoundingBoxPosition but stores them. makeHouse
     * passes minDist 1 while checkHouse tests with 0, so each house leaves a one-column margin
     * that later houses must avoid.
     */
    public void markHouseOccupied(StructureTemplate template, BlockPos pos, int minDist, Rotation rot, ServerLevel world) {
        int xSize = template.m_163801_().m_123341_();
        int zSize = template.m_163801_().m_123343_();
        int originalY = pos.m_123342_();
        // Forces y to 0 so the keys match those from mark_Street_Occupied; originalY only feeds
        // show_Outline.
        pos = new BlockPos(pos.m_123341_(), 0, pos.m_123343_());

        Set<BlockPos> houseOccPos = new HashSet<>();
        for (int x = -minDist; x < xSize + minDist; x++) {
            for (int z = -minDist; z < zSize + minDist; z++) {
                BlockPos relativePos = new BlockPos(x, 0, z);
                BlockPos transformedPos = StructureTemplate.m_74593_(relativePos, Mirror.NONE, rot, BlockPos.f_121853_)
                        .m_121955_(pos);
                houseOccPos.add(transformedPos);
            }
        }

        // Runs before the next entrance is tried, so each later house is checked against this
        // one's footprint.
        occupiedPositions.addAll(houseOccPos);
        show_Outline(world, new BlockPos(pos.m_123341_(), originalY, pos.m_123343_()), houseOccPos);
    }

    /**
     * Requires the template to contain at least one block returned by findJigsawBlocks, or get(0)
     * throws. For example, a first jigsaw at template y 3 and a start at y 64 give y 61.
     */
    private BlockPos adjustY(BlockPos pos, StructureTemplate template) {
        int y  = findJigsawBlocks(template, BlockPos.f_121853_, Rotation.NONE).get(0).f_74675_.m_123342_();
        return new BlockPos(pos.m_123341_(), pos.m_123342_() - y, pos.m_123343_());
    }

    private void show_Outline(ServerLevel world, BlockPos pos, Set<BlockPos> occupiedPositions) {
    }

    /**
     * Only positions still holding a JigsawBlockEntity change; a position already overwritten by
     * another template's block is left alone.
     */
    private void cleanup(ServerLevel world, Set<BlockPos> cleanupList) {
        for (BlockPos pos : cleanupList) {
            if (world.m_7702_(pos) instanceof JigsawBlockEntity jigsawBlockEntity) {
                String finalStateString = jigsawBlockEntity.m_59445_(); // Get the final state string
                // An unparsable final state becomes the default state of f_50016_.
                BlockState finalState = parseBlockState(finalStateString, world);
                // A final state of f_50471_ or f_49992_ is replaced by the village type's street
                // block; any other final state is set as is.
                if (finalState.m_60713_(Blocks.f_50471_) || finalState.m_60713_(Blocks.f_49992_)) world.m_7731_(pos, villageType.getStreetBlock(), 3);
                else world.m_7731_(pos, finalState, 3);

                // The one-step and two-step positions match where markers were set: one m_7494_
                // step by saveStreetAndBuildingPositions, makeStreet, addTerminators and
                // addLastBuildings, and two steps by markStreetAsFailed.
                checkAndClean_Gem(world, pos.m_7494_());
                checkAndClean_Gem(world, pos.m_7494_().m_7494_());
            }
        }
    }

    /**
     * Takes the string as a plain registry id and returns that block's default state. A string
     * that is not a valid id, or an id not in the registry, throws inside the try and falls back
     * to f_50016_.
     */
    private BlockState parseBlockState(String stateString, ServerLevel world) {
        try {
            ResourceLocation block = new ResourceLocation(stateString);
            return ForgeRegistries.BLOCKS.getHolder(block).get().get().m_49966_();
        } catch (Exception e) {
            Narrator.LOGGER.error("Failed to parse block state: {}", stateString, e);
            return Blocks.f_50016_.m_49966_();  // Default to air in case of error
        }
    }

    /**
     * Only blocks in this fixed set are removed, so ordinary template blocks at the same position
     * are kept.
     */
    private void checkAndClean_Gem(ServerLevel world, BlockPos above) {
        Block block = world.m_8055_(above).m_60734_();
        if (block == Blocks.f_50060_ || block == Blocks.f_50075_ || block == Blocks.f_50268_ || block == Blocks.f_50264_ || block == Blocks.f_50330_ || block == Blocks.f_50090_ || block == Blocks.f_50074_) {
            world.m_7731_(above, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    /**
     * Every entrance is tried once, in shuffled order. An entrance whose column is rejected is
     * skipped before its marker is set; one that no longer holds a jigsaw entity gets only the
     * marker.
     */
    public void addLastBuildings(ServerLevel world){
        System.out.println("Adding last buildings " + jigsawBuildingEntrances.size());
        Collections.shuffle(jigsawBuildingEntrances);
        while (!jigsawBuildingEntrances.isEmpty()) {
            // Get the next building position
            BlockPos housePos = jigsawBuildingEntrances.remove(0);
            if (world.m_7702_(housePos) instanceof JigsawBlockEntity entryPathJigsaw) {
                if (!isSolidColumnBelow(world, housePos)) {
                    System.out.println("Not Solid Column for house");
                    continue;  // Skip invalid positions
                }
                // Thirty candidates, each with a random rotation and a random house picked inside
                // checkHouse, are evaluated in parallel; findAny takes whichever success is found,
                // not necessarily the first. Nothing writes shared state during the stream,
                // because makeHouse runs only after it.
                Optional<ImmutableTriple<StructureTemplate, Rotation, BlockPos>> result = new Random().ints(30, 0, 4).boxed().parallel()
                        .map(i -> checkHouse(world, housePos, Rotation.values()[i % 4], entryPathJigsaw))
                        .filter(Objects::nonNull)
                        .findAny();

                result.ifPresent(res -> makeHouse(world, res));
            }
            // Set whether or not a house was placed, after the house itself, so it overwrites
            // whatever the house put at that position.
            world.m_7731_(housePos.m_7494_(), Blocks.f_50075_.m_49966_(), 3);
        }
    }

    /**
     * Marking comes before placement and cleanup registration; the next entrance's candidates are
     * then tested against this footprint.
     */
    private void makeHouse(ServerLevel world, ImmutableTriple<StructureTemplate, Rotation, BlockPos> res) {
        if (res == null) return;
        StructureTemplate template = res.left;
        Rotation rot = res.middle;
        BlockPos adjustedPos = res.right;
        // minDist 1 here widens the stored footprint beyond the zero-margin check that accepted
        // this house.
        markHouseOccupied(template, adjustedPos, 1, rot, world);
        placeStructure(world, template, adjustedPos, rot,false);
        addToCleanupList(template, adjustedPos, rot);
        houseCount++;
        Narrator.LOGGER.debug("Placed house " + houseCount);
    }

    /**
     * Stores the template's jigsaw positions at the placed offset and rotation so cleanup can
     * replace them later.
     */
    private void addToCleanupList(StructureTemplate template, BlockPos adjustedPos, Rotation rot) {
        List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, adjustedPos, rot);
        List<BlockPos> blockpos = jigsawblocks.stream().map(blockInfo -> blockInfo.f_74675_).toList();
        cleanupList.addAll(blockpos);
    }

    /**
     * Returns the first template jigsaw that pairs with the entrance and gives a free footprint,
     * or null when none do or when anything throws.
     */
    private ImmutableTriple<StructureTemplate, Rotation, BlockPos> checkHouse(ServerLevel world, BlockPos housePos, Rotation rotation, JigsawBlockEntity entryPathJigsaw) {
        try {
            if (entryPathJigsaw == null) {
                Narrator.LOGGER.error("entryPathJigsaw is null");
                return null;
            }

            // Each call draws its own house, so the parallel candidates in addLastBuildings
            // usually test different houses.
            String houseName = villageType.HOUSES().get((int) (Math.random() * villageType.HOUSES().size()));
            StructureTemplate template = getStructureTemplate(world, houseName);
            if (template == null) {
                Narrator.LOGGER.error("Structure template not found for house: {}", houseName);
                return null;
            }

            // Jigsaw positions are taken relative to the template origin with this rotation, so
            // subtracting one later yields the origin in the world.
            List<StructureTemplate.StructureBlockInfo> newJigsawBlocks = findJigsawBlocks(template, BlockPos.f_121853_, rotation);

            for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlocks) {
                if (blockInfo.f_74676_.m_60734_() instanceof JigsawBlock) {
                    JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                    templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                    if (canAttachJigsawBlocks(entryPathJigsaw, templateJigsawEntity)) {
                        // Puts the matched template jigsaw one step in front of the entrance
                        // jigsaw.
                        BlockPos adjustedPos = calculateAdjustedPosition(housePos, entryPathJigsaw, blockInfo);
                        // minDist 0: only the house's own rectangle must be free.
                        if (isValidBoundingBoxPosition(template, adjustedPos, 0, rotation)) return ImmutableTriple.of(template, rotation, adjustedPos);
                    }
                }
            }
        } catch (Exception e) {
            Narrator.LOGGER.error("Error in checkHouse: ", e);
        }

        return null;
    }

    /**
     * The m_5484_ step along the entrance's facing gives the cell the house jigsaw must occupy.
     * Subtracting that jigsaw's template offset gives the template origin; for example, an offset
     * of (2, 0, 0) moves the origin two blocks back along x.
     */
    private BlockPos calculateAdjustedPosition(BlockPos housePos, JigsawBlockEntity entryPathJigsaw, StructureTemplate.StructureBlockInfo blockInfo) {
        Direction streetFacing = JigsawBlock.m_54250_(entryPathJigsaw.m_58900_());
        return housePos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);
    }



    /**
     * Applies the same f_50471_-only projection as mark_Street_Occupied, so a street is rejected
     * only if one of its f_50471_ columns is taken.
     */
    private boolean isValidSandstonePosition(StructureTemplate template, BlockPos pos, Rotation rot) {
        ObjectArrayList<StructureTemplate.StructureBlockInfo> sandstoneBlocks = template.m_230335_(pos, new StructurePlaceSettings().m_74379_(rot), Blocks.f_50471_, true);
        return sandstoneBlocks.stream().parallel()
                .map(blockInfo -> new BlockPos(blockInfo.f_74675_.m_123341_(), 0, blockInfo.f_74675_.m_123343_()))
                .allMatch(p -> !occupiedPositions.contains(p));
    }



    /**
     * Works on a copy, so streets attached here still queue their jigsaws in jigsawStreets and
     * cleanupList, but those new ends are never terminated.
     */
    private void addTerminators(ServerLevel world) {
        System.out.println("Adding terminators " + toBe_Terminated.size());
        // Failed positions come first, then the street ends left open after addStreets.
        List<BlockPos> terminators_2 = new ArrayList<>(toBe_Terminated);
        terminators_2.addAll(jigsawStreets);
        while (!terminators_2.isEmpty()) {
            boolean succ = false;
            // Try each terminator in every rotation until one fits
            BlockPos streetPos = terminators_2.get(0);
            // This marker stays only when no terminator fits; a success overwrites it below.
            world.m_7731_(streetPos.m_7494_(), Blocks.f_50493_.m_49966_(), 3);
            // Shuffles the village type's own list in place, so the order is random per position,
            // and every terminator is tried in all four rotations before giving up.
            Collections.shuffle(villageType.TERMINATORS());

            for (String s : villageType.TERMINATORS()) {
                for (Rotation rot : Rotation.values()) {
                    succ = makeStreet(world, streetPos, getStructureTemplate(world, s), rot);
                    if (succ) break;
                }
                if (succ) {
                    world.m_7731_(streetPos.m_7494_(), Blocks.f_50060_.m_49966_(), 3);
                    break;
                }
            }
            // Each position gets exactly one round of attempts, successful or not.
            terminators_2.remove(streetPos);
        }
    }

    /**
     * Only offsets with y at least 0 are visited, so nothing below the centre height changes.
     * Whitelisted blocks survive inside the radius. In a thin outer band only f_49991_ is removed.
     * With radius 18, r² is 324: offset (18, 0, 1) gives 325, which falls in the band.
     */
    public void clearHemisphere(ServerLevel world, BlockPos center, int radius, Set<Block> blockWhitelist, Set<BlockPos> buried){
        System.out.println("Clearing hemisphere");
        int rSquared = radius * radius;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Columns outside the circle are skipped, and their keys stay in buried for a
                // later pass.
                if (x * x + z * z > rSquared) continue;
                // Removes the covered y-0 column key, which is what lets clearArea's loop end.
                buried.remove(new BlockPos(center.m_123341_() + x, 0, center.m_123343_() + z));
                for (int y = 0; y <= radius; y++) {
                    int distanceSquared = x * x + y * y + z * z;

                    // y runs from 0 to radius, so a column near the rim clears only its lowest
                    // cells.
                    if (distanceSquared <= rSquared) {
                        BlockPos pos = center.m_7918_(x, y, z);
                        BlockState block = world.m_8055_(pos);
                        if (!block.m_60795_() && !blockWhitelist.contains(block.m_60734_())) world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                    else if (distanceSquared <= rSquared + 2) {
                        // A distance of r²+1 or r²+2 belongs to the band just outside the sphere.
                        BlockPos pos = center.m_7918_(x, y, z);
                        BlockState block = world.m_8055_(pos);
                        if (block.m_60713_(Blocks.f_49991_)) world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    /**
     * One random decoration and rotation per position, with a single attempt and no retry.
     */
    private void addAllDecorations(ServerLevel world) {
        System.out.println("Adding decorations " + jigsawDecorations.size());
        for (BlockPos decorationPos : jigsawDecorations) {
            String decorationName = villageType.DECORATIONS().get((int) (Math.random() * villageType.DECORATIONS().size()));
            StructureTemplate template = getStructureTemplate(world, decorationName);
            Rotation rotation = Rotation.values()[(int) (Math.random() * 4)];
            makeDecoration(world, decorationPos, template, rotation);
        } // Select decoration randomly
    }

    /**
     * Unlike streets and houses, there is no pairing check and no occupancy check: the first
     * jigsaw-block entry of the template is aligned to the decoration jigsaw, and the template is
     * placed there.
     */
    private void makeDecoration(ServerLevel world, BlockPos decorationPos, StructureTemplate template, Rotation rot) {
        try {
            // A position already overwritten by a street or terminator no longer holds a jigsaw
            // entity, and nothing is placed there.
            if (world.m_7702_(decorationPos) instanceof JigsawBlockEntity streetJigsawBlockEntity) {
                List<StructureTemplate.StructureBlockInfo> newJigsawBlocks = findJigsawBlocks(template, BlockPos.f_121853_, rot);
                System.out.println("decoration Jigsaw blocks: " + newJigsawBlocks.size());
                for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlocks) {
                    if (blockInfo.f_74676_.m_60734_() instanceof JigsawBlock) {
                        JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                        templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                        Direction streetFacing = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
                        // Aligns the template the same way as calculateAdjustedPosition does for
                        // houses.
                        BlockPos adjustedPos = decorationPos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);

                            // The decoration is never added to occupiedPositions, so later houses
                            // may overlap it.
                            placeStructure(world, template, adjustedPos, rot, false);

                            addToCleanupList(template, adjustedPos, rot);
                            return;
                    }
                }
            }
        } catch (Exception e) {
            Narrator.LOGGER.error("Error in makeDecoration: ", e);
        }
    }

    /**
     * Every structure placement goes through here, so AllsandstoneBlocks covers streets,
     * terminators, houses and decorations; onlyJigsawBlocks is not read.
     */
    public void placeStructure(ServerLevel world, StructureTemplate template, BlockPos adjustedPos, Rotation rot, boolean onlyJigsawBlocks) {
        // The positions are collected from the template at this offset and rotation, not from the
        // world, so they are recorded even if placement leaves something else there.
        AllsandstoneBlocks.addAll(template.m_230335_(adjustedPos, new StructurePlaceSettings().m_74379_(rot), Blocks.f_50471_, true)
                .stream().map(blockInfo -> blockInfo.f_74675_).toList());
        AllsandstoneBlocks.addAll(template.m_230335_(adjustedPos, new StructurePlaceSettings().m_74379_(rot), Blocks.f_50352_, true)
                .stream().map(blockInfo -> blockInfo .f_74675_).toList());

        // The same position is passed twice, and world.f_46441_ is given as the random source;
        // flag 2 is used here, while other block sets in this class pass 3.
        template.m_230328_(world, adjustedPos, adjustedPos, new StructurePlaceSettings().m_74379_(rot).m_74383_(AIR_REMOVER), world.f_46441_, 2);
    }

    /**
     * A jigsaw is sorted by its name only. The street check needs an exact match, while entrances
     * and decorations use contains, so one name may land in several queues. Every jigsaw entity
     * found is added to cleanupList.
     */
    private void saveStreetAndBuildingPositions(List<StructureTemplate.StructureBlockInfo> jigsawblocks, ServerLevel world) {
        List<BlockPos> blockpos = jigsawblocks.stream().map(blockInfo -> blockInfo.f_74675_).toList();
        int newStreets = 0;
        int newBuildings = 0;

        for (BlockPos checkPos : blockpos) {
            BlockEntity blockEntity = world.m_7702_(checkPos);
            // Positions without a jigsaw entity, for example ones already overwritten by another
            // template, are ignored.
            if (blockEntity instanceof JigsawBlockEntity jigsawBlockEntity){
                cleanupList.add(checkPos);
                String jigsawName = jigsawBlockEntity.m_59442_().toString();

                // Each queued street end gets an f_50074_ marker at its m_7494_ position, which
                // cleanup removes later.
                if (jigsawName.equals("minecraft:street")) {
                    world.m_7731_(checkPos.m_7494_(), Blocks.f_50074_.m_49966_(), 3);
                    jigsawStreets.add(checkPos);
                    newStreets++;
                }

                // The f_50183_ marker is set at the same relative position as the street marker.
                if (jigsawName.contains("minecraft:building_entrance")) {
                    world.m_7731_(checkPos.m_7494_(), Blocks.f_50183_.m_49966_(), 3);
                    newBuildings++;
                    jigsawBuildingEntrances.add(checkPos);
                }

                if (jigsawName.contains("minecraft:bottom")) {
                    world.m_7731_(checkPos.m_7494_(), Blocks.f_50264_.m_49966_(), 3);
                    jigsawDecorations.add(checkPos);
                }
            }
        }
        System.out.println("placed street " + street_count +" with streets " + newStreets + " and houses " + newBuildings);
    }

    /**
     * Succeeds at the first template jigsaw that pairs with the queued one and whose f_50471_
     * columns are free. On success it records, places and queues the new street, then closes both
     * joined jigsaws.
     */
    public boolean makeStreet(ServerLevel world, BlockPos streetPos, StructureTemplate template, Rotation rot) {
        // Retrieve the JigsawBlockEntity from the world (JigsawBlock). A later street or
        // terminator may have set another block on this queued position; then nothing attaches.
        if (!(world.m_7702_(streetPos) instanceof JigsawBlockEntity streetJigsawBlockEntity)) return false;
            // Relative positions at this rotation, so the street jigsaw's template offset can be
            // subtracted below.
            List<StructureTemplate.StructureBlockInfo> newJigsawBlockPoses = findJigsawBlocks(template, BlockPos.f_121853_, rot);
            for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlockPoses) {
                BlockState jigsawBlockState = blockInfo.f_74676_;
                if (jigsawBlockState.m_60734_() instanceof JigsawBlock) {
                    JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                    templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                    // Both checks apply: the fronts must oppose each other and the names must
                    // match.
                    if (canAttachJigsawBlocks(streetJigsawBlockEntity, templateJigsawEntity)){
                        Direction streetFacing = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
                        // The matched template jigsaw lands one step in front of the queued
                        // jigsaw.
                        BlockPos adjustedPos = streetPos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);

                        // On success the order is significant: saveStreetAndBuildingPositions
                        // queues the new template's jigsaws, including the matched one, and the
                        // removal below then takes that matched one back out.
                        if (isValidSandstonePosition(template, adjustedPos, rot)) {
                            Streets_to_Place.add(new StructurePlacement(template, adjustedPos, rot));
                            placeStructure(world, template, adjustedPos, rot, false);
                            List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, adjustedPos, rot);
                            saveStreetAndBuildingPositions(jigsawblocks, world);
                            mark_Street_Occupied(template, adjustedPos, 0, rot);

                            // Equals the world position of the template jigsaw just matched, so
                            // removing it keeps the connection from being expanded again.
                            BlockPos newJigsawPosition = streetPos.m_5484_(streetFacing, 1);
                            jigsawStreets.remove(newJigsawPosition);

                            world.m_7731_(newJigsawPosition.m_7494_(), Blocks.f_50330_.m_49966_(), 3);
                            // Also removes the origin. addStreets removes it again afterward,
                            // which has no further effect.
                            jigsawStreets.remove(streetPos);

                            return true;
                        }
                    }
                }
            }
        return false;
    }

    /**
     * Two jigsaws pair only when streetFront equals templateFront.m_122424_() and their m_59442_
     * names are equal as strings; any other field of the jigsaw is ignored.
     */
    private boolean canAttachJigsawBlocks(JigsawBlockEntity streetJigsawBlockEntity, JigsawBlockEntity templateJigsawEntity) {
        Direction streetFront = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
        Direction templateFront = JigsawBlock.m_54250_(templateJigsawEntity.m_58900_());

        // Check alignment
        boolean facingEachOther = streetFront == templateFront.m_122424_();
        // Compares the string forms, so two names that print the same count as equal.
        boolean sameJigsawType = templateJigsawEntity.m_59442_().toString().equals(streetJigsawBlockEntity.m_59442_().toString());

        return facingEachOther && sameJigsawType;
    }

    private static final Object TEMPLATE_LOCK = new Object();

    // Find and return all Jigsaw blocks in the given structure template
    private List<StructureTemplate.StructureBlockInfo> findJigsawBlocks(StructureTemplate tmpl, BlockPos pos, Rotation rot) {
        var s = new StructurePlaceSettings().m_74379_(rot);
        // Templates are shared through the cache and read from parallel checkHouse threads, so
        // each template's query runs under its own lock; List.copyOf hands back an unmodifiable
        // snapshot.
        synchronized (tmpl) {
            return List.copyOf(tmpl.m_230335_(pos, s, Blocks.f_50678_, true));
        }
    }

}
