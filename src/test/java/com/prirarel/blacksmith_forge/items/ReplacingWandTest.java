/*
 * Sets blocks by hand, gives the player a replacing wand through WardedJarTest.ready, and samples
 * a block by using the wand on it while sneaking. It then uses the wand on a block, or mines one
 * with it, and checks which blocks became the sample. The first test covers reach and matching:
 * the used block and matching blocks close to it change, while a farther one, a different block
 * and the sample itself stay. The second checks that the sample's block-state properties and its
 * block-entity data reach every replaced block.
 */
package com.prirarel.blacksmith_forge.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.items.jar.WardedJarTest;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JigsawBlock;
import net.minecraft.world.level.block.entity.JigsawBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** The replacing wand samples a block while sneaking and swaps the equal blocks around the used one. */
class ReplacingWandTest {
    private static final Main GAME = GameFixture.game();

    /**
     * Flag 3 is passed to each set.
     */
    private static void set(BlockState state, BlockPos... positions) {
        for (BlockPos pos : positions) {
            GAME.overworld.m_7731_(pos, state, 3);
        }
    }

    /**
     * A sneaking use samples the block. Sneaking is turned off afterwards, so the next `useOn`
     * replaces instead of sampling again.
     */
    private static void sample(ServerPlayer p, BlockPos pos) {
        p.m_20260_(true);
        WardedJarTest.useOn(pos);
        p.m_20260_(false);
    }

    @Test
    void wandSamplesABlockAndReplacesTheEqualBlocksNearby() {
        ServerLevel level = GAME.overworld;
        BlockPos sampled = new BlockPos(3600, 64, 0);
        BlockPos used = new BlockPos(3604, 66, 4);
        // Offsets from `used`: `near` is (4, 1, -3) and is replaced, `far` is 8 along z and is
        // kept. Reach therefore covers at least 4 on each axis and less than 8 along z.
        BlockPos near = new BlockPos(3608, 67, 1);
        BlockPos far = new BlockPos(3604, 66, 12);
        BlockPos other = new BlockPos(3605, 66, 4);
        set(Blocks.f_50471_.m_49966_(), sampled);
        set(Blocks.NETHERRACK.m_49966_(), used, near, far);
        set(Blocks.f_50493_.m_49966_(), other);
        ServerPlayer p = WardedJarTest.ready(3600, GameFixture.stack("replacing_wand"));
        sample(p, sampled);
        List<Component> tooltip = new ArrayList<>();
        // The first tooltip line must name the sampled block by its id, here minecraft:sandstone.
        p.m_21205_().m_41720_().m_7373_(p.m_21205_(), level, tooltip, null);
        assertTrue(tooltip.get(0).getString().contains("minecraft:sandstone"), tooltip.toString());

        WardedJarTest.useOn(used);
        assertTrue(level.m_8055_(used).m_60713_(Blocks.f_50471_));
        assertTrue(level.m_8055_(near).m_60713_(Blocks.f_50471_));
        assertTrue(level.m_8055_(far).m_60713_(Blocks.NETHERRACK));
        assertTrue(level.m_8055_(other).m_60713_(Blocks.f_50493_));
        assertTrue(level.m_8055_(sampled).m_60713_(Blocks.f_50471_));

        // mining a block with the wand breaks it and swaps the equal blocks around it
        BlockPos mined = new BlockPos(3600, 66, 8);
        BlockPos beside = new BlockPos(3602, 66, 8);
        set(Blocks.NETHERRACK.m_49966_(), mined, beside);
        // Mining counts as a wand use too. The mined block turns to air, and the matching block
        // two blocks away along x becomes sandstone.
        assertTrue(p.gameMode.destroyBlock(mined));
        assertTrue(level.m_8055_(mined).m_60795_());
        assertTrue(level.m_8055_(beside).m_60713_(Blocks.f_50471_));
    }

    @Test
    void replacedBlocksTakeTheSampledPropertiesAndBlockEntityData() {
        ServerLevel level = GAME.overworld;
        BlockPos sampled = new BlockPos(3700, 64, 0);
        BlockPos used = new BlockPos(3704, 66, 4);
        BlockPos near = new BlockPos(3702, 68, 6);
        set(Blocks.f_50678_.m_49966_().m_61124_(JigsawBlock.ORIENTATION, JigsawBlock.Orientation.EAST_UP), sampled);
        CompoundTag data = new CompoundTag();
        data.m_128359_("name", "blacksmith_forge:kept");
        level.m_7702_(sampled).m_142466_(data);
        set(Blocks.NETHERRACK.m_49966_(), used, near);
        ServerPlayer p = WardedJarTest.ready(3700, GameFixture.stack("replacing_wand"));
        sample(p, sampled);
        WardedJarTest.useOn(used);
        // `near` sits at (-2, 2, 2) from `used`. Both must match the sample's orientation and its
        // block-entity name.
        for (BlockPos pos : new BlockPos[] {used, near}) {
            assertEquals(JigsawBlock.Orientation.EAST_UP, level.m_8055_(pos).m_61143_(JigsawBlock.ORIENTATION));
            assertEquals("blacksmith_forge:kept", ((JigsawBlockEntity) level.m_7702_(pos)).m_59442_().toString());
        }
    }
}
