/*
 * Checks that a staff casts the spell its holder stored in slot 1 with /spell: the command fills
 * the slot, a right-click through the server player's game mode casts, and game ticks let the
 * spell entity act on blocks and mobs. Each test calls ToolWorld.playerAt at x 1650 with its own z
 * (0, 40, 80, 120), which clears non-player entities within 24 blocks, so spells and zombies from
 * one test stay out of the next. Zombies a test spawns are removed at its end for the same reason.
 */
package com.prirarel.blacksmith_forge.a_tools;

import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.dedicated;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.hold;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.level;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.playerAt;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.tool;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.zombie;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.entities.Spell;
import com.prirarel.blacksmith_forge.entities.spells.d.SpellEntity;
import com.prirarel.blacksmith_forge.entities.spells.technical.SpellCasting;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The staff casts the spell stored in slot 1 by /spell. */
class StaffSpellTest {
    /**
     * Built once and compared by equality at the end, so refilled blocks must come back as exactly
     * this default water state.
     */
    private static final BlockState WATER = Blocks.f_49990_.m_49966_();

    /** A spell as the game builds it from its type (a save, the client's copy), flying at +z from (x, 65, z). */
    private static void spellFromType(double x, double z) {
        // Created from the registered type with only the level, so no caster or staff is attached
        // to it.
        Spell spell = Entity_Init.SPELL.get().m_20615_(level());
        spell.m_6034_(x, 65, z);
        // At 0.5 blocks per tick, a spell started at z 81.5 covers the 3 blocks to a zombie at z
        // 84.5 in about 6 ticks, inside the 8 ticks the tests run.
        spell.m_20256_(new Vec3(0, 0, 0.5));
        level().m_7967_(spell);
    }

    /**
     * Uses the game mode's useItem, the server-side path of a right-click in the air, so the
     * result is whatever the staff's use handler returns.
     */
    private static InteractionResult cast(ServerPlayer p, ItemStack staff) {
        return p.gameMode.useItem(level(), staff, InteractionHand.MAIN_HAND);
    }

    @Test
    void storedSpellsDryAndRefillWater() {
        ServerPlayer p = playerAt(1650, 0, 0, 0);
        // Expects 1 from the command and then its confirmation line in the shared player's chat
        // log.
        assertEquals(1, GameFixture.game().command("/spell dehyd 1"));
        assertTrue(p.chatLog.contains("§aSpell slot 1 set to: §6dehyd"));
        // Three water blocks 3 to 4 blocks ahead of the player along +z, in the spell's path.
        BlockPos[] pool = {new BlockPos(1649, 65, 3), new BlockPos(1650, 65, 3), new BlockPos(1650, 65, 4)};
        for (BlockPos pos : pool) {
            level().m_46597_(pos, WATER);
        }
        ItemStack staff = hold(p, tool("staff"));
        assertEquals(InteractionResult.SUCCESS, cast(p, staff));
        // Exactly one spell entity within 3 blocks right after the cast.
        assertEquals(1, level().m_45976_(SpellEntity.class, new AABB(p.m_20183_()).m_82400_(3)).size());
        GameFixture.game().tick(40);
        for (BlockPos pos : pool) {
            // Dried water becomes the mod's invisible block rather than air, which is the block
            // the rehyd spell later turns back into water.
            assertTrue(level().m_8055_(pos).m_60713_(Block_Auto_Register.INVISIBLE_BLOCK.get()), pos.toString());
        }
        // 40 + 170 = 210 ticks, past the 200-tick lifetime the message names.
        GameFixture.game().tick(170);
        assertTrue(level().m_45976_(SpellEntity.class, new AABB(p.m_20183_()).m_82400_(60)).isEmpty(), "gone after 200 ticks");

        GameFixture.game().command("/spell rehyd 1");
        // Casts with the same staff still in the main hand, now reading the rehyd spell from slot
        // 1.
        cast(p, p.m_21205_());
        GameFixture.game().tick(40);
        for (BlockPos pos : pool) {
            assertEquals(WATER, level().m_8055_(pos), pos.toString());
        }
    }

    @Test
    void anEmptySlotCastsTheFireball() {
        ServerPlayer p = playerAt(1650, 40, 0, 0);
        GameFixture.game().command("/spell clear 1");
        // Zombie 3 blocks straight ahead of the player.
        Zombie zombie = zombie(1650.5, 43.5);
        // The two STAFF_HEAD parts use indices 0 and 1, so both head slots are filled.
        ItemStack staff = hold(p, tool("staff", ToolPartShapes.STAFF_CORE, Example_Materials.BLAZEROD, 0,
                ToolPartShapes.STAFF_ROD, Example_Materials.DARKOAK, 0, ToolPartShapes.STAFF_HEAD, Example_Materials.DIAMOND, 0,
                ToolPartShapes.STAFF_HEAD, Example_Materials.DIAMOND, 1));
        cast(p, staff);
        GameFixture.game().tick(30);
        // strength 16 + 15 + 9 = 40 gives twice the base power: 8 damage
        assertEquals(zombie.m_21233_() - 8, zombie.m_21223_(), 1e-4);
        assertTrue(zombie.m_6060_());
        // The fireball is removed on hitting, checked over 20 blocks.
        assertTrue(level().m_45976_(SpellEntity.class, new AABB(p.m_20183_()).m_82400_(20)).isEmpty(), "the fireball is spent");
        zombie.m_146870_();
    }

    @Test
    void aSpellBuiltFromItsTypeHitsWithoutACaster() {
        // The returned player is not needed; the call only places the player and clears the area.
        playerAt(1650, 80, 0, 0);
        Zombie zombie = zombie(1650.5, 84.5);
        spellFromType(1650.5, 81.5);
        GameFixture.game().tick(8);
        // A positive value in the field read here is what the test takes as a hit.
        assertTrue(zombie.f_20916_ > 0, "hit (a default staff deals 0)");
        // No attacker is recorded, so the hit is credited neither to the shared player nor to the
        // client's player.
        assertNull(zombie.m_21188_(), "by no player, not the client's");
        zombie.m_146870_();
    }

    @Test
    void castingAndSpellHitsWorkOnADedicatedServer() {
        ServerPlayer p = playerAt(1650, 120, 0, 0);
        GameFixture.game().command("/spell dehyd 1");
        // Zombie 10 blocks east of the player, 3 blocks ahead of where spellFromType starts its
        // spell.
        Zombie zombie = zombie(1660.5, 124.5);
        // The client's level and player are null inside this block and restored in a finally, even
        // when an assertion fails.
        dedicated(() -> {
            // A direct castSpell with a staff that is not held, then a normal cast: together they
            // give the two spell entities counted below, while the spellFromType spell 10 blocks
            // away lies outside that 5-block box.
            SpellCasting.castSpell(p, tool("staff"), level());
            assertEquals(InteractionResult.SUCCESS, cast(p, hold(p, tool("staff"))));
            spellFromType(1660.5, 121.5);
            GameFixture.game().tick(8);
        });
        assertTrue(p.chatLog.contains("§ccasting spell: dehyd"));
        assertEquals(2, level().m_45976_(SpellEntity.class, new AABB(p.m_20183_()).m_82400_(5)).size());
        assertTrue(zombie.f_20916_ > 0, "hit");
        zombie.m_146870_();
    }
}
