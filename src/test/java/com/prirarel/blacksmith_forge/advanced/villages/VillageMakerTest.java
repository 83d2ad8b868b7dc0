package com.prirarel.blacksmith_forge.advanced.villages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestion;
import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.advanced.villages.more.WallBuilder;
import com.prirarel.blacksmith_forge.advanced.villages.more.WallShortener;
import com.prirarel.blacksmith_forge.advanced.villages.more.WallSorter;
import com.prirarel.blacksmith_forge.generated.generated.init.GeneratedModBlocks;
import java.awt.Point;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JigsawBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import org.junit.jupiter.api.Test;

/** /village grows the nether village at the player, and the rules its streets are joined by. */
class VillageMakerTest {

    private static void placeJigsaw(ServerLevel level, BlockPos pos, JigsawBlock.Orientation orientation, String name) {
        level.m_7731_(pos, Blocks.f_50678_.m_49966_().m_61124_(JigsawBlock.ORIENTATION, orientation), 3);
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("name", name);
        tag.m_128359_("final_state", "minecraft:sandstone");
        BlockEntity jigsaw = level.m_7702_(pos);
        jigsaw.m_142466_(tag);
    }

    @Test
    void villageCommandLeavesPathsHousesAndWall() {
        Main game = GameFixture.game();
        ServerLevel level = game.overworld;
        int ox = -12000, y = 64, oz = 0;
        game.player.m_6034_(ox + 0.5, y, oz + 0.5);
        game.command("/village nether");

        // the start bridge's path (template x 3, z 1..5) is now path blocks
        for (int z = 1; z <= 5; z++) {
            assertSame(Blocks.f_50733_, level.m_8055_(new BlockPos(ox + 3, y, oz + z)).m_60734_());
        }
        Set<Block> houseBlocks = Set.of(GeneratedModBlocks.BLOOD_WOOD_PLANKS.get(), Blocks.NETHERRACK, Blocks.END_STONE);
        int houseCount = 0;
        for (int x = ox - 120; x <= ox + 120; x++) {
            for (int z = oz - 120; z <= oz + 120; z++) {
                for (int dy = 0; dy <= 1; dy++) {
                    Block b = level.m_8055_(new BlockPos(x, y + dy, z)).m_60734_();
                    // cleanup leaves no jigsaw, the path pass no sandstone
                    assertNotSame(Blocks.f_50678_, b);
                    assertNotSame(Blocks.f_50471_, b);
                }
                // decorations stand one block higher: on the street layer only houses use these
                if (houseBlocks.contains(level.m_8055_(new BlockPos(x, y, z)).m_60734_())) {
                    houseCount++;
                }
            }
        }
        // at least the walls of one house (the smallest leaves 7 on this layer)
        assertTrue(houseCount >= 7, "house blocks: " + houseCount);
        // the outer wall ring, 8 above the street, surrounds the bridge on every side (nether bricks,
        // their other block where a diagonal crosses them, cobblestone on the diagonals)
        Set<Block> wallBlocks = Set.of(Blocks.f_50197_, Blocks.f_152550_, Blocks.f_50652_);
        for (Direction d : List.of(Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST)) {
            BlockPos p = new BlockPos(ox + 3, y + 8, oz + 3);
            boolean wall = false;
            for (int i = 0; i < 200 && !wall; i++) {
                p = p.m_121945_(d);
                wall = wallBlocks.contains(level.m_8055_(p).m_60734_());
            }
            assertTrue(wall, "no wall to the " + d);
        }
    }

    @Test
    void villageNamesAreSuggestedForTheTextTypedNow() {
        Main game = GameFixture.game();
        CommandDispatcher<CommandSourceStack> dispatcher = game.commands.m_82094_();
        assertTrue(dispatcher.getCompletionSuggestions(dispatcher.parse("village ", game.source())).join().getList()
                .contains(new Suggestion(8, "structure_209864")));
        // the chat line keeps its "/", so the name starts one further on
        StringReader line = new StringReader("/village ");
        line.skip();
        assertTrue(dispatcher.getCompletionSuggestions(dispatcher.parse(line, game.source())).join().getList()
                .contains(new Suggestion(9, "structure_209864")));
    }

