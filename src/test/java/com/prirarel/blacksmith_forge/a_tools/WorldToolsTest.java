/*
 * Drives the mod's tools against logs, ore, snow, soil, crops, blood tree entities and zombies
 * through the server player's game mode (destroyBlock, useItemOn) or direct player calls, then
 * reads back block states, dropped item entities and tool wear. Each test moves the shared player
 * with ToolWorld.playerAt to its own spot between x 1050 and 1350; that call clears nearby
 * non-player entities, so drop counts see only the items a test makes. Tools come from
 * ToolWorld.tool with default parts unless parts are given, broken copies are damaged by their
 * full max durability, and wear is max minus current durability.
 */
package com.prirarel.blacksmith_forge.a_tools;

import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.broken;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.drops;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.hold;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.level;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.playerAt;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.tool;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.top;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.wear;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.zombie;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Tools used on blocks and mobs in the world: felling and vein mining, tilling, harvesting, melee effects. */
class WorldToolsTest {
    /**
     * Block states compared by equality where a block must stay untouched.
     */
    private static final BlockState LOG = Blocks.f_49999_.m_49966_();
    private static final BlockState ORE = Blocks.IRON_ORE.m_49966_();

    /**
     * Sums stack sizes rather than counting entities, since one item entity can hold several
     * items.
     */
    private static int count(List<ItemEntity> drops) {
        return drops.stream().mapToInt(d -> d.m_32055_().m_41613_()).sum();
    }

    /**
     * Age 7 is what the scythe test treats as grown and age 3 as unripe.
     */
    private static BlockState wheat(int age) {
        return Blocks.WHEAT.m_49966_().m_61124_(CropBlock.AGE, age);
    }

    @Test
    void axeFellsTheTreeAndPickaxeMinesTheVein() {
        ServerPlayer p = playerAt(1050, 0, 0, 0);
        ServerLevel level = level();
        // The column stands 2 blocks east of the player at x 1050.5, logs at y 64 to 67.
        BlockPos base = new BlockPos(1052, 64, 0);
        for (int y = 0; y < 4; y++) {
            level.m_46597_(base.m_7918_(0, y, 0), LOG);
        }
        // Touches the top log only by a corner, one step up, east and south, so felling must
        // follow diagonal neighbours too.
        level.m_46597_(base.m_7918_(1, 4, 1), LOG);
        level.m_46597_(base.m_7918_(3, 0, 0), LOG);
        ItemStack axe = hold(p, tool("axe"));
        assertTrue(p.gameMode.destroyBlock(base));
        for (int y = 0; y < 4; y++) {
            assertTrue(level.m_8055_(base.m_7918_(0, y, 0)).m_60795_());
        }
        assertTrue(level.m_8055_(base.m_7918_(1, 4, 1)).m_60795_());
        assertEquals(LOG, level.m_8055_(base.m_7918_(3, 0, 0)), "a log two blocks away is not connected");
        // Four column logs plus the diagonal one give 5 drops.
        assertEquals(5, count(drops(base.m_7918_(0, 2, 0), 3)));
        // 2 per felled log, and 2 more for the break itself
        assertEquals(12, wear(axe));

        BlockPos vein = new BlockPos(1050, 61, 5);
        // The ore at (+2, -1, +1) touches (+1, 0, 0) only by a corner; the one at +5 is cut off by
        // three blocks of dirt.
        for (BlockPos pos : new BlockPos[] {vein, vein.m_7918_(1, 0, 0), vein.m_7918_(2, -1, 1), vein.m_7918_(5, 0, 0)}) {
            level.m_46597_(pos, ORE);
        }
        ItemStack pickaxe = hold(p, tool("pickaxe", ToolPartShapes.PICKAXE_HEAD, Example_Materials.IRON, 0));
        assertTrue(p.gameMode.destroyBlock(vein));
        assertTrue(level.m_8055_(vein.m_7918_(2, -1, 1)).m_60795_());
        assertEquals(ORE, level.m_8055_(vein.m_7918_(5, 0, 0)));
        // Only ore joins the vein; the dirt above its start is left.
        assertEquals(Blocks.f_50493_, level.m_8055_(vein.m_7918_(0, 1, 0)).m_60734_(), "the dirt around stays");
        assertEquals(3, count(drops(vein, 3)));
        // Matches the axe's rule: 2 for each of the 3 ores plus 2 for the break gives 8.
        assertEquals(8, wear(pickaxe));
    }

