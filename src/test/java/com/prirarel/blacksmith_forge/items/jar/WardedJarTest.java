/*
 * Drives the warded jar, the jar block, the staff and the mattock through the server's own
 * item-use and block-breaking paths on one shared overworld, then checks the blocks, entities and
 * item NBT they leave behind. Each test calls ready first to put a stack in the shared player's
 * hand, because useOn acts for GAME.player with whatever that player holds. Tests work at separate
 * x coordinates from 3000 to 3081 so their blocks, mobs and drops do not meet. drop discards the
 * item entities it reads, so later checks near the same spot start empty.
 */
package com.prirarel.blacksmith_forge.items.jar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.a_tools.ToolWorld;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JigsawBlock;
import net.minecraft.world.level.block.entity.JigsawBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** The warded jar takes blocks and mobs, the jar block keeps and releases them, the staff jars a glass shell. */
public class WardedJarTest {
    /**
     * One game instance for the whole class; level() and useOn read its overworld and player, so
     * whatever one test builds stays in that world for the others.
     */
    private static final Main GAME = GameFixture.game();

    /** The shared player alone at (x, 64, 0) as ToolWorld sets it, not sneaking, holding the given stack. */
    public static ServerPlayer ready(int x, ItemStack held) {
        // useOn reads GAME.player, not p, so the held stack set here only counts because this is
        // that same shared player.
        ServerPlayer p = ToolWorld.playerAt(x, 0, 0, 0);
        p.m_20260_(false);
        p.m_150109_().f_35977_ = 0;
        ToolWorld.hold(p, held);
        return p;
    }

    /** The player right-clicks the top of the block with the held stack, through the server's game mode. */
    public static InteractionResult useOn(BlockPos pos) {
        // Goes through the game mode rather than calling the item directly, so the server's own
        // handling of the use runs and its result is what the tests compare with SUCCESS.
        return GAME.player.gameMode.useItemOn(GAME.overworld, GAME.player.m_21205_(), InteractionHand.MAIN_HAND, ToolWorld.top(pos));
    }

    private static ServerLevel level() {
        return GAME.overworld;
    }

    /** A jigsaw turned east with block entity data, to be taken into a jar. */
    private static BlockPos jigsaw(BlockPos pos) {
        // The block entity data sets a name that the tests read back from the jar's NBT and from
        // the released jigsaw, so a lost entity tag shows up as a mismatch.
        level().m_7731_(pos, Blocks.f_50678_.m_49966_().m_61124_(JigsawBlock.ORIENTATION, JigsawBlock.Orientation.EAST_UP), 3);
        CompoundTag data = new CompoundTag();
        data.m_128359_("name", "blacksmith_forge:kept");
        // The data is loaded after the block is set, since the block entity only exists once the
        // jigsaw stands at pos.
        level().m_7702_(pos).m_142466_(data);
        return pos;
    }

    /** Sneak-uses an empty jar on the block and returns the filled jar the player got. */
    private static ItemStack capture(int x, BlockPos pos) {
        // Only one jar is held, so slot 0 is read for the result; with more jars the filled one
        // goes elsewhere, as the first test shows at slot 1.
        ServerPlayer p = ready(x, GameFixture.stack("warded_jar"));
        p.m_20260_(true);
        useOn(pos);
        // Put back to false before returning, so the shared player is left as ready leaves it.
        p.m_20260_(false);
        return p.m_150109_().m_8020_(0);
    }

    private static Mob blizzard(double x, double y, double z) {
        // Created, moved to the exact coordinates and then added to the level; callers pass block
        // centres such as 3010.5 so the mob stands inside one block column.
        Mob mob = Entity_Init.BLIZZARD.get().m_20615_(level());
        mob.m_6021_(x, y, z);
        level().m_7967_(mob);
        return mob;
    }

