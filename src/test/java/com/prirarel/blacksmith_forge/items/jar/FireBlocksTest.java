package com.prirarel.blacksmith_forge.items.jar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import org.junit.jupiter.api.Test;

/** Wild fire burns flammable blocks, anti fire runs along water and freezes it, both on scheduled ticks. */
class FireBlocksTest {
    private static final Main GAME = GameFixture.game();

    private static ServerLevel level() {
        return GAME.overworld;
    }

    private static void fill(int x0, int y, int z0, int x1, int z1, Block block) {
        for (BlockPos pos : BlockPos.m_121976_(x0, y, z0, x1, y, z1)) {
            level().m_7731_(pos, block.m_49966_(), 3);
        }
    }

    private static int count(int x0, int y, int z0, int x1, int z1, Block block) {
        int n = 0;
        for (BlockPos pos : BlockPos.m_121976_(x0, y, z0, x1, y, z1)) {
            n += level().m_8055_(pos).m_60713_(block) ? 1 : 0;
        }
        return n;
    }

    /** Ticks (at most 800) until the fire stood in two cells of layer y and a fuel block of layer y - 1 is gone; the most fire cells seen. */
    private static int burn(Block fire, Block fuel, int x0, int y, int z0, int x1, int z1) {
        int fuelBefore = count(x0, y - 1, z0, x1, z1, fuel);
        int most = 0;
        for (int i = 0; i < 40 && (most < 2 || count(x0, y - 1, z0, x1, z1, fuel) == fuelBefore); i++) {
            GAME.tick(20);
            most = Math.max(most, count(x0, y, z0, x1, z1, fire));
        }
        return most;
    }

    @Test
    void wildFireSpreadsOverFlammableBlocksAndBurnsThem() {
        Block fire = Block_Auto_Register.WILD_FIRE_BLOCK.get();
        // planks (ignite 5, burn 20 in the fire's table)
        fill(3100, 64, 0, 3108, 8, Blocks.f_50705_);
        level().m_7731_(new BlockPos(3104, 65, 4), fire.m_49966_(), 3);
        assertTrue(burn(fire, Blocks.f_50705_, 3100, 65, 0, 3108, 8) >= 2, "the fire spread");
        assertTrue(count(3100, 64, 0, 3108, 8, Blocks.f_50705_) < 81, "planks burned");
    }

    @Test
    void antiFireSpreadsAlongWaterAndFreezesIt() {
        Block anti = Block_Auto_Register.ANTI_FIRE_BLOCK.get();
        // The fire can freeze the water under it before its first spread (a few % of lightings)
        // and then goes out; such a lighting is tried again on fresh water, at most three times.
        int spread = 0;
        for (int attempt = 0; attempt < 3 && spread < 2; attempt++) {
            fill(3200, 64, 0, 3212, 0, Blocks.f_50016_);
            fill(3200, 63, 0, 3212, 0, Blocks.f_49990_);
            level().m_7731_(new BlockPos(3206, 64, 0), anti.m_49966_(), 3);
            spread = burn(anti, Blocks.f_49990_, 3200, 64, 0, 3212, 0);
        }
        assertTrue(spread >= 2, "the anti fire spread along the water");
        assertTrue(count(3200, 63, 0, 3212, 0, Blocks.f_50126_) > 0, "water froze");
        assertEquals(0, count(3200, 64, 1, 3212, 1, anti), "no anti fire away from the water");
    }

    @Test
    void fireWaitsWithoutDoFireTickAndGoesOutWithoutFuel() {
        Block fire = Block_Auto_Register.WILD_FIRE_BLOCK.get();
        fill(3300, 64, 0, 3302, 2, Blocks.f_50705_);
        BlockPos burning = new BlockPos(3301, 65, 1);
        GameRules.BooleanValue rule = level().m_46469_().getRule(GameRules.f_46131_);
        rule.set(false, GAME.server);
        try {
            level().m_7731_(burning, fire.m_49966_(), 3);
            GAME.tick(200);
            assertEquals(1, count(3300, 65, 0, 3302, 2, fire));
            assertEquals(9, count(3300, 64, 0, 3302, 2, Blocks.f_50705_));
        } finally {
            rule.set(true, GAME.server);
        }
        BlockPos bare = new BlockPos(3310, 64, 0);
        BlockPos dry = new BlockPos(3314, 64, 0);
        level().m_7731_(bare, fire.m_49966_(), 3);
        level().m_7731_(dry, Block_Auto_Register.ANTI_FIRE_BLOCK.get().m_49966_(), 3);
        // an anti fire next to a waterlogged block (a wild fire, which goes out after it) lives on
        BlockPos wet = new BlockPos(3318, 64, 0);
        level().m_7731_(wet, Block_Auto_Register.ANTI_FIRE_BLOCK.get().m_49966_(), 3);
        level().m_7731_(wet.m_122029_(), fire.m_49966_().m_61124_(ChestBlock.f_51480_, true), 3);
        GAME.tick(21);
        assertTrue(level().m_8055_(bare).m_60795_());
        assertTrue(level().m_8055_(dry).m_60795_());
        assertTrue(level().m_8055_(wet).m_60713_(Block_Auto_Register.ANTI_FIRE_BLOCK.get()));
    }
}
