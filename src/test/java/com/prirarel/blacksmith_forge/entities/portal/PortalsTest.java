/*
 * Drives the portal features in the shared running game. Frames placed in the overworld and the
 * nether are looked up in PortalFrames_Data, rings with matching codes light their openings, and
 * the player moves by stepping into a ring or a portal fire. The data is reloaded through the
 * server-start handlers of a second server on the same world folder. Each test builds at its own
 * x, mostly at y 150, and settle loads and ticks chunks first where a test builds near the ground.
 * PortalFrames_Data and FirePortalListData are shared instances, so the restart test reinstalls
 * the fixture server's ones before it ends.
 */
package com.prirarel.blacksmith_forge.entities.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.entities.portal.blocks.Frame_Block;
import com.prirarel.blacksmith_forge.entities.portal.data.CodeUtils;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrame;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrames_Data;
import com.prirarel.blacksmith_forge.entities.portal.data.fire.FirePortalListData;
import com.prirarel.blacksmith_forge.entities.portal.data.fire.FirePortalListData.PortalPosition;
import com.prirarel.blacksmith_forge.test.Portal_Test;
import java.io.File;
import java.util.List;
import java.util.Set;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.server.ServerStartingEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Portal frames, their codes and links, portal fire and the portal data across a restart (x 5000-5999). */
class PortalsTest {
    private final Main game = GameFixture.game();
    private final ServerLevel overworld = game.overworld;
    private final ServerLevel nether = game.server.m_129880_(Level.f_46429_);

    @AfterEach
    void backToTheOverworld() {
        // Tests that send the player to the nether or elsewhere would otherwise leave the next
        // test starting there.
        playerAt(overworld, 5000.5, 64, 0.5);
    }

