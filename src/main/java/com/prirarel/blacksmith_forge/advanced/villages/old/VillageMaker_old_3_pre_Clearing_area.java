/*
 * Grows a village in a ServerLevel from one start street by joining jigsaw connectors of structure
 * templates whose names come from a VillageType. generateVillage runs a fixed pipeline. It clears
 * hemispheres and records the allowed ground columns, then places the start street and expands a
 * queue of street connectors breadth-first. After that it caps open connectors with terminator
 * pieces, fills decoration slots and fits houses onto building entrances. Last, it swaps jigsaw
 * and marker blocks for final blocks and replaces path blocks. All stages share per-instance
 * state, and none of it is ever reset, so a second generateVillage call on the same instance
 * starts with the first village's occupied columns, cleanup positions and template cache.
 */
package com.prirarel.blacksmith_forge.advanced.villages.old;

import com.mojang.text2speech.Narrator;
import com.prirarel.blacksmith_forge.advanced.villages.more.NetherVillage;
import com.prirarel.blacksmith_forge.advanced.villages.more.v.VillageType;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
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

public class VillageMaker_old_3_pre_Clearing_area {

    /**
     * Passed to every placement so that Blocks.f_50016_ entries in a template are skipped and
     * whatever already stands at those positions is kept.
     */
    private static final StructureProcessor AIR_REMOVER = new BlockIgnoreProcessor(List.of(Blocks.f_50016_));
    /**
     * Caps loop passes in addStreets, counting failures as well as successes, so a queue that
     * keeps refilling still ends.
     */
    private static final int MAX_ATTEMPTS = 200;
    private static final int MAX_HOUSES = 10; // Maximum number of houses to place
    private static final int MAX_STREETS = 20; // Maximum number of streets to place
    /**
     * Random template and rotation draws per connector in attemptToPlaceStreet; addLastBuildings
     * uses twice this, 40 draws per entrance.
     */
    private static final int MAX_RETRIES = 20; // Maximum number of retries for placing a street
    public final boolean USE_SANDSTONE_LAYOUT = true; // Toggle for sandstone layout
    public final boolean DO_CLEANUP = true;

    /**
     * Columns taken by street paths and house footprints, stored with y forced to 0 so height
     * never separates two entries; read by both fit checks.
     */
    private final Set<BlockPos> occupiedPositions = new HashSet<>();
    /**
     * Columns inside the cleared discs, y forced to 0; a street is accepted only if each of its
     * Blocks.f_50471_ columns is in here.
     */
    private final Set<BlockPos> villageArea = new HashSet<>();
    /**
     * FIFO queue of open connectors named "minecraft:street"; the head is expanded and new
     * connectors are appended, so growth is breadth-first.
     */
    private final List<BlockPos> jigsawStreets = new ArrayList<>();
    private final List<BlockPos> jigsawBuildingEntrances = new ArrayList<>();
    private final List<BlockPos> jigsawDecorations = new ArrayList<>();
    /**
     * Connectors where every street retry failed; addTerminators tries to cap these.
     */
    private final List<BlockPos> toBe_Terminated = new ArrayList<>();
    /**
     * World positions of jigsaw blocks that cleanup turns into their final block once all
     * placement is done.
     */
    private final Set<BlockPos> cleanupList = new HashSet<>();
    /**
     * Template per requested name; a loader result of null is not stored by computeIfAbsent, so
     * that name is looked up again next time.
     */
    private final ConcurrentMap<String, StructureTemplate> templates_CACHE = new ConcurrentHashMap<>();
    /**
     * World positions of every Blocks.f_50471_ block in placed templates, collected before each
     * placement for replacePathBlocks.
     */
    private final Set<BlockPos> AllsandstoneBlocks = new HashSet<>();
    /**
     * houseCount only feeds the debug log; street_count counts streets placed through
     * attemptToPlaceStreet, excluding the start street and terminators, and bounds addStreets.
     */
    int houseCount = 0;
    int street_count = 0;
    VillageType villageType = new NetherVillage();

