/*
 * Runs the blazoid mobs, their shots and the spawn eggs in the shared game. Each test uses its own
 * stretch of x so blocks and mobs left by one don't reach another. arena lays a stone floor and
 * puts the player in survival at 20 health east of the mob. tickUntil advances the game until a
 * condition holds, and count scans around the arena for blocks the shots leave. Tests discard what
 * they spawn and restore the game rule they change. The last test builds a separate client-side
 * Level to check that its copies change nothing on the server.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.entities.villages.Pigman;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import java.util.function.BooleanSupplier;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Blizzard, End Blaze, spawn eggs: the blazoids in the running game (area x 4000-4699). */
class BlazoidTest {
    private final Main game = GameFixture.game();
    private final ServerLevel level = game.overworld;

    /** A stone floor (y 63) of radius 10 around (x, 0), the player standing on it 10 blocks east, in survival. */
    private void arena(int x) {
        // dx and dz from -10 to 10 give a 21x21 floor at y 63 around (x, 0). Mob and player stand
        // at y 64 on it.
        for (int dx = -10; dx <= 10; dx++) {
            for (int dz = -10; dz <= 10; dz++) {
                level.m_46597_(new BlockPos(x + dx, 63, dz), Blocks.STONE.m_49966_());
            }
        }
        game.player.m_150110_().f_35937_ = false;
        game.player.m_21219_();
        // Health 20 is the baseline that the End Blaze test compares against to detect a hit.
        game.player.m_21153_(20.0F);
        // The player stands at x + 10.5, 10 blocks east of the mobs, which the tests spawn at x +
        // 0.5.
        game.player.m_6027_(x + 10.5, 64, 0.5);
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        // Creates the entity for this level, sets its position and adds it to the world, then
        // returns it typed so callers need no cast.
        T mob = type.m_20615_(level);
        mob.m_6027_(x, y, z);
        level.m_7967_(mob);
        return mob;
    }