    @Test
    void streetsJoinFacingJigsawsOfTheSameNameOnFreeGround() {
        ServerLevel level = GameFixture.game().overworld;
        VillageMaker maker = new VillageMaker();
        StructureTemplate straight = level.m_7654_().m_236738_()
                .m_230407_(new ResourceLocation("minecraft", "village/desert/streets/straight_01")).orElseThrow();
        BlockPos street = new BlockPos(-16000, 64, 0);
        placeJigsaw(level, street, JigsawBlock.Orientation.EAST_UP, "minecraft:street");

        // turned a quarter, its street jigsaws face north and south
        assertFalse(maker.makeStreet(level, street, straight, Rotation.CLOCKWISE_90));
        // unturned, its west jigsaw faces the east-facing one
        assertTrue(maker.makeStreet(level, street, straight, Rotation.NONE));
        assertSame(Blocks.f_50678_, level.m_8055_(street.m_122029_()).m_60734_());
        assertSame(Blocks.f_50471_, level.m_8055_(street.m_122029_().m_122029_()).m_60734_());
        // the same place again would cover that street's path
        assertFalse(maker.makeStreet(level, street, straight, Rotation.NONE));

        BlockPos entrance = new BlockPos(-16000, 64, 20);
        placeJigsaw(level, entrance, JigsawBlock.Orientation.EAST_UP, "minecraft:building_entrance");
        assertFalse(new VillageMaker().makeStreet(level, entrance, straight, Rotation.NONE));
        // a queued street jigsaw that a later street covered with another block takes no street
        level.m_7731_(entrance, Blocks.STONE.m_49966_(), 3);
        assertFalse(new VillageMaker().makeStreet(level, entrance, straight, Rotation.NONE));
    }

    @Test
    void outerWallGoesRoundEveryClusterAndStrayCell() {
        // two houses far apart, and an occupied cell in the padding before them in scan order
        Set<BlockPos> village = Set.of(new BlockPos(0, 64, 0), new BlockPos(30, 64, 0));
        List<Point> wall = WallBuilder.calcOuterWall(village, (x, z) -> x == -3 && z == -3, 1);
        for (Point around : List.of(new Point(-1, 0), new Point(31, 0), new Point(-2, -3))) {
            assertTrue(wall.contains(around), "no wall at " + around);
        }
    }

    @Test
    void wallSorterWalksRoundASquareRingAndShortenerKeepsOffGridCorners() {
        List<Point> ring = List.of(new Point(0, 0), new Point(1, 0), new Point(2, 0), new Point(2, 1),
                new Point(2, 2), new Point(1, 2), new Point(0, 2), new Point(0, 1));
        List<Point> sorted = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> WallSorter.sort(ring));
        assertEquals(List.of(new Point(0, 0), new Point(0, 1), new Point(0, 2), new Point(1, 2),
                new Point(2, 2), new Point(2, 1), new Point(2, 0), new Point(1, 0)), sorted);
        // the shortcut past the inward corner (3, 4) would run at a slope of 1 in 2: the corner stays
        List<Point> dented = List.of(new Point(0, 0), new Point(6, 0), new Point(6, 6), new Point(3, 4),
                new Point(0, 3));
        assertTrue(WallShortener.shorten(dented).contains(new Point(3, 4)));
    }

    @Test
    void streetsNeedThreeSolidBlocks() {
        ServerLevel level = GameFixture.game().overworld;
        BlockPos top = new BlockPos(-16000, 63, 40);
        assertTrue(VillageMaker.isSolidColumnBelow(level, top));
        assertFalse(VillageMaker.isSolidColumnBelow(level, top.m_7494_()));
        for (Block gap : List.of(Blocks.f_49991_, Blocks.f_49990_)) {
            level.m_7731_(top.m_6625_(2), gap.m_49966_(), 3);
            assertFalse(VillageMaker.isSolidColumnBelow(level, top));
        }
    }
}