    @Test
    void brokenOrWrongToolsMineOnlyTheBlock() {
        ServerPlayer p = playerAt(1050, 20, 0, 0);
        ServerLevel level = level();
        BlockPos base = new BlockPos(1052, 64, 20);
        level.m_46597_(base, LOG);
        level.m_46597_(base.m_7918_(0, 1, 0), LOG);
        // Broken by taking its full max durability as damage.
        hold(p, broken(tool("axe")));
        assertTrue(p.gameMode.destroyBlock(base));
        assertEquals(LOG, level.m_8055_(base.m_7918_(0, 1, 0)), "a broken axe fells nothing");
        assertEquals(1, count(drops(base, 2)), "a log drops without the right tool");

        BlockPos ore = new BlockPos(1050, 62, 28);
        // A row of three ore blocks that the next three breaks work through one by one: the axe
        // takes the first, the wood-headed pickaxe the second, the broken pickaxe the third.
        for (int dx = 0; dx < 3; dx++) {
            level.m_46597_(ore.m_7918_(dx, 0, 0), ORE);
        }
        hold(p, tool("axe"));
        assertTrue(p.gameMode.destroyBlock(ore));
        assertEquals(ORE, level.m_8055_(ore.m_7918_(1, 0, 0)), "an axe mines no vein");
        hold(p, tool("pickaxe", ToolPartShapes.PICKAXE_HEAD, Example_Materials.WOOD, 0));
        assertTrue(p.gameMode.destroyBlock(ore.m_7918_(1, 0, 0)));
        assertEquals(ORE, level.m_8055_(ore.m_7918_(2, 0, 0)), "iron ore needs a stone tier or better: a wood head mines no vein");
        hold(p, broken(tool("pickaxe")));
        assertTrue(p.gameMode.destroyBlock(ore.m_7918_(2, 0, 0)));
        assertTrue(level.m_8055_(ore.m_7918_(2, 0, 0)).m_60795_());
        // Zero drops over all three breaks: neither the axe, the wood head nor the broken pickaxe
        // yields the ore.
        assertEquals(0, count(drops(ore, 3)), "ore needs a working pickaxe of its tier to drop");
    }

    @Test
    void shovelGetsTheSnowsDrop() {
        ServerPlayer p = playerAt(1050, 40, 0, 0);
        // Snow one block east of the player.
        BlockPos snow = new BlockPos(1051, 64, 40);
        level().m_46597_(snow, Blocks.f_50125_.m_49966_());
        hold(p, tool("shovel"));
        assertTrue(p.gameMode.destroyBlock(snow));
        assertEquals(1, count(drops(snow, 1)));
    }

    @Test
    void mattockTillsLikeAHoe() {
        ServerPlayer p = playerAt(1150, 0, 0, 0);
        ServerLevel level = level();
        // Ground-level grass (y 63, under the standing player) two blocks ahead; top() aims the
        // click at its upper face.
        BlockPos grass = new BlockPos(1150, 63, 2);
        ItemStack mattock = hold(p, tool("mattock"));
        assertEquals(InteractionResult.CONSUME, p.gameMode.useItemOn(level, mattock, InteractionHand.MAIN_HAND, top(grass)));
        assertEquals(Blocks.f_50093_, level.m_8055_(grass).m_60734_());
        // One point of wear for one tilled block.
        assertEquals(1, wear(mattock));

        BlockPos stone = new BlockPos(1151, 63, 2);
        level.m_46597_(stone, Blocks.STONE.m_49966_());
        assertEquals(InteractionResult.PASS, p.gameMode.useItemOn(level, mattock, InteractionHand.MAIN_HAND, top(stone)));
        BlockPos covered = new BlockPos(1152, 63, 2);
        // A log on top blocks tilling, so the block below answers PASS.
        level.m_46597_(covered.m_7494_(), LOG);
        assertEquals(InteractionResult.PASS, p.gameMode.useItemOn(level, mattock, InteractionHand.MAIN_HAND, top(covered)));
        // The block here is still grass from the world, as the check below shows.
        BlockPos dirt = new BlockPos(1153, 63, 2);
        ItemStack broken = hold(p, broken(tool("mattock")));
        assertEquals(InteractionResult.PASS, p.gameMode.useItemOn(level, broken, InteractionHand.MAIN_HAND, top(dirt)));
        assertEquals(Blocks.GRASS_BLOCK, level.m_8055_(dirt).m_60734_());
        // The original mattock keeps its wear of 1, so the refused attempts cost nothing.
        assertEquals(1, wear(mattock));
    }