    /** The stack dropped at the position, or empty; the drops are cleared away. */
    private static ItemStack drop(BlockPos pos) {
        // Searches a box built around the block, since a drop may land beside the block it came
        // from.
        List<ItemEntity> drops = level().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1));
        // Every item entity in the box is discarded, but only the first one's stack is returned; a
        // second call at the same spot finds nothing from this one.
        drops.forEach(Entity::m_146870_);
        return drops.isEmpty() ? ItemStack.f_41583_ : drops.get(0).m_32055_();
    }

    @Test
    void sneakUseTakesTheBlockIntoAFilledJar() {
        BlockPos pos = jigsaw(new BlockPos(3000, 64, 2));
        ItemStack jars = GameFixture.stack("warded_jar");
        // Three jars, so after one capture two stay in hand and the filled jar has to go to
        // another slot, read at index 1.
        jars.m_41764_(3);
        ServerPlayer p = ready(3000, jars);
        p.m_20260_(true);
        assertEquals(InteractionResult.SUCCESS, useOn(pos));
        assertTrue(level().m_8055_(pos).m_60795_());
        assertEquals(2, p.m_21205_().m_41613_());
        ItemStack filled = p.m_150109_().m_8020_(1);
        // The filled jar's "blockstate" tag keeps the block id under "name" and its block entity
        // data under "entity" and then "data", which is where the jigsaw's "kept" name must
        // reappear.
        CompoundTag stored = filled.m_41698_("blockstate");
        assertEquals("minecraft:jigsaw", stored.m_128461_("name"));
        assertEquals("blacksmith_forge:kept", stored.m_128469_("entity").m_128469_("data").m_128461_("name"));

        // the filled jar takes no second block, which would overwrite the first
        BlockPos dirt = new BlockPos(3000, 64, 4);
        level().m_7731_(dirt, Blocks.f_50493_.m_49966_(), 3);
        // The filled stack goes back into the shared player's hand; the dirt staying and the tag
        // matching the earlier copy show that the use changed nothing.
        ready(3000, filled).m_20260_(true);
        useOn(dirt);
        assertTrue(level().m_8055_(dirt).m_60713_(Blocks.f_50493_));
        assertEquals(stored, GAME.player.m_21205_().m_41737_("blockstate"));
    }

    @Test
    void jarUsedOnAMobCapturesIt() {
        ServerPlayer p = ready(3010, GameFixture.stack("warded_jar"));
        Mob mob = blizzard(3010.5, 64, 2.5);
        // Used on the entity directly rather than through useOn, which only targets blocks.
        assertEquals(InteractionResult.SUCCESS, p.m_36157_(mob, InteractionHand.MAIN_HAND));
        assertTrue(mob.m_213877_());
        CompoundTag stored = p.m_21205_().m_41698_("mob");
        assertEquals("blacksmith_forge:blizzard", stored.m_128461_("name"));
        // The stored data has neither Pos nor UUID, so a release places the mob anew and gives it
        // a fresh id, as the mattock test checks.
        assertFalse(stored.m_128469_("data").m_128441_("Pos"));
        assertFalse(stored.m_128469_("data").m_128441_("UUID"));

        // a jar that holds a mob takes no second one; an empty "mob" tag (a broken jar block's) holds none
        Mob second = blizzard(3010.5, 64, 4.5);
        p.m_36157_(second, InteractionHand.MAIN_HAND);
        assertFalse(second.m_213877_());
        assertEquals(stored, p.m_21205_().m_41737_("mob"));
        // A new jar whose "mob" tag exists but is empty counts as holding no mob, so it does take
        // the second blizzard.
        ItemStack emptied = GameFixture.stack("warded_jar");
        emptied.m_41698_("mob");
        ready(3010, emptied).m_36157_(second, InteractionHand.MAIN_HAND);
        assertTrue(second.m_213877_());
    }

    @Test
    void placedJarKeepsItsBlockAndTheStaffReleasesIt() {
        ItemStack filled = capture(3020, jigsaw(new BlockPos(3020, 64, 2)));
        ready(3020, filled);
        BlockPos ground = new BlockPos(3020, 63, 4);
        // Clicking the top of the ground block at y 63 puts the jar into the block above it,
        // jarPos.
        BlockPos jarPos = ground.m_7494_();
        useOn(ground);
        assertTrue(level().m_8055_(jarPos).m_60713_(Block_Auto_Register.JAR.get()));
        JarBlockEntity jar = (JarBlockEntity) level().m_7702_(jarPos);
        assertEquals("minecraft:jigsaw", jar.blockData.m_128461_("name"));
        BlockState state = level().m_8055_(jarPos);
        // Picking the jar block must give a stack whose "blockstate" tag equals the one on the jar
        // that was placed, so the picked copy carries the same block.
        ItemStack picked = state.m_60734_().getCloneItemStack(state, null, level(), jarPos, GAME.player);
        assertEquals(filled.m_41698_("blockstate"), picked.m_41698_("blockstate"));

        ready(3020, Mod_Items.staff.m_7968_());
        // The staff puts the kept jigsaw back with its orientation and entity name, and drops the
        // jar empty, with no tag left at all.
        assertEquals(InteractionResult.SUCCESS, useOn(jarPos));
        assertEquals(JigsawBlock.Orientation.EAST_UP, level().m_8055_(jarPos).m_61143_(JigsawBlock.ORIENTATION));
        assertEquals("blacksmith_forge:kept", ((JigsawBlockEntity) level().m_7702_(jarPos)).m_59442_().toString());
        ItemStack back = drop(jarPos);
        assertTrue(back.m_150930_(Mod_Items.warded_jar));
        assertEquals(null, back.m_41783_());
    }

    @Test
    void jarBlockGlowsLikeItsBlockDropsItWhenBrokenAndTheMattockReleasesAMob() {
        BlockPos lava = new BlockPos(3030, 64, 2);
        level().m_7731_(lava, Blocks.f_49991_.m_49966_(), 3);
        ItemStack filled = capture(3030, lava);
        ServerPlayer p = ready(3030, filled);
        BlockPos jarPos = new BlockPos(3030, 64, 6);
        useOn(jarPos.m_7495_());
        // The jar holding lava gives block light 15 at its own position, the level lava itself
        // gives off.
        assertEquals(15, level().m_45517_(LightLayer.BLOCK, jarPos));
        // Broken through the game mode, the jar drops with its "blockstate" tag, so the lava is
        // not lost.
        assertTrue(p.gameMode.destroyBlock(jarPos));
        assertTrue(level().m_8055_(jarPos).m_60795_());
        assertEquals("minecraft:lava", drop(jarPos).m_41698_("blockstate").m_128461_("name"));

        // in creative the broken jar gives nothing
        BlockPos second = jarPos.m_7918_(3, 0, 0);
        p = ready(3030, filled.m_41777_());
        useOn(second.m_7495_());
        // Set after the jar is placed, so only the break runs with it.
        p.m_150110_().f_35937_ = true;
        p.gameMode.destroyBlock(second);
        assertTrue(level().m_8055_(second).m_60795_());
        assertTrue(drop(second).m_41619_());

        p = ready(3031, GameFixture.stack("warded_jar"));
        Mob mob = blizzard(3031.5, 64, 9.5);
        // The id from before the capture is kept to show that the release makes a new mob rather
        // than restoring the old one.
        UUID before = mob.m_20148_();
        p.m_36157_(mob, InteractionHand.MAIN_HAND);
        // The mob jar goes at (3035, 64, 9), placed by clicking the block below it.
        BlockPos mobJar = new BlockPos(3035, 64, 9);
        useOn(mobJar.m_7495_());
        ready(3035, Mod_Items.mattock.m_7968_());
        assertEquals(InteractionResult.SUCCESS, useOn(mobJar));
        // Exactly one mob in the jar's own block box shows there was a single release, and it is
        // of the blizzard type.
        List<Mob> released = level().m_45976_(Mob.class, new AABB(mobJar));
        assertEquals(1, released.size());
        assertEquals(Entity_Init.BLIZZARD.get(), released.get(0).m_6095_());
        assertNotEquals(before, released.get(0).m_20148_());
        // Discarded so the released blizzard does not stay in the shared level for later tests.
        released.get(0).m_146870_();
        // Releasing the mob also removes the jar block and drops the jar item.
        assertTrue(level().m_8055_(mobJar).m_60795_());
        assertTrue(drop(mobJar).m_150930_(Mod_Items.warded_jar));
    }

    @Test
    void staffOnAClosedGlassShellDropsAJarOfItsInside() {
        BlockPos min = new BlockPos(3040, 64, 2);
        // Fills the 3 by 3 by 3 box from (3040, 64, 2) to (3042, 66, 4) with 27 glass blocks.
        for (BlockPos pos : BlockPos.m_121976_(3040, 64, 2, 3042, 66, 4)) {
            level().m_7731_(pos, Blocks.GLASS.m_49966_(), 3);
        }
        // min plus one on each axis is (3041, 65, 3), the only block not on the box's surface; it
        // is set to dirt after the glass, so it becomes the inside.
        BlockPos center = min.m_7918_(1, 1, 1);
        level().m_7731_(center, Blocks.f_50493_.m_49966_(), 3);
        ready(3040, Mod_Items.staff.m_7968_());
        // Stands in the inside block at (3041.5, 65, 3.5), closed in by the glass.
        Mob mob = blizzard(3041.5, 65, 3.5);
        // One use on a corner is enough: afterwards all 27 blocks, inside included, are air, the
        // mob is gone, and one dropped jar holds both the dirt and the blizzard.
        assertEquals(InteractionResult.SUCCESS, useOn(min));
        for (BlockPos pos : BlockPos.m_121976_(3040, 64, 2, 3042, 66, 4)) {
            assertTrue(level().m_8055_(pos).m_60795_(), pos.toString());
        }
        assertTrue(mob.m_213877_());
        ItemStack jar = drop(center);
        assertEquals("minecraft:dirt", jar.m_41698_("blockstate").m_128461_("name"));
        assertEquals("blacksmith_forge:blizzard", jar.m_41698_("mob").m_128461_("name"));
    }

    @Test
    void glassWithoutAnInsideMakesNoJar() {
        // a single glass block, a flat wall and a 2x2x2 cube, with dirt where an inside would start
        int[][] boxes = {{3060, 64, 2, 3060, 64, 2}, {3070, 64, 2, 3072, 66, 2}, {3080, 64, 2, 3081, 65, 3}};
        ready(3060, Mod_Items.staff.m_7968_());
        for (int[] b : boxes) {
            BlockPos min = new BlockPos(b[0], b[1], b[2]);
            // Dirt is placed first at min plus one on each axis, and the glass is set over the box
            // afterwards.
            level().m_7731_(min.m_7918_(1, 1, 1), Blocks.f_50493_.m_49966_(), 3);
            for (BlockPos pos : BlockPos.m_121976_(b[0], b[1], b[2], b[3], b[4], b[5])) {
                level().m_7731_(pos, Blocks.GLASS.m_49966_(), 3);
            }
            // For the single block, (3061, 65, 3), and for the wall, (3071, 65, 3), the dirt lies
            // outside the glass. For the 2x2x2 cube, (3081, 65, 3) is inside the box, so glass
            // overwrites it and the not-air check then sees glass.
            useOn(min);
            // The clicked glass stays and nothing drops, showing that the staff made no jar.
            assertTrue(level().m_8055_(min).m_60713_(Blocks.GLASS));
            assertFalse(level().m_8055_(min.m_7918_(1, 1, 1)).m_60795_());
            assertTrue(drop(min.m_7918_(1, 1, 1)).m_41619_());
        }
    }

    @Test
    void aShellWithAGapOrANonGlassBlockMakesNoJar() {
        // A full 3 by 3 by 3 glass box, its middle included, whose top middle block (3051, 66, 3)
        // is then cleared as the gap.
        for (BlockPos pos : BlockPos.m_121976_(3050, 64, 2, 3052, 66, 4)) {
            level().m_7731_(pos, Blocks.GLASS.m_49966_(), 3);
        }
        BlockPos gap = new BlockPos(3051, 66, 3);
        level().m_7731_(gap, Blocks.f_50016_.m_49966_(), 3);
        ready(3050, Mod_Items.staff.m_7968_());
        useOn(new BlockPos(3050, 64, 2));
        // A second use on the ground at (3054, 63, 2), east of the box and not glass at all.
        useOn(new BlockPos(3054, 63, 2));
        assertTrue(level().m_8055_(new BlockPos(3050, 64, 2)).m_60713_(Blocks.GLASS));
        assertTrue(level().m_8055_(new BlockPos(3054, 63, 2)).m_60713_(Blocks.GRASS_BLOCK));
        // (3051, 65, 3) is the box's middle, where a jar would have dropped.
        assertTrue(drop(new BlockPos(3051, 65, 3)).m_41619_());
    }
}