    private void playerAt(ServerLevel level, double x, double y, double z) {
        // One call moves the player both within a dimension and across to another level. Motion
        // and the held item are reset too.
        game.player.m_264318_(level, x, y, z, Set.of(), 0, 0);
        game.player.m_20334_(0, 0, 0);
        game.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    private static BlockState frame() {
        // Every helper places this same default state. The codes of hand-built rings therefore
        // come from that facing alone, as in NEENNNNEENNN.
        return Block_Auto_Register.ROTATING_BLOCK.get().m_49966_();
    }

    /** Places frames as placed by hand (default state) on the 4x4 square at low: upright along z, else flat; the
     * missing'th border cell is left out, the inside is filled when asked. */
    private static void square(ServerLevel level, BlockPos low, boolean upright, int missing, boolean filled) {
        // border numbers the edge cells 0-11 in scan order, with a outer and b inner. A missing of
        // -1 matches no cell, so the ring is complete.
        int border = 0;
        for (int a = 0; a < 4; a++) {
            for (int b = 0; b < 4; b++) {
                // a % 3 == 0 picks 0 and 3, the outer rows and columns of the 4x4.
                boolean edge = a % 3 == 0 || b % 3 == 0;
                // && binds before ||, and border++ runs only for edge cells. With missing 5: a = 0
                // gives 0-3, then a = 1 gives b = 0 as 4 and b = 3 as 5. The left-out cell is
                // therefore low+(0,3,1) when upright.
                if (edge && border++ != missing || !edge && filled) {
                    // Upright rings stand in the y-z plane at low's x. Flat ones lie in the x-z
                    // plane at low's y.
                    level.m_46597_(upright ? low.m_7918_(0, b, a) : low.m_7918_(a, 0, b), frame());
                }
            }
        }
    }

    /** How many cells of the opening of the ring at low (along z when alongZ) hold portal_center_block. */
    private static int lit(ServerLevel level, BlockPos low, boolean alongZ) {
        int n = 0;
        // a and b run over 1 and 2, the four inner cells, so a fully lit opening gives 4.
        for (int a = 1; a < 3; a++) {
            for (int b = 1; b < 3; b++) {
                // A ring not along z is read upright along x at (a, b, 0), as setPortalBlocks lays
                // it with false, not square's flat layout.
                BlockPos p = alongZ ? low.m_7918_(0, b, a) : low.m_7918_(a, b, 0);
                n += level.m_8055_(p).m_60713_(Block_Auto_Register.PORTAL_CENTER_BLOCK.get()) ? 1 : 0;
            }
        }
        return n;
    }

    /** The player uses the block at pos with held in the main hand (the block's use callback). */
    private void use(BlockPos pos, ItemStack held) {
        game.player.m_21008_(InteractionHand.MAIN_HAND, held);
        BlockState state = overworld.m_8055_(pos);
        // Calls the block's use callback directly. The hit is always the top face at the block
        // centre, whatever the player's position.
        state.m_60734_().m_6227_(state, overworld, pos, game.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(pos.m_252807_(), Direction.UP, pos, false));
    }

    /** Loads the chunks around (x, z) and lets their structure spawners run before building there. */
    private void settle(ServerLevel level, int x, int z) {
        // x >> 4 is the chunk coordinate, rounded down even for negatives. For x 5100 it is 318,
        // so chunks 315-321 each way, 49 in all, are loaded.
        for (int cx = (x >> 4) - 3; cx <= (x >> 4) + 3; cx++) {
            for (int cz = (z >> 4) - 3; cz <= (z >> 4) + 3; cz++) {
                level.getChunk(cx, cz);
            }
        }
        // Two ticks let the new chunks' structure spawners build first, so nothing they place
        // lands on the frames set afterwards.
        game.tick(2);
    }

    private PortalFrame frameAt(BlockPos pos) {
        // Gives null when no registered frame covers pos in the overworld.
        return PortalFrames_Data.instance().getPortalFrameByPosition(pos, overworld);
    }

    @Test
    void stickTurnsTheAxisEquipmentStepsTheCornerElseTheFacingTurns() {
        BlockPos pos = new BlockPos(5010, 150, 0);
        overworld.m_46597_(pos, frame());
        // The stick's turn starts as a spinning entity, so the cell is empty until the 25 ticks
        // below have passed.
        use(pos, new ItemStack(Items.f_42398_));
        assertTrue(overworld.m_8055_(pos).m_60795_(), "the frame spins as an entity first");
        game.tick(25);
        assertEquals(Direction.Axis.X, overworld.m_8055_(pos).m_61143_(RotatedPillarBlock.f_55923_));
        // Equipment in hand steps CORNER to 1 and leaves the facing alone.
        use(pos, GameFixture.stack("tools/pickaxe"));
        assertEquals(1, overworld.m_8055_(pos).m_61143_(Frame_Block.CORNER));
        // The third case turns the facing to WEST, and the axis set by the stick stays X.
        use(pos, ItemStack.f_41583_);
        assertEquals(Direction.WEST, overworld.m_8055_(pos).m_61143_(HopperBlock.f_54021_));
        assertEquals(Direction.Axis.X, overworld.m_8055_(pos).m_61143_(RotatedPillarBlock.f_55923_));
    }

    @Test
    void anUprightRingOfTwelveFramesIsFoundAndItsCodeStored() {
        BlockPos low = new BlockPos(5020, 150, 0);
        square(overworld, low, true, -1, false);
        PortalFrame frame = frameAt(low);
        assertNotNull(frame);
        assertEquals("NEENNNNEENNN", frame.CODE);
        // highest is the corner opposite low, 3 up and 3 along z.
        assertEquals(low.m_7918_(0, 3, 3), frame.highest);
        assertEquals("minecraft:overworld", frame.dimension);
        // Finding the ring sets CORNER, 2 at low, and turns the side cells to the ring's axis.
        assertEquals(2, overworld.m_8055_(low).m_61143_(Frame_Block.CORNER));
        assertEquals(Direction.Axis.Z, overworld.m_8055_(low.m_7918_(0, 0, 1)).m_61143_(RotatedPillarBlock.f_55923_));
        assertEquals(0, lit(overworld, low, true), "a frame alone does not light");
    }

    @Test
    void framesWithTheSameCodeLight() {
        BlockPos a = new BlockPos(5040, 150, 0);
        BlockPos b = new BlockPos(5040, 150, 10);
        // The first ring has no partner yet and stays dark. The second, with the same code, lights
        // both, four cells each, even though one runs along z and the other along x.
        Portal_Test.setPortalBlocks("NNNNEEEESSSS", overworld, a, true);
        assertEquals(0, lit(overworld, a, true));
        Portal_Test.setPortalBlocks("NNNNEEEESSSS", overworld, b, false);
        assertEquals(4, lit(overworld, a, true));
        assertEquals(4, lit(overworld, b, false));
    }

    @Test
    void steppingIntoAPortalMovesThePlayerToTheLinkedFrameInTheNether() {
        BlockPos a = new BlockPos(5100, 63, 0);
        BlockPos b = new BlockPos(5100, 150, 20);
        // This ring stands at y 63 near the ground, so the area is settled before building.
        settle(overworld, 5100, 0);
        Portal_Test.setPortalBlocks("ENWSENWSENWS", overworld, a, true);
        Portal_Test.setPortalBlocks("ENWSENWSENWS", nether, b, true);
        playerAt(overworld, 5099.5, 64, 1.5);
        // Moving 1 east from x 5099.5 puts the player in the ring's plane at x 5100, at y 64 and z
        // 1.5, inside the opening.
        game.player.m_6478_(MoverType.SELF, new Vec3(1, 0, 0));
        game.tick(1);
        assertSame(nether, game.player.m_9236_());
        // The player arrives one up and two along z from the nether ring's base, an opening cell.
        assertEquals(b.m_7918_(0, 1, 2), game.player.m_20183_());
    }

    @Test
    void breakingOrTurningAFrameUnregistersItAndClearsTheOpenings() {
        BlockPos a = new BlockPos(5200, 150, 0);
        BlockPos b = new BlockPos(5200, 150, 10);
        BlockPos c = new BlockPos(5200, 150, 20);
        for (BlockPos low : List.of(a, b, c)) {
            Portal_Test.setPortalBlocks("EEEENNNNWWWW", overworld, low, true);
        }
        // Breaking low+(0,3,1), a top cell of ring a, unregisters it.
        overworld.m_46961_(a.m_7918_(0, 3, 1), false);
        assertNull(frameAt(a));
        assertEquals(0, lit(overworld, a, true));
        // b and c still share the code, so they stay lit.
        assertEquals(4, lit(overworld, b, true), "two linked frames are left");
        // Using a side cell with neither stick nor equipment turns its facing, which unregisters
        // b.
        use(b.m_7918_(0, 1, 0), ItemStack.f_41583_);
        assertNull(frameAt(b));
        assertEquals(0, lit(overworld, b, true));
        // c is the only frame left with this code, so it goes dark too.
        assertEquals(0, lit(overworld, c, true), "nothing is left to link to");
        game.tick(25);
        // After 25 ticks b is found again under a changed code. That code matches neither ring, so
        // neither lights.
        assertNotEquals("EEEENNNNWWWW", frameAt(b).CODE, "the turned frame comes back under a new code");
        assertEquals(0, lit(overworld, b, true) + lit(overworld, c, true));
    }

    @Test
    void enteringAPortalFireSendsThePlayerToAnotherFire() {
        BlockPos a = new BlockPos(5300, 64, 0);
        BlockPos b = new BlockPos(5300, 64, 10);
        BlockState fire = Block_Auto_Register.PORTAL_FIRE.get().m_49966_();
        // Positions are stored with the dimension id, so the same BlockPos in two dimensions stays
        // two entries.
        PortalPosition inNether = new PortalPosition(b, "minecraft:the_nether");
        settle(overworld, 5300, 0);
        try {
            overworld.m_46597_(a, fire);
            nether.m_46597_(b, fire);
            // Placing the fire blocks alone registers both in FirePortalListData.
            assertTrue(FirePortalListData.instance().getBlockPositions().containsAll(List.of(new PortalPosition(a, "minecraft:overworld"), inNether)));
            playerAt(overworld, 5299.5, 64, 0.5);
            game.player.m_6478_(MoverType.SELF, new Vec3(1, 0, 0));
            // A fire may draw itself as the destination; standing in it, the player goes on after the cooldown.
            for (int i = 0; i < 400 && game.player.m_9236_() != nether; i++) {
                game.tick(1);
            }
            assertSame(nether, game.player.m_9236_());
            // Only x and z are compared. The arrival height is left open.
            assertEquals(b.m_123341_(), game.player.m_20183_().m_123341_());
            assertEquals(b.m_123343_(), game.player.m_20183_().m_123343_());
        } finally {
            // Both fires are cleared even on failure, because the fire list is shared with later
            // tests.
            overworld.m_46597_(a, Blocks.f_50016_.m_49966_());
            nether.m_46597_(b, Blocks.f_50016_.m_49966_());
        }
        assertFalse(FirePortalListData.instance().getBlockPositions().contains(inNether), "a removed fire is dropped");
    }

    @Test
    void portalAndFireDataSurviveARestart() {
        BlockPos a = new BlockPos(5400, 150, 0);
        BlockPos b = new BlockPos(5400, 150, 10);
        BlockPos fireA = new BlockPos(5400, 150, 20);
        BlockPos fireB = new BlockPos(5400, 150, 30);
        BlockState fire = Block_Auto_Register.PORTAL_FIRE.get().m_49966_();
        Portal_Test.setPortalBlocks("SSSSWWWWNNNN", overworld, a, true);
        Portal_Test.setPortalBlocks("SSSSWWWWNNNN", nether, b, false);
        overworld.m_46597_(fireA, fire);
        nether.m_46597_(fireB, fire);
        PortalFrames_Data before = PortalFrames_Data.instance();
        // Saved first so the second server, reading the same folder, finds the frames and fires.
        game.server.saveAll();
        // The next start on the same world folder (GameFixture's), loaded by the mod's server-start handlers.
        MinecraftServer next = new MinecraftServer(new File("target/test-world"));
        try {
            // Both handlers are called by hand with the new server, and each replaces the shared
            // instance, as assertNotSame shows.
            FirePortalListData.onServerStarting(new ServerStartingEvent(next));
            PortalFrames_Data.onServerStarting(new ServerStartingEvent(next));
            assertNotSame(before, PortalFrames_Data.instance());
            // The two rings share one code, so both come back under it.
            List<PortalFrame> linked = PortalFrames_Data.instance().frameCodes.getFrames("SSSSWWWWNNNN");
            assertEquals(2, linked.size());
            assertEquals("minecraft:the_nether", PortalFrames_Data.instance().getPortalFrameByPosition(b, next.m_129880_(Level.f_46429_)).dimension);
            // The reloaded data lights the nether ring in the new server's level.
            assertEquals(4, lit(next.m_129880_(Level.f_46429_), b, false));
            assertTrue(FirePortalListData.instance().getBlockPositions().containsAll(List.of(
                    new PortalPosition(fireA, "minecraft:overworld"), new PortalPosition(fireB, "minecraft:the_nether"))));
        } finally {
            // Re-running the handlers with the fixture's server brings back its original instance,
            // checked by assertSame after the block. Later tests then see the live data again.
            FirePortalListData.onServerStarting(new ServerStartingEvent(game.server));
            PortalFrames_Data.onServerStarting(new ServerStartingEvent(game.server));
            overworld.m_46597_(fireA, Blocks.f_50016_.m_49966_());
            nether.m_46597_(fireB, Blocks.f_50016_.m_49966_());
        }
        assertSame(before, PortalFrames_Data.instance());
    }

    @Test
    void onlyAnUprightIntactUnfilledFourByFourRingIsAFrame() {
        BlockPos broken = new BlockPos(5500, 150, 0);
        // missing 5 leaves out low+(0,3,1), which is put back at the end of the test.
        square(overworld, broken, true, 5, false);
        assertNull(frameAt(broken), "11 of 12 frames");
        // filled also places the four inner cells.
        square(overworld, new BlockPos(5500, 150, 10), true, -1, true);
        assertNull(frameAt(new BlockPos(5500, 150, 10)), "a filled ring");
        square(overworld, new BlockPos(5500, 150, 20), false, -1, false);
        assertNull(frameAt(new BlockPos(5500, 150, 20)), "a ring lying flat");
        BlockPos touched = new BlockPos(5500, 150, 30);
        // One extra frame beside the ring at z - 1 touches its side.
        overworld.m_46597_(touched.m_7918_(0, 1, -1), frame());
        square(overworld, touched, true, -1, false);
        assertNull(frameAt(touched), "a ring with a frame against its side");
        // The left-out cell comes back facing SOUTH. One letter of the code turns from N to S
        // compared with the complete ring's NEENNNNEENNN.
        overworld.m_46597_(broken.m_7918_(0, 3, 1), frame().m_61124_(HopperBlock.f_54021_, Direction.SOUTH));
        assertEquals("NEENSNNEENNN", frameAt(broken).CODE, "the mended ring is a frame");
    }

    @Test
    void framesAtTheSameSpotInTwoDimensionsAreKeptApart() {
        BlockPos p = new BlockPos(5700, 150, 0);
        Portal_Test.setPortalBlocks("WWWWSSSSEEEE", nether, p, true);
        // The same position is used in both dimensions. Frames are looked up per level, so each is
        // stored on its own.
        Portal_Test.setPortalBlocks("WWWWSSSSEEEE", overworld, p, true);
        assertEquals(4, lit(nether, p, true), "the overworld frame links to the nether one");
        assertEquals(4, lit(overworld, p, true));
        assertEquals("minecraft:the_nether", PortalFrames_Data.instance().getPortalFrameByPosition(p, nether).dimension);
        // Breaking the overworld ring removes only the overworld frame.
        overworld.m_46961_(p.m_7918_(0, 3, 1), false);
        assertNull(frameAt(p));
        assertNotNull(PortalFrames_Data.instance().getPortalFrameByPosition(p, nether), "breaking the overworld frame keeps the nether one");
    }

    @Test
    void theCodeIsReadPerFacingAndTheMirroredCodeLinks() {
        // ESWN... puts every facing at a corner, a side and a top/bottom cell; read back in both alignments.
        BlockPos alongZ = new BlockPos(5600, 150, 0);
        BlockPos alongX = new BlockPos(5600, 150, 10);
        Portal_Test.setPortalBlocks("ESWNESWNESWN", overworld, alongZ, true);
        Portal_Test.setPortalBlocks("ESWNESWNESWN", overworld, alongX, false);
        assertEquals("ESWNESWNESWN", frameAt(alongZ).CODE);
        assertEquals("ESWNESWNESWN", frameAt(alongX).CODE);

        // specialTransform gives the code that links with the one passed in. Rings with the two
        // codes light each other.
        String mirrored = CodeUtils.specialTransform("NNEESSWWNNES");
        BlockPos c = new BlockPos(5600, 150, 20);
        BlockPos d = new BlockPos(5600, 150, 30);
        Portal_Test.setPortalBlocks("NNEESSWWNNES", overworld, c, true);
        Portal_Test.setPortalBlocks(mirrored, overworld, d, true);
        assertEquals(4, lit(overworld, c, true));
        assertEquals(4, lit(overworld, d, true));

        // This code is its own transform, so it could only link to a ring with the same code.
        String selfMirrored = "NNNNNSSSSSNS";
        assertEquals(selfMirrored, CodeUtils.specialTransform(selfMirrored));
        BlockPos e = new BlockPos(5600, 150, 40);
        Portal_Test.setPortalBlocks(selfMirrored, overworld, e, true);
        assertEquals(0, lit(overworld, e, true), "a frame does not link to itself");
    }
}