    public void generateVillage(ServerLevel world, BlockPos pos) {

        // Must run first: it fills villageArea, and while that set is empty
        // isValidSandstonePosition rejects every street.
        clearArea(world,pos);

        String start_street = villageType.START_STREET();
        StructureTemplate template = getStructureTemplate(world, start_street);

        // Lowers the origin by the height of the template's first jigsaw so that jigsaw sits at
        // the requested y.
        pos = adjustY(pos, template);

        placeStructure(world, template, pos, Rotation.NONE);

        // Claims the start street's path columns before any connector is expanded, so attached
        // streets and houses cannot overlap them.
        mark_Street_Occupied(template, pos, 0, Rotation.NONE);
        List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, pos, Rotation.NONE);

        // Must follow placement, because classification reads jigsaw block entities from the world
        // rather than from the template.
        saveStreetAndBuildingPositions(jigsawblocks, world);

        addStreets(world);

        // Runs after addStreets so it caps both failed connectors and those still queued when a
        // cap stopped expansion.
        addTerminators(world);

        addAllDecorations(world);

        // Houses come after all streets and decorations so their footprint check sees every
        // claimed street column.
        addLastBuildings(world);

        // Runs after every piece that attaches, since attaching needs the jigsaw entities this
        // step replaces.
        cleanup(world, cleanupList);

        // Comes after cleanup, which may write blocks over positions in this set; only positions
        // still holding Blocks.f_50471_ are changed.
        replacePathBlocks(world,AllsandstoneBlocks);