    private boolean tickUntil(int max, BooleanSupplier done) {
        // The condition is checked only after a tick, never before the first one. The method
        // returns true on the first tick it holds and false if it never held within max ticks.
        for (int i = 0; i < max; i++) {
            game.tick(1);
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private int count(Block block, int x) {
        int n = 0;
        // A 25x25 square, two blocks wider than the floor on each side, over y 60-69: 6250 cells.
        // Blocks that land just off the floor still count.
        for (int dx = -12; dx <= 12; dx++) {
            for (int dz = -12; dz <= 12; dz++) {
                for (int y = 60; y < 70; y++) {
                    n += level.m_8055_(new BlockPos(x + dx, y, dz)).m_60713_(block) ? 1 : 0;
                }
            }
        }
        return n;
    }

    @Test
    void blizzardVolleyLeavesPowderSnow() {
        arena(4100);
        Blizzard blizzard = spawn(Entity_Init.BLIZZARD.get(), 4100.5, 64, 0.5);
        assertTrue(tickUntil(400, () -> count(Blocks.f_152499_, 4100) > 0));
        // By the time the first such block appears, the blizzard has the player as its target.
        assertEquals(game.player, blizzard.m_5448_());
        blizzard.m_146870_();
    }

    @Test
    void endBlazeShotsHurtNauseateAndTeleportLater() {
        arena(4200);
        End_Blaze blaze = spawn(Entity_Init.END_BLAZE.get(), 4200.5, 64, 0.5);
        // Waits up to 300 ticks for the effect that a hit gives the player.
        assertTrue(tickUntil(300, () -> game.player.m_21023_(MobEffects.f_19604_)));
        // The blaze is removed at once so no further shot lands during the timing below.
        blaze.m_146870_();
        assertTrue(game.player.m_21223_() < 20.0F);
        Vec3 hitAt = game.player.m_20182_();
        // After 70 ticks the player has not moved and after 11 more it has, so the teleport falls
        // 71-81 ticks after the tick the effect was first seen.
        game.tick(70);
        assertEquals(hitAt, game.player.m_20182_());
        game.tick(11);
        assertTrue(game.player.m_20182_().m_82554_(hitAt) > 0.5, "teleported 80 ticks after the hit");
        // The End Blaze's shots leave none of the blocks the blizzard test counts.
        assertEquals(0, count(Blocks.f_152499_, 4200), "only the blizzard's shots freeze the ground");
    }

    @Test
    void spawnEggsSpawnTheirMobs() {
        // Each egg is used on the top of the block at (4300, 63, 20). Its mob should appear in the
        // cell above.
        BlockPos ground = new BlockPos(4300, 63, 20);
        String[] eggs = {"blizzard_spawn_egg", "end_blaze_spawn_egg", "pigman_spawn_egg"};
        Class<?>[] mobs = {Blizzard.class, End_Blaze.class, Pigman.class};
        // Survival, so each use consumes the single egg, which the emptiness check below relies
        // on.
        game.player.m_150110_().f_35937_ = false;
        for (int i = 0; i < eggs.length; i++) {
            ItemStack egg = GameFixture.stack(eggs[i]);
            game.player.m_21008_(InteractionHand.MAIN_HAND, egg);
            BlockHitResult hit = new BlockHitResult(ground.m_252807_(), Direction.UP, ground, false);
            assertEquals(InteractionResult.CONSUME, game.player.gameMode.useItemOn(level, egg, InteractionHand.MAIN_HAND, hit));
            assertTrue(egg.m_41619_());
            // Exactly one mob may stand in the cell above the ground. It is removed before the
            // next egg so results don't pile up.
            var spawned = level.m_45976_(Mob.class, new AABB(ground.m_7494_()));
            assertEquals(1, spawned.size(), eggs[i]);
            assertTrue(mobs[i].isInstance(spawned.get(0)), eggs[i]);
            spawned.get(0).m_146870_();
        }
    }

    @Test
    void blizzardFreezesWaterLaysSnowAndKeepsTheGroundWithoutMobGriefing() {
        arena(4300);
        GameRules.BooleanValue griefing = level.m_46469_().getRule(GameRules.f_46132_);
        // The rule lives in the shared level, so it is switched back on in finally even when an
        // assertion fails.
        griefing.set(false, game.server);
        try {
            // A 3x3 pool at y 64 over z -5 to -3. wet spawns at z -3.5, inside block z -4, the
            // middle row.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -5; dz <= -3; dz++) {
                    level.m_46597_(new BlockPos(4300 + dx, 64, dz), Blocks.f_49990_.m_49966_());
                }
            }
            Blizzard wet = spawn(Entity_Init.BLIZZARD.get(), 4300.5, 64, -3.5);
            // dry, at z 4.5, stands in block z 4 above this grass.
            level.m_46597_(new BlockPos(4300, 63, 4), Blocks.GRASS_BLOCK.m_49966_());
            Blizzard dry = spawn(Entity_Init.BLIZZARD.get(), 4300.5, 64, 4.5);
            game.player.m_150110_().f_35937_ = true; // no target yet, so they stay on the ground
            game.tick(30);
            game.player.m_150110_().f_35937_ = false;
            assertTrue(level.m_8055_(wet.m_20183_()).m_60713_(Blocks.f_50126_), "water under a blizzard freezes");
            assertTrue(level.m_8055_(dry.m_20183_()).m_60713_(Blocks.f_50125_), "snow at a blizzard's feet on grass");
            java.util.Set<Entity> shots = new java.util.HashSet<>();
            // Shots are collected across ticks because removed ones drop out of the query. The
            // wait ends once at least three have been seen and every one of them has been removed.
            assertTrue(tickUntil(400, () -> {
                shots.addAll(level.m_45976_(BlazoidProjectile.class, new AABB(4280, 50, -20, 4320, 90, 20)));
                return shots.size() >= 3 && shots.stream().allMatch(Entity::m_213877_);
            }));
            // With griefing off, the landed shots leave none of the counted blocks.
            assertEquals(0, count(Blocks.f_152499_, 4300));
            wet.m_146870_();
            dry.m_146870_();
        } finally {
            griefing.set(true, game.server);
        }
    }