    @Test
    void scytheHarvestsGrownCropsAndReplantsFromTheInventory() {
        ServerPlayer p = playerAt(1250, 0, 0, 0);
        ServerLevel level = level();
        BlockPos c = new BlockPos(1250, 63, 4);
        // A 3x3 of farmland with wheat above it, where only the dx 0 row (three crops) is grown
        // and the rest is age 3.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.m_46597_(c.m_7918_(dx, 0, dz), Blocks.f_50093_.m_49966_());
                level.m_46597_(c.m_7918_(dx, 1, dz), wheat(dx == 0 ? 7 : 3));
            }
        }
        // Three blocks east of the centre, past the box's reach of 2 either side.
        BlockPos far = c.m_7918_(3, 1, 0);
        level.m_46597_(far.m_7494_(), Blocks.f_50093_.m_49966_());
        level.m_46597_(far, wheat(7));
        // Two seeds for three cut crops, so one spot is left bare.
        p.m_150109_().m_6836_(5, new ItemStack(Items.WHEAT_SEEDS, 2));
        ItemStack scythe = hold(p, tool("scythe"));
        assertEquals(InteractionResult.SUCCESS, p.gameMode.useItemOn(level, scythe, InteractionHand.MAIN_HAND, top(c)));
        // the three grown ones are cut; the first two spots are planted again until the seeds run out
        assertEquals(wheat(0), level.m_8055_(c.m_7918_(0, 1, -1)));
        assertEquals(wheat(0), level.m_8055_(c.m_7918_(0, 1, 0)));
        assertTrue(level.m_8055_(c.m_7918_(0, 1, 1)).m_60795_());
        assertEquals(wheat(3), level.m_8055_(c.m_7918_(-1, 1, 0)), "an unripe crop stays");
        assertEquals(wheat(7), level.m_8055_(far), "outside the 5x3x5 box");
        // Replanting used up both seeds in slot 5.
        assertTrue(p.m_150109_().m_8020_(5).m_41619_());
        assertEquals(3, count(drops(c, 3)));
        assertEquals(5, wear(scythe));

        // Puts a grown crop back on the bare spot to show the broken scythe leaves it.
        level.m_46597_(c.m_7918_(0, 1, 1), wheat(7));
        ItemStack broken = hold(p, broken(tool("scythe")));
        // A broken scythe returns FAIL and harvests nothing.
        assertEquals(InteractionResult.FAIL, p.gameMode.useItemOn(level, broken, InteractionHand.MAIN_HAND, top(c)));
        assertEquals(wheat(7), level.m_8055_(c.m_7918_(0, 1, 1)));
        // breaking a block with it harvests nothing around that block either
        assertTrue(p.gameMode.destroyBlock(c.m_7918_(0, 1, -1)));
        assertEquals(wheat(7), level.m_8055_(c.m_7918_(0, 1, 1)));
    }

    @Test
    void scytheTurnsAWhitelistedPlayersBloodTreeIntoItsSapling() {
        ServerPlayer p = playerAt(1250, 40, 0, 0);
        ServerLevel level = level();
        ItemStack scythe = hold(p, tool("scythe"));
        // The whitelist holds the player's UUID as its most and then least significant bits.
        long[] white = {p.m_20148_().getMostSignificantBits(), p.m_20148_().getLeastSignificantBits()};
        // Empty whitelist; per the sapling checks below, the third argument becomes Growth_Stage
        // and the fifth XP.
        Blood_Tree stranger = new Blood_Tree(level, new BlockPos(1252, 64, 40), 3, new long[0], 5, 0);
        level.m_7967_(stranger);
        // A tree not whitelisted for this player answers PASS and is not removed.
        assertEquals(InteractionResult.PASS, p.m_36157_(stranger, InteractionHand.MAIN_HAND));
        assertFalse(stranger.m_213877_(), "not whitelisted: the tree stays");

        Blood_Tree tree = new Blood_Tree(level, new BlockPos(1250, 64, 43), 3, white, 7, 0);
        level.m_7967_(tree);
        assertEquals(InteractionResult.SUCCESS, p.m_36157_(tree, InteractionHand.MAIN_HAND));
        assertTrue(tree.m_213877_());
        // The first drop near the tree is the sapling, carrying the tree's stage 3 and XP 7 in its
        // stats tag.
        ItemStack sapling = drops(new BlockPos(1250, 64, 43), 3).get(0).m_32055_();
        assertEquals(GameFixture.item("blood_tree_sapling"), sapling.m_41720_());
        assertEquals(3, sapling.m_41737_("stats").m_128451_("Growth_Stage"));
        assertEquals(7, sapling.m_41737_("stats").m_128451_("XP"));
        // Turning a whitelisted tree into its sapling costs the scythe no wear, unlike the
        // seedling below.
        assertEquals(0, wear(scythe));
        // The stranger tree was never removed by the scythe, so the test does it.
        stranger.m_146870_();

        // Stage 0 with an empty whitelist, yet the scythe still takes it.
        Blood_Tree seedling = new Blood_Tree(level, new BlockPos(1254, 64, 46), 0, new long[0], 0, 0);
        level.m_7967_(seedling);
        assertEquals(InteractionResult.SUCCESS, p.m_36157_(seedling, InteractionHand.MAIN_HAND));
        assertTrue(seedling.m_213877_(), "the scythe itself takes a stage-0 tree");
        assertEquals(1, count(drops(new BlockPos(1254, 64, 46), 2)));
        // Taking the stage-0 tree is the one use here that wears the scythe.
        assertEquals(1, wear(scythe));
    }

    @Test
    void meleeHitsCarryTheMaterialEffects() {
        ServerPlayer p = playerAt(1350, 0, 0, 0);
        ServerLevel level = level();
        // Raised to 200 health so the hit cannot kill it and its effects stay readable.
        Zombie zombie = zombie(1350.5, 2.5);
        zombie.m_21051_(Attributes.f_22276_).m_22100_(200);
        zombie.m_21153_(200);
        ItemStack sword = hold(p, tool("sword", ToolPartShapes.BLADE, Example_Materials.BLAZEROD, 0,
                ToolPartShapes.GUARD, Example_Materials.WARPWOOD, 0, ToolPartShapes.BINDING, Example_Materials.PRISMARINE, 0,
                ToolPartShapes.HANDLE, Example_Materials.NIHILUM, 0));
        GameFixture.game().tick(1);
        float health = zombie.m_21223_();
        // Expected damage is the sword's own ATTACK_DAMAGE stat, so the check holds whatever
        // values the parts give.
        p.m_5706_(zombie);
        assertEquals(health - (float) ((Mod_Tool) sword.m_41720_()).get_Tool_Stat(sword, Tool_Stat.ATTACK_DAMAGE),
                zombie.m_21223_(), 1e-3);
        assertTrue(zombie.m_6060_(), "BLAZEROD sets it on fire");
        assertTrue(zombie.m_21023_(MobEffects.f_19614_) && zombie.m_21023_(MobEffects.f_19604_), "WARPWOOD: poison and nausea");
        assertTrue(zombie.m_21023_(MobEffects.f_19597_), "PRISMARINE: slowness");
        assertEquals(1, wear(sword));
        // 79 + 1 = 80 ticks after the hit; the position is compared across that last tick and must
        // move more than 0.05 blocks.
        GameFixture.game().tick(79);
        Vec3 before = zombie.m_20182_();
        GameFixture.game().tick(1);
        assertTrue(before.m_82554_(zombie.m_20182_()) > 0.05, "NIHILUM: teleported 80 ticks later");

        Zombie other = zombie(1352.5, 2.5);
        // Still a BLAZEROD blade, so fire would show if a broken sword applied effects.
        hold(p, broken(tool("sword", ToolPartShapes.BLADE, Example_Materials.BLAZEROD, 0)));
        GameFixture.game().tick(1);
        p.m_5706_(other);
        assertEquals(other.m_21233_(), other.m_21223_(), "a broken sword does no damage");
        assertFalse(other.m_6060_(), "and no effect");
        // Both zombies are removed so no later test meets them.
        zombie.m_146870_();
        other.m_146870_();
    }
}
