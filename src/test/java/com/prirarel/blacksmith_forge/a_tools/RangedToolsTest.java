/*
 * Drives blow gun and shuriken use through the player's game mode in the shared test world and
 * checks arrows, thrown shurikens, wear, cooldowns and damage. ToolWorld supplies players, zombies
 * and tools, and each test starts its player at a different position, so leftovers of one test
 * stay out of another's 20-block search. Zombies and projectiles are discarded at the end of most
 * tests for the same reason. A test-only weapon enchantment records its post-attack calls so the
 * thrower can be checked.
 */
package com.prirarel.blacksmith_forge.a_tools;

import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.broken;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.dedicated;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.hold;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.level;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.playerAt;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.tool;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.wear;
import static com.prirarel.blacksmith_forge.a_tools.ToolWorld.zombie;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.entities.Thrown_Shuriken;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Blow gun and shuriken: what they shoot and what the shots do. */
class RangedToolsTest {
    /** Who its post-attack effect ran for: attacker, target, ... */
    private static final List<Entity> postAttacks = new ArrayList<>();
    /**
     * Registered once when the class loads; the overridden method appends attacker, then target,
     * so each call adds two entries in that order.
     */
    private static final Enchantment POST_ATTACK = BuiltInRegistries.ENCHANTMENT.register(
            new ResourceLocation("blacksmith_forge", "test_post_attack"), new Enchantment(EnchantmentCategory.WEAPON) {
                @Override
                public void m_7677_(LivingEntity attacker, Entity target, int level) {
                    postAttacks.add(attacker);
                    postAttacks.add(target);
                }
            });

    /**
     * The cast means the stack must hold a Mod_Tool item.
     */
    private static double stat(ItemStack stack, Tool_Stat stat) {
        return ((Mod_Tool) stack.m_41720_()).get_Tool_Stat(stack, stat);
    }

    /**
     * Entities of the type in the player's bounding box grown by 20 blocks on every side.
     */
    private static <T extends net.minecraft.world.entity.Entity> List<T> near(Class<T> type, ServerPlayer p) {
        return level().m_45976_(type, p.m_20191_().m_82400_(20));
    }

    /**
     * Ticks until the cooldown on the stack's item ends, at most 400 ticks, so a cooldown left by
     * an earlier test does not block the next use.
     */
    private static void coolDown(ServerPlayer p, ItemStack stack) {
        for (int i = 0; i < 400 && p.m_36335_().m_41519_(stack.m_41720_()); i++) {
            GameFixture.game().tick(1);
        }
    }