    @Test
    void deathDropsFollowLootingAndWaterHurtsTheEndBlaze() {
        arena(4400);
        ItemStack sword = Mod_Items.sword.m_7968_();
        // Looting at level 4 on the held sword makes two rods a certain drop.
        sword.m_41663_(Enchantments.LOOTING, 4);
        game.player.m_21008_(InteractionHand.MAIN_HAND, sword);
        Item[] rods = {Mod_Items.blizzard_rod, Mod_Items.nihilum_rod};
        EntityType<?>[] types = {Entity_Init.BLIZZARD.get(), Entity_Init.END_BLAZE.get()};
        for (int i = 0; i < 2; i++) {
            Item rod = rods[i];
            // Spawned at x 4409.5, one block from the player at 4410.5, so the attack reaches it.
            Mob mob = (Mob) spawn(types[i], 4409.5, 64, 0.5);
            // At 1 health a single attack kills the mob and its drops appear at once.
            mob.m_21153_(1.0F);
            game.player.m_5706_(mob);
            // Only rod stacks within the mob's box grown by 1 are summed. Other drops and anything
            // further away are ignored.
            int dropped = level.m_45976_(ItemEntity.class, mob.m_20191_().m_82400_(1)).stream()
                    .filter(e -> e.m_32055_().m_150930_(rod)).mapToInt(e -> e.m_32055_().m_41613_()).sum();
            assertTrue(dropped >= 2, "looting IV: two rods for sure, got " + dropped);
            // The drops are cleared before the next mob so they are not counted twice.
            level.m_45976_(ItemEntity.class, mob.m_20191_().m_82400_(1)).forEach(Entity::m_146870_);
        }
        level.m_46597_(new BlockPos(4390, 64, 0), Blocks.f_49990_.m_49966_());
        End_Blaze blaze = spawn(Entity_Init.END_BLAZE.get(), 4390.5, 64, 0.5);
        Blizzard blizzard = spawn(Entity_Init.BLIZZARD.get(), 4390.5, 64, 0.5);
        // Both mobs stand in the same water cell for two ticks. Only the End Blaze loses health.
        game.tick(2);
        assertTrue(blaze.m_21223_() < blaze.m_21233_(), "water hurts the end blaze");
        assertEquals(blizzard.m_21233_(), blizzard.m_21223_(), "but not the blizzard");
        blaze.m_146870_();
        blizzard.m_146870_();
    }

    @Test
    void aShotBuiltFromItsTypeHasNoThrower() {
        Mob zombie = spawn(EntityType.f_20549_, 4550.5, 64, 3.5);
        BlazoidProjectile shot = spawn(Entity_Init.BLAZE_PROJECTILE.get(), 4550.5, 65, 0.5);
        // The shot starts at z 0.5 with a velocity of 0.5 along z toward the zombie at z 3.5.
        // Three blocks take about 6 of the 8 ticks.
        shot.m_20256_(new Vec3(0, 0, 0.5));
        game.tick(8);
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        // The shot has no thrower, so the zombie records no last attacker.
        assertNull(zombie.m_21188_(), "by no player, not the client's");
        zombie.m_146870_();
    }

    @Test
    void onTheClientBlizzardsAndShotsLeaveTheWorldToTheServer() {
        Level client = new Level(Level.f_46428_, true, game.server) { };  // the client's copy of the world
        BlockPos water = new BlockPos(4650, 64, 0);
        client.m_46597_(water, Blocks.f_49990_.m_49966_());
        Blizzard blizzard = Entity_Init.BLIZZARD.get().m_20615_(client);
        blizzard.m_6027_(4650.5, 64, 0.5);
        client.m_7967_(blizzard);
        // The blizzard's counter is set to 30 and it is ticked once by hand, the same 30 ticks
        // after which the server-side test finds the water frozen.
        blizzard.f_19797_ = 30;
        blizzard.m_8119_();
        assertEquals(Blocks.f_49990_.m_49966_(), client.m_8055_(water), "no ice of the client's own");

        Mob zombie = EntityType.f_20549_.m_20615_(client);
        zombie.m_6027_(4660.5, 64, 3.5);
        // Built directly with no thrower (null) in the client level.
        BlazoidProjectile shot = new BlazoidProjectile(client, new Vec3(0, 0, 0), new Vec3(0, 0, 0), null, 1);
        shot.m_6027_(4660.5, 65, 0.5);
        shot.m_20256_(new Vec3(0, 0, 0.5));
        client.m_7967_(zombie);
        client.m_7967_(shot);
        // Eight hand ticks carry the shot the 3 blocks to the zombie.
        for (int i = 0; i < 8; i++) {
            shot.m_8119_();
        }
        // 81 server ticks cover the delay after which an End Blaze hit moved the player in the
        // earlier test, so any teleport would have happened by now.
        game.tick(81);
        assertEquals(new Vec3(4660.5, 64, 3.5), zombie.m_20182_(), "the server teleports no entity of the client's");
    }
}