        System.out.println("Finished making village");
    }

    private void clearArea(ServerLevel world, BlockPos pos) {
        // The second centre uses (int)(25 * 1.5), which truncates 37.5 to 37; each call also adds
        // its disc of columns to villageArea.
        int radius = 25;
        clearHemisphere(world, pos, radius);
        clearHemisphere(world, pos.m_7918_(0, 0, (int)(radius * 1.5)), radius);
        clearHemisphere(world, pos.m_7918_(-radius, 0, -radius), radius);
        clearHemisphere(world, pos.m_7918_(radius, 0, -radius), radius);
    }

    /**
     * A recorded position later overwritten by another piece keeps the newer block, because only
     * Blocks.f_50471_ is swapped for the village street block.
     */
    private void replacePathBlocks(ServerLevel world, Set<BlockPos> allsandstoneBlocks) {
        for (BlockPos pos : allsandstoneBlocks) {
            Block block = world.m_8055_(pos).m_60734_();

            if (block == Blocks.f_50471_) {
                world.m_7731_(pos, villageType.getStreetBlock(), 3);

            }

        }
    }

    /**
     * Each pass takes the queue head, tries up to MAX_RETRIES random streets there and drops it
     * from the queue. It stops at MAX_STREETS successes, MAX_ATTEMPTS passes or an empty queue.
     * Placed streets append their own connectors, so the queue can grow while it drains.
     */
    private void addStreets(ServerLevel world) {
        int attempts = 0;
        while (street_count < MAX_STREETS && attempts < MAX_ATTEMPTS) {
            attempts++;

            if (jigsawStreets.isEmpty()) { break; }

            BlockPos streetPos = jigsawStreets.get(0); // Use the first street position
            boolean success = attemptToPlaceStreet(world, streetPos);

            if (!success) { markStreetAsFailed(world, streetPos); }

            // remove(Object) drops the first equal entry; on success makeStreet has already
            // removed streetPos, so this matters for the failure case.
            jigsawStreets.remove(streetPos); // Remove the street position after processing
        }
    }

    /**
     * Every retry draws a fresh template and rotation; returns true on the first that fits.
     */
    private boolean attemptToPlaceStreet(ServerLevel world, BlockPos streetPos) {
        for (int i = 0; i < MAX_RETRIES; i++) {
            if (makeRandomStreet(world, streetPos, villageType.STREETS())) {
                street_count++;
                return true;
            }
        }
        return false;
    }

    /**
     * Writes a Blocks.f_50090_ marker at the spot two m_7494_ steps from the connector, which is
     * the same spot checkAndClean_Gem checks later, and queues the connector for a terminator.
     */
    private void markStreetAsFailed(ServerLevel world, BlockPos streetPos) {
        world.m_7731_(streetPos.m_7494_().m_7494_(), Blocks.f_50090_.m_49966_(), 3);
        toBe_Terminated.add(streetPos);
    }

    private boolean makeRandomStreet(ServerLevel world, BlockPos streetPos, List<String> streets) {
        Rotation rotation = Rotation.values()[(int) (Math.random() * 4)];
        // The square root leans the draw toward the end of the list. With four names, index k is
        // drawn with probability (2k+1)/16, that is 1/16, 3/16, 5/16 and 7/16. Math.random stays
        // below 1, so the index never reaches size.
        double randomIndex = Math.sqrt(Math.random()) * streets.size();
        String streetName = streets.get((int) randomIndex);

        StructureTemplate template = getStructureTemplate(world, streetName);
        return makeStreet(world, streetPos, template, rotation);
    }
    // Method to get a structure template, with caching
    private StructureTemplate getStructureTemplate(ServerLevel world, String structureName) {
        // Names resolve by suffix: the first listed resource location whose string ends with the
        // name wins, so "house" also matches an id ending in "smallhouse". When no id matches or
        // loading throws, an already-cached template is returned and cached under the requested
        // name.
        return templates_CACHE.computeIfAbsent(structureName, name -> {
            Optional<ResourceLocation> location = world.m_7654_()
                    .m_236738_()
                    .m_230355_()
                    .filter(loc -> loc.toString().endsWith(name))
                    .findFirst();
            if (location.isEmpty()) {
                Narrator.LOGGER.error("Structure not found: {}", name);
                return templates_CACHE.values().stream().findFirst().get();
            }
            try {
                // An empty Optional becomes null, which is left out of the cache; checkHouse then
                // logs and gives up on that draw.
                return world.m_7654_().m_236738_().m_230407_(location.get()).orElse(null);
            } catch (Exception e) {
                Narrator.LOGGER.error("Error retrieving structure template: {}", location.get(), e);
                return templates_CACHE.values().stream().findFirst().get();
            }
        });
    }

    /**
     * Logs any exception from generateVillage instead of propagating it; blocks already written
     * stay in the world.
     */
    public void spawn(ServerLevel world, BlockPos pos) {
        try {
            generateVillage(world, pos);
        } catch (Exception e) {
            Narrator.LOGGER.error("Failed to spawn village", e);
        }
    }


    /**
     * Walks every column of the template's x by z footprint, widened by minDist on each side,
     * rotates it by rot about BlockPos.f_121853_ and adds the flattened pos. It fails on the first
     * occupied column, so height never lets a house pass above or below a claimed column.
     */
    private boolean isValidBoundingBoxPosition(StructureTemplate template, BlockPos pos, int minDist, Rotation rot) {
        int xSize = template.m_163801_().m_123341_(); // Length along the U axis
        int zSize = template.m_163801_().m_123343_(); // Length along the V axis
        pos = new BlockPos(pos.m_123341_(), 0, pos.m_123343_()); // Set Y to 0 if it's not 0 already

        for (int x = -minDist; x < xSize + minDist; x++) {
            for (int z = -minDist; z < zSize + minDist; z++) {
                BlockPos relativePos = new BlockPos(x, 0, z); // Set Y to 0
                BlockPos transformedPos = StructureTemplate.m_74593_(relativePos, Mirror.NONE, rot, BlockPos.f_121853_)
                        .m_121955_(pos); // Transform and add the base position

                if (occupiedPositions.contains(transformedPos)) {
                    return false; // Position is occupied
                }
            }
        }
        return true; // Position is valid
    }

    /**
     * Only the Blocks.f_50471_ blocks of the street are claimed, flattened to y 0; the other
     * columns of the street template stay free for houses.
     */
    private void mark_Street_Occupied(StructureTemplate template, BlockPos pos, int minDist, Rotation rot) {
        ObjectArrayList<StructureTemplate.StructureBlockInfo> sandstone = new ObjectArrayList<>();
        sandstone.addAll(template.m_230335_(pos, new StructurePlaceSettings().m_74379_(rot), Blocks.f_50471_, true));

        List<BlockPos> xz = sandstone.stream().parallel().map(blockInfo -> blockInfo.f_74675_)
                .map(pos1 -> new BlockPos(pos1.m_123341_(), 0, pos1.m_123343_())) // Set Y to 0
                .toList();

        occupiedPositions.addAll(xz);
        System.out.println("Occupied positions: " + occupiedPositions.size());
    }

    /**
     * Claims the same rotated footprint that isValidBoundingBoxPosition tests, widened by minDist.
     * For example, a 5 by 7 footprint with minDist 1 covers local x -1..5 and z -1..7, which is 63
     * columns. makeHouse claims with 1 while checkHouse tests with 0, so houses end up at least
     * one column apart.
     */
    public void markHouseOccupied(StructureTemplate template, BlockPos pos, int minDist, Rotation rot, ServerLevel world) {
        int xSize = template.m_163801_().m_123341_(); // Length along the U axis
        int zSize = template.m_163801_().m_123343_(); // Length along the V axis
        int originalY = pos.m_123342_(); // Store the original Y value
        pos = new BlockPos(pos.m_123341_(), 0, pos.m_123343_()); // Set Y to 0 if it's not 0 already
        Set<BlockPos> houseOccPos = new HashSet<>();

        for (int x = -minDist; x < xSize + minDist; x++) {
            for (int z = -minDist; z < zSize + minDist; z++) {
                BlockPos relativePos = new BlockPos(x, 0, z); // Set Y to 0
                BlockPos transformedPos = StructureTemplate.m_74593_(relativePos, Mirror.NONE, rot, BlockPos.f_121853_)
                        .m_121955_(pos); // Transform and add the base position
                houseOccPos.add(transformedPos);
            }
        }

        occupiedPositions.addAll(houseOccPos);

        // Call the show_Outline method
        show_Outline(world, new BlockPos(pos.m_123341_(), originalY, pos.m_123343_()), houseOccPos);
    }

    private BlockPos adjustY(BlockPos pos, StructureTemplate template) {
        // Uses the first jigsaw of the unrotated template at BlockPos.f_121853_. A jigsaw at local
        // y 2 and a pos at y 64 give an origin at y 62. A template without jigsaws makes get(0)
        // throw, which spawn logs.
        int y = findJigsawBlocks(template, BlockPos.f_121853_, Rotation.NONE).get(0).f_74675_.m_123342_();
        return new BlockPos(pos.m_123341_(), pos.m_123342_() - y, pos.m_123343_());
    }

    private void show_Outline(ServerLevel world, BlockPos pos, Set<BlockPos> occupiedPositions) {
    }

    /**
     * Positions whose jigsaw entity is already gone fail the instanceof test and are skipped. Each
     * remaining jigsaw becomes the block named by its m_59445_ string, except that Blocks.f_50471_
     * or Blocks.f_49992_ becomes the village street block. Markers at the positions one and two
     * m_7494_ steps away are then cleared.
     */
    private void cleanup(ServerLevel world, Set<BlockPos> cleanupList) {
        for (BlockPos pos : cleanupList) {
            if (world.m_7702_(pos) instanceof JigsawBlockEntity jigsawBlockEntity) {
                String finalStateString = jigsawBlockEntity.m_59445_();
                BlockState finalState = parseBlockState(finalStateString, world);

                if (finalState.m_60713_(Blocks.f_50471_) || finalState.m_60713_(Blocks.f_49992_)) {
                    world.m_7731_(pos, villageType.getStreetBlock(), 3);
                } else {
                    world.m_7731_(pos, finalState, 3);
                }

                checkAndClean_Gem(world, pos.m_7494_());
                checkAndClean_Gem(world, pos.m_7494_().m_7494_());

            }
        }
    }

    /**
     * Reads the string as a block id and returns that block's default state, so any properties are
     * lost. Any failure, such as an id that does not parse or has no registry holder, is logged
     * and yields the Blocks.f_50016_ state.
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

    private void checkAndClean_Gem(ServerLevel world, BlockPos above) {
        // Only the seven listed blocks are replaced with Blocks.f_50016_; anything else at that
        // spot is kept.
        if (world.m_8055_(above).m_60734_() == Blocks.f_50060_ || world.m_8055_(above).m_60734_() == Blocks.f_50075_ || world.m_8055_(above).m_60734_() == Blocks.f_50268_ || world.m_8055_(above).m_60734_() == Blocks.f_50264_ || world.m_8055_(above).m_60734_() == Blocks.f_50330_ || world.m_8055_(above).m_60734_() == Blocks.f_50090_ || world.m_8055_(above).m_60734_() == Blocks.f_50074_) {
            world.m_7731_(above, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    /**
     * Entrances are shuffled, so no connector order is favoured. Each one is removed and tried
     * with 40 random rotations in parallel, and each draw also picks a random house. Any non-null
     * fit that findAny returns is built. A Blocks.f_50075_ marker is written for every entrance
     * whether or not a house fitted.
     */
    public void addLastBuildings(ServerLevel world) {
        System.out.println("Adding last buildings " + jigsawBuildingEntrances.size());
        Collections.shuffle(jigsawBuildingEntrances);

        while (!jigsawBuildingEntrances.isEmpty()) {
            BlockPos housePos = jigsawBuildingEntrances.remove(0);

            if (world.m_7702_(housePos) instanceof JigsawBlockEntity entryPathJigsaw) {
                // All draws for one entrance are judged against the columns claimed before it, and
                // only one result is built, so the draws cannot place two houses at the same
                // entrance.
                Optional<Object> result = Stream.generate(() -> (int) (Math.random() * 4)).limit(MAX_RETRIES * 2).parallel()
                        .map(i -> checkHouse(world, housePos, Rotation.values()[i % 4], entryPathJigsaw))
                        .filter(Objects::nonNull)
                        .findAny();

                result.ifPresent(res -> makeHouse(world, (List<?>) res));
            }

            world.m_7731_(housePos.m_7494_(), Blocks.f_50075_.m_49966_(), 3);
        }
    }

    /**
     * The list holds template, rotation and origin in that order, as checkHouse builds it; the
     * empty list that checkHouse returns for a missing entry jigsaw is skipped.
     */
    private void makeHouse(ServerLevel world, List<?> res) {
        if (!res.isEmpty()) {
            StructureTemplate template = (StructureTemplate) res.get(0);
            Rotation rot = (Rotation) res.get(1);
            BlockPos adjustedPos = (BlockPos) res.get(2);

            // Claims before the next entrance is processed, so later fits see this house.
            markHouseOccupied(template, adjustedPos, 1, rot, world); // Mark the house as occupied with a buffer of 1
            placeStructure(world, template, adjustedPos, rot);
            addToCleanupList(template, adjustedPos, rot);

            houseCount++;
            Narrator.LOGGER.debug("Placed house " + houseCount);
        }
    }

    /**
     * Jigsaw positions are computed with the same origin and rotation as the placement, so they
     * point at the jigsaw blocks just written to the world.
     */
    private void addToCleanupList(StructureTemplate template, BlockPos adjustedPos, Rotation rot) {
        // Add to cleanup list
        List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, adjustedPos, rot);
        List<BlockPos> blockpos = jigsawblocks.stream().map(blockInfo -> blockInfo.f_74675_).toList();
        cleanupList.addAll(blockpos);
    }

    /**
     * Returns a three-element list on a fit, and null when the drawn house has no compatible
     * jigsaw or its footprint hits a claimed column. It returns an empty list only for a null
     * entry jigsaw. Exceptions are logged and turned into null, so one failing draw does not stop
     * the others.
     */
    private Object checkHouse(ServerLevel world, BlockPos housePos, Rotation rotation, JigsawBlockEntity entryPathJigsaw) {
        try {
            if (entryPathJigsaw == null) {
                Narrator.LOGGER.error("entryPathJigsaw is null");
                return List.of();
            }

            String houseName = villageType.HOUSES().get((int) (Math.random() * villageType.HOUSES().size()));
            StructureTemplate template = getStructureTemplate(world, houseName);

            if (template == null) {
                Narrator.LOGGER.error("Structure template not found for house: {}", houseName);
                return null;
            }

            List<StructureTemplate.StructureBlockInfo> newJigsawBlocks = findJigsawBlocks(template, BlockPos.f_121853_, rotation);

            for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlocks) {
                if (blockInfo.f_74676_.m_60734_() instanceof JigsawBlock) {
                    // A detached entity is built from the template data only so that
                    // canAttachJigsawBlocks can read its facing and name.
                    JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                    templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                    if (canAttachJigsawBlocks(entryPathJigsaw, templateJigsawEntity)) {
                        BlockPos adjustedPos = calculateAdjustedPosition(housePos, entryPathJigsaw, blockInfo);

                        // Houses are checked only against claimed columns, with no buffer and no
                        // villageArea test, so they may reach past the cleared discs.
                        if (isValidBoundingBoxPosition(template, adjustedPos, 0, rotation)) {
                            return List.of(template, rotation, adjustedPos);
                        }
                    }
                }
            }

            return null;
        } catch (Exception e) {
            Narrator.LOGGER.error("Error in checkHouse: ", e);
            return null;
        }
    }

    /**
     * The origin places the template jigsaw one step from the entrance along its facing: that
     * target minus the jigsaw's rotated local position, which findJigsawBlocks computed at
     * BlockPos.f_121853_.
     */
    private BlockPos calculateAdjustedPosition(BlockPos housePos, JigsawBlockEntity entryPathJigsaw, StructureTemplate.StructureBlockInfo blockInfo) {
        Direction streetFacing = JigsawBlock.m_54250_(entryPathJigsaw.m_58900_());
        return housePos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);
    }

    /**
     * A street template with no Blocks.f_50471_ blocks passes, since allMatch on an empty stream
     * is true.
     */
    private boolean isValidSandstonePosition(StructureTemplate template, BlockPos pos, Rotation rot) {
        ObjectArrayList<StructureTemplate.StructureBlockInfo> sandstoneBlocks = template.m_230335_(
                pos,
                new StructurePlaceSettings().m_74379_(rot),
                Blocks.f_50471_,
                true
        );

        return sandstoneBlocks.stream().parallel()
                .map(blockInfo -> new BlockPos(blockInfo.f_74675_.m_123341_(), 0, blockInfo.f_74675_.m_123343_())) // Set Y to 0
                .allMatch(p -> !occupiedPositions.contains(p) && villageArea.contains(p));
    }

    /**
     * Works on a snapshot of failed connectors plus those still queued. Connectors added by a
     * terminator that places go into jigsawStreets, not the snapshot, so they are not capped here.
     * Each position first gets a Blocks.f_50493_ marker, which becomes Blocks.f_50060_ if any
     * terminator fits in any of the four rotations.
     */
    private void addTerminators(ServerLevel world) {
        System.out.println("Adding terminators " + toBe_Terminated.size());
        List<BlockPos> terminators_2 = new ArrayList<>(toBe_Terminated);
        terminators_2.addAll(jigsawStreets);

        while (!terminators_2.isEmpty()) {

            boolean succ = false;
            BlockPos streetPos = terminators_2.get(0);
            world.m_7731_(streetPos.m_7494_(), Blocks.f_50493_.m_49966_(), 3);

            // Shuffles the list that TERMINATORS() returns in place, so the first terminator to
            // fit varies.
            Collections.shuffle(villageType.TERMINATORS());

            for (String _s : villageType.TERMINATORS()) {
                for (Rotation rot : Rotation.values()) {
                    succ = makeStreet(world, streetPos, getStructureTemplate(world, _s), rot);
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
     * For every column with x*x + z*z within radius squared, records the flattened column in
     * villageArea. It then clears each block from y 0 to radius that lies within the same squared
     * distance and is not m_60795_, writing Blocks.f_50016_. At radius 25 the column x 15, z 20
     * sits on the rim, because 225 + 400 = 625, so only y 0 is cleared there.
     */
    public void clearHemisphere(ServerLevel world, BlockPos center, int radius) {
        int rSquared = radius * radius;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= rSquared) {
                    villageArea.add(new BlockPos(center.m_123341_() + x, 0, center.m_123343_() + z));
                    for (int y = 0; y <= radius; y++) {
                        int distanceSquared = x * x + y * y + z * z;
                        if (distanceSquared <= rSquared) {
                            BlockPos pos = center.m_7918_(x, y, z);
                            BlockState block = world.m_8055_(pos);
                            if (!block.m_60795_()) {
                                world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Each decoration slot gets one random decoration and rotation with no retry.
     */
    private void addAllDecorations(ServerLevel world) {
        System.out.println("Adding decorations " + jigsawDecorations.size());
        for (BlockPos decorationPos : jigsawDecorations) {
            String decorationName = villageType.DECORATIONS().get((int) (Math.random() * villageType.DECORATIONS().size()));
            StructureTemplate template = getStructureTemplate(world, decorationName);
            Rotation rotation = Rotation.values()[(int) (Math.random() * 4)];
            makeDecoration(world, decorationPos, template, rotation);
        }
    }

    /**
     * Aligns on the first jigsaw in the rotated template, with no name, facing or occupancy test,
     * then places it and queues its jigsaws for cleanup. A slot whose jigsaw entity is gone is
     * skipped.
     */
    private void makeDecoration(ServerLevel world, BlockPos decorationPos, StructureTemplate template, Rotation rot) {
        try {
            if (!(world.m_7702_(decorationPos) instanceof JigsawBlockEntity streetJigsawBlockEntity)) {
                return;
            }

            List<StructureTemplate.StructureBlockInfo> newJigsawBlocks = findJigsawBlocks(template, BlockPos.f_121853_, rot);
            System.out.println("decoration Jigsaw blocks: " + newJigsawBlocks.size());

            for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlocks) {
                if (blockInfo.f_74676_.m_60734_() instanceof JigsawBlock) {
                    JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                    templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                    Direction streetFacing = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
                    BlockPos adjustedPos = decorationPos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);

                    placeStructure(world, template, adjustedPos, rot);
                    addToCleanupList(template, adjustedPos, rot);

                    break;
                }
            }
        } catch (Exception e) {
            Narrator.LOGGER.error("Error in makeDecoration: ", e);
        }
    }

    private void placeStructure(ServerLevel world, StructureTemplate template, BlockPos adjustedPos, Rotation rot) {
        // Collects the Blocks.f_50471_ positions at the same origin and rotation before placing,
        // so replacePathBlocks can find them later.
        AllsandstoneBlocks.addAll(template.m_230335_(
                adjustedPos, new StructurePlaceSettings().m_74379_(rot), Blocks.f_50471_, true
        ).stream().map(blockInfo -> blockInfo.f_74675_).toList());

        template.m_230328_(
                world,
                adjustedPos,
                adjustedPos,
                new StructurePlaceSettings().m_74379_(rot).m_74383_(AIR_REMOVER),
                world.f_46441_,
                2);
    }

    /**
     * Every jigsaw entity found becomes a cleanup position. Names are tested separately,
     * "minecraft:street" by equality and the other two by contains, so one jigsaw can join several
     * queues. A jigsaw with none of these names is only cleaned up. Each kind gets its own marker:
     * Blocks.f_50074_, Blocks.f_50183_ or Blocks.f_50264_.
     */
    private void saveStreetAndBuildingPositions(List<StructureTemplate.StructureBlockInfo> jigsawblocks, ServerLevel world) {
        List<BlockPos> blockpos = jigsawblocks.stream().map(blockInfo -> blockInfo.f_74675_).toList();

        int newStreets = 0;
        int newBuildings = 0;

        for (BlockPos checkPos : blockpos) {
            // A position with no jigsaw entity, for example one that an overlapping piece
            // overwrote, is ignored.
            BlockEntity blockEntity = world.m_7702_(checkPos);

            if (blockEntity instanceof JigsawBlockEntity jigsawBlockEntity) {
                cleanupList.add(checkPos);
                String jigsawName = jigsawBlockEntity.m_59442_().toString();

                if (jigsawName.equals("minecraft:street")) {
                    world.m_7731_(checkPos.m_7494_(), Blocks.f_50074_.m_49966_(), 3);
                    jigsawStreets.add(checkPos);
                    newStreets++;
                }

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

        System.out.println("placed street " + street_count + " with streets " + newStreets + " and houses " + newBuildings);
    }

    /**
     * Tries each jigsaw of the rotated template in turn. For the first whose facing and name fit
     * the connector, and whose path columns are free and inside villageArea, it places the
     * template, queues the new connectors, claims the path columns and closes both joined
     * connectors. It returns false without writing anything when none fits.
     */
    public boolean makeStreet(ServerLevel world, BlockPos streetPos, StructureTemplate template, Rotation rot) {
        // Requires a jigsaw block entity at streetPos; a later street may have set another block
        // on this queued position, and then nothing attaches.
        if (!(world.m_7702_(streetPos) instanceof JigsawBlockEntity streetJigsawBlockEntity)) return false;
        List<StructureTemplate.StructureBlockInfo> newJigsawBlockPoses = findJigsawBlocks(template, BlockPos.f_121853_, rot);

        for (StructureTemplate.StructureBlockInfo blockInfo : newJigsawBlockPoses) {
            BlockState jigsawBlockState = blockInfo.f_74676_;

            if (jigsawBlockState.m_60734_() instanceof JigsawBlock) {
                JigsawBlockEntity templateJigsawEntity = new JigsawBlockEntity(blockInfo.f_74675_, blockInfo.f_74676_);
                templateJigsawEntity.m_142466_(blockInfo.f_74677_);

                if (canAttachJigsawBlocks(streetJigsawBlockEntity, templateJigsawEntity)) {
                    Direction streetFacing = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
                    BlockPos adjustedPos = streetPos.m_5484_(streetFacing, 1).m_121996_(blockInfo.f_74675_);

                    if (isValidSandstonePosition(template, adjustedPos, rot)) {

                        placeStructure(world, template, adjustedPos, rot);
                        List<StructureTemplate.StructureBlockInfo> jigsawblocks = findJigsawBlocks(template, adjustedPos, rot);

                        saveStreetAndBuildingPositions(jigsawblocks, world);

                        mark_Street_Occupied(template, adjustedPos, 0, rot);
                        BlockPos newJigsawPosition = streetPos.m_5484_(streetFacing, 1);

                        // The template jigsaw that was joined lands at newJigsawPosition, and
                        // saveStreetAndBuildingPositions has just queued it. Removing it stops the
                        // new street from growing back into the old one, and the Blocks.f_50330_
                        // marker flags the joint.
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
     * Two jigsaws join only when m_122424_ of templateFront equals streetFront and both m_59442_
     * names match as strings.
     */
    private boolean canAttachJigsawBlocks(JigsawBlockEntity streetJigsawBlockEntity, JigsawBlockEntity templateJigsawEntity) {
        Direction streetFront = JigsawBlock.m_54250_(streetJigsawBlockEntity.m_58900_());
        Direction templateFront = JigsawBlock.m_54250_(templateJigsawEntity.m_58900_());

        boolean facingEachOther = streetFront == templateFront.m_122424_();
        boolean sameJigsawType = templateJigsawEntity.m_59442_().toString().equals(streetJigsawBlockEntity.m_59442_().toString());

        return facingEachOther && sameJigsawType;
    }


    /**
     * Reads the template only, not the world, and returns a fresh ArrayList. Callers pass
     * BlockPos.f_121853_ to get rotated template-relative positions for alignment, and the real
     * origin to get world positions.
     */
    private List<StructureTemplate.StructureBlockInfo> findJigsawBlocks(StructureTemplate template, BlockPos pos, Rotation rot) {
        StructurePlaceSettings placeSettings = new StructurePlaceSettings();
        ObjectArrayList<StructureTemplate.StructureBlockInfo> blocks = template.m_230335_(pos, placeSettings.m_74379_(rot), Blocks.f_50678_, true);
        return new ArrayList<>(blocks);
    }
}