    @Test
    void blowGunHeldTwentyTicksShootsAnArrowWithTheBarrelsEffects() {
        ServerPlayer p = playerAt(1450, 0, 0, 0);
        // Slot 9 gets 3 arrows; the shot must take one, leaving 2.
        p.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_, 3));
        ItemStack gun = hold(p, tool("blow_gun", ToolPartShapes.BLOW_GUN_BARREL, Example_Materials.WARPWOOD, 0));
        // Expected arrow speed: the barrel's attack damage to the power 2.5, doubled; for damage 2
        // that is about 5.66 times 2, roughly 11.3.
        double speed = Math.pow(stat(gun, Tool_Stat.ATTACK_DAMAGE), 2.5) * 2;
        // the arrow starts one step (its speed) ahead of the shooter
        Zombie target = zombie(1450.5, 0.5 + 1.5 * speed);
        coolDown(p, gun);
        p.gameMode.useItem(level(), gun, InteractionHand.MAIN_HAND);
        assertTrue(p.m_6117_());
        // Nothing is fired after 19 ticks and the arrow appears on the 20th, so the draw lasts
        // exactly 20 ticks.
        GameFixture.game().tick(19);
        assertTrue(near(Arrow.class, p).isEmpty(), "nothing before the 20th tick");
        GameFixture.game().tick(1);
        Arrow arrow = near(Arrow.class, p).get(0);
        // The length of the arrow's velocity must match the computed speed within 1e-6.
        assertEquals(speed, arrow.m_20184_().m_82553_(), 1e-6);
        assertEquals(2, p.m_150109_().m_8020_(9).m_41613_());
        assertEquals(1, wear(gun));
        assertTrue(p.m_36335_().m_41519_(gun.m_41720_()));
        GameFixture.game().tick(2);
        // Two more ticks let the arrow reach the zombie, which must have lost health and have both
        // effects.
        assertTrue(target.m_21223_() < target.m_21233_());
        assertTrue(target.m_21023_(MobEffects.f_19614_) && target.m_21023_(MobEffects.f_19604_), "WARPWOOD's poison and nausea");
        target.m_146870_();
    }

    @Test
    void blowGunNeedsAnArrowAndInfinityKeepsIt() {
        ServerPlayer p = playerAt(1450, 30, 0, 0);
        ItemStack gun = hold(p, tool("blow_gun"));
        coolDown(p, gun);
        p.gameMode.useItem(level(), gun, InteractionHand.MAIN_HAND);
        GameFixture.game().tick(20);
        // With no arrow in the inventory a full draw fires nothing and adds no wear.
        assertTrue(near(Arrow.class, p).isEmpty(), "no arrow, no shot");
        assertEquals(0, wear(gun));

        p.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_, 1));
        // Infinity at level 1: the arrow in slot 9 is needed but its count stays at 1 after the
        // shot.
        gun.m_41663_(Enchantments.f_44952_, 1);
        p.gameMode.useItem(level(), gun, InteractionHand.MAIN_HAND);
        GameFixture.game().tick(20);
        assertEquals(1, near(Arrow.class, p).size());
        assertEquals(1, p.m_150109_().m_8020_(9).m_41613_(), "Infinity keeps the arrow");

        // from the off hand it shoots the same way, with the main hand empty
        p.m_21008_(InteractionHand.OFF_HAND, gun);
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        coolDown(p, gun);
        // The earlier arrow is discarded so the count below sees only the off-hand shot; wear 2
        // covers both shots that fired.
        near(Arrow.class, p).forEach(Arrow::m_146870_);
        p.gameMode.useItem(level(), gun, InteractionHand.OFF_HAND);
        GameFixture.game().tick(20);
        assertEquals(1, near(Arrow.class, p).size());
        assertEquals(2, wear(gun));
    }

    @Test
    void thrownShurikenHurtsSticksAndIsPickedUpToRepair() {
        ServerPlayer p = playerAt(1550, 0, 0, 0);
        Zombie target = zombie(1550.5, 3.5);
        ItemStack shuriken = hold(p, tool("shuriken"));
        coolDown(p, shuriken);
        p.gameMode.useItem(level(), shuriken, InteractionHand.MAIN_HAND);
        // The held stack is read again after the throw, and its wear is checked instead of the
        // original variable's.
        ItemStack held = p.m_21205_();
        assertEquals(2, wear(held), "a throw costs 2");
        assertEquals(1, near(Thrown_Shuriken.class, p).size());
        GameFixture.game().tick(5);
        double damage = stat(held, Tool_Stat.ATTACK_DAMAGE);
        float lost = target.m_21233_() - target.m_21223_();
        // Health lost must be the attack damage rounded down or up, e.g. 4 or 5 for a damage of
        // 4.3.
        assertTrue(lost == Math.floor(damage) || lost == Math.ceil(damage), lost + " for " + damage);
        target.m_146870_();
        near(Thrown_Shuriken.class, p).forEach(Thrown_Shuriken::m_146870_);

        // With the player moved to z 36.5 and facing along z, this stone block 3.5 blocks ahead
        // catches the second throw.
        BlockPos wall = new BlockPos(1550, 65, 40);
        level().m_46597_(wall, Blocks.STONE.m_49966_());
        p.m_7678_(1550.5, 64, 36.5, 0, 0);
        coolDown(p, held);
        p.gameMode.useItem(level(), held, InteractionHand.MAIN_HAND);
        held = p.m_21205_();
        assertEquals(4, wear(held));
        GameFixture.game().tick(6);
        Thrown_Shuriken stuck = level().m_45976_(Thrown_Shuriken.class, new AABB(wall).m_82400_(1.5)).get(0);
        assertTrue(stuck.m_20096_(), "stuck in the wall");
        // Standing half a block short of the stuck shuriken, the player picks it up within 10
        // ticks, and wear drops from 4 to 2.
        p.m_7678_(stuck.m_20185_(), 64, stuck.m_20189_() - 0.5, 0, 0);
        GameFixture.game().tick(10);
        assertTrue(stuck.m_213877_(), "picked up");
        assertEquals(2, wear(p.m_21205_()), "picking it up repairs the matching shuriken by 2");
    }

    @Test
    void multishotThrowsThreeAndABrokenShurikenNone() {
        ServerPlayer p = playerAt(1550, 70, 0, 0);
        ItemStack shuriken = hold(p, tool("shuriken"));
        shuriken.m_41663_(Enchantments.f_44959_, 1);
        coolDown(p, shuriken);
        p.gameMode.useItem(level(), shuriken, InteractionHand.MAIN_HAND);
        assertEquals(3, near(Thrown_Shuriken.class, p).size());
        // Wear 2 after three shurikens: only the first throw costs.
        assertEquals(2, wear(p.m_21205_()), "the extra two cost nothing");

        near(Thrown_Shuriken.class, p).forEach(Thrown_Shuriken::m_146870_);
        ItemStack broken = hold(p, broken(tool("shuriken")));
        coolDown(p, broken);
        // A broken shuriken's use returns FAIL and spawns nothing.
        assertEquals(InteractionResult.FAIL, p.gameMode.useItem(level(), broken, InteractionHand.MAIN_HAND));
        assertTrue(near(Thrown_Shuriken.class, p).isEmpty());
    }

    @Test
    void shurikenHitsOnADedicatedServerAndRunsPostAttackEffectsFromItsThrower() {
        ServerPlayer p = playerAt(1550, 100, 0, 0);
        Zombie target = zombie(1550.5, 103.5);
        ItemStack shuriken = hold(p, tool("shuriken"));
        shuriken.m_41663_(POST_ATTACK, 1);
        coolDown(p, shuriken);
        // The list is class-wide, so it is cleared just before the throw and the first two entries
        // come from this hit.
        postAttacks.clear();
        p.gameMode.useItem(level(), shuriken, InteractionHand.MAIN_HAND);
        // The ticks run inside ToolWorld.dedicated, and the hit must still do damage and call the
        // effect with the thrower as attacker.
        dedicated(() -> GameFixture.game().tick(5));
        assertTrue(target.m_21223_() < target.m_21233_());
        assertEquals(List.of(p, target), postAttacks.subList(0, 2), "the thrower attacks, the target is hit");
        target.m_146870_();
    }

    @Test
    void loyalShurikensOfAThrowerWhoLeftStayWhereTheyHit() {
        playerAt(1550, 130, 0, 0);
        // A second player is the owner of two loyal shurikens and is removed before they land,
        // leaving them nobody to return to.
        ServerPlayer gone = new ServerPlayer(level(), "Alex").join();
        gone.m_7678_(1555.5, 64, 130.5, 0, 0);
        Zombie target = zombie(1555.5, 133.5);
        level().m_46597_(new BlockPos(1555, 65, 126), Blocks.STONE.m_49966_());
        ItemStack loyal = tool("shuriken");
        loyal.m_41663_(Enchantments.f_44955_, 1);
        // They fly in opposite z directions from z 130.5: toward the zombie at z 133.5 and toward
        // the stone at z 126.
        Thrown_Shuriken atTarget = new Thrown_Shuriken(level(), loyal, gone, new Vec3(0, 0, 1));
        Thrown_Shuriken atWall = new Thrown_Shuriken(level(), loyal, gone, new Vec3(0, 0, -1));
        level().m_7967_(atTarget);
        level().m_7967_(atWall);
        gone.m_146870_();
        GameFixture.game().tick(8);
        assertTrue(target.m_21223_() < target.m_21233_());
        // After 8 ticks the one that hit the wall is on the ground and still in the world.
        assertTrue(atWall.m_20096_() && !atWall.m_213877_(), "stuck in the wall, nobody to return to");
        target.m_146870_();
        atTarget.m_146870_();
        atWall.m_146870_();
    }

    @Test
    void aReloadedLoyalShurikenKeepsItsStackAndReturnsToItsThrower() {
        ServerPlayer p = playerAt(1550, 160, 0, 0);
        level().m_46597_(new BlockPos(1550, 65, 164), Blocks.STONE.m_49966_());
        ItemStack shuriken = hold(p, tool("shuriken"));
        shuriken.m_41663_(Enchantments.f_44955_, 1);
        coolDown(p, shuriken);
        p.gameMode.useItem(level(), shuriken, InteractionHand.MAIN_HAND);
        assertEquals(2, wear(p.m_21205_()));
        Thrown_Shuriken thrown = near(Thrown_Shuriken.class, p).get(0);
        // Saving to a tag and loading into a new entity checks that the thrown stack, loyalty
        // included, survives the round trip.
        CompoundTag saved = new CompoundTag();
        thrown.m_20223_(saved);
        thrown.m_146870_();
        Thrown_Shuriken loaded = Entity_Init.THROWN_SHURIKEN.get().m_20615_(level());
        loaded.m_20258_(saved);
        level().m_7967_(loaded);
        assertEquals(1, loaded.getItem().getEnchantmentLevel(Enchantments.f_44955_), "the thrown stack, not a plain one");
        GameFixture.game().tick(8);
        // After hitting the stone at z 164 it returns and is removed, and wear goes from 2 back to
        // 0.
        assertTrue(loaded.m_213877_(), "returned to its thrower on hitting the wall");
        assertEquals(0, wear(p.m_21205_()));
    }
}
