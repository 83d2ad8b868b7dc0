/*
 * Exercises the blood tree inside the running game from GameFixture. `plant` uses a sapling as the
 * player and reads back the tree entity that appeared. `place` puts a mob into the overworld, and
 * `feed` hands the player a fresh item and uses it on a tree. Each test works in its own x column,
 * advances the world with `game.tick`, and removes the entities it added to the level before it
 * ends. The tests cover feeding on a nearby zombie, sparing whitelisted, tamed, pigman, tree and
 * crouching targets, the jump to growth stage 1 at thirteen XP, and a max-health modifier.
 */
package com.prirarel.blacksmith_forge.entities.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.entities.villages.Pigman;
import com.prirarel.blacksmith_forge.generated.generated.init.GeneratedModBlocks;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

/** The blood tree grown from its sapling, in the running game (x 4000-4099). */
class BloodTreeTest {
    private final Main game = GameFixture.game();
    private final ServerLevel level = game.overworld;

    /** The player, in survival and standing, uses a sapling on the grass at (x, 63, 0); the tree that grows. */
    private Blood_Tree plant(int x) {
        // These four calls reset the player before every planting (survival, standing, health 20,
        // then a spot at x + 20.5, 64, 0.5), because the whitelist test leaves the player
        // crouched, hurt and beside its trees.
        game.player.m_150110_().f_35937_ = false;
        game.player.m_20260_(false);
        game.player.m_21153_(20.0F);
        game.player.m_6027_(x + 20.5, 64, 0.5);
        ItemStack sapling = new ItemStack(Mod_Items.blood_tree_sapling);
        game.player.m_21008_(InteractionHand.MAIN_HAND, sapling);
        BlockPos ground = new BlockPos(x, 63, 0);
        BlockHitResult hit = new BlockHitResult(ground.m_252807_(), Direction.UP, ground, false);
        // The use must succeed and must spend the held stack. Otherwise no tree exists and the
        // lookup below fails.
        assertEquals(InteractionResult.SUCCESS, game.player.gameMode.useItemOn(level, sapling, InteractionHand.MAIN_HAND, hit));
        assertTrue(sapling.m_41619_());
        // The box is the ground block grown by one in every direction, so a neighbouring planting
        // is caught too. For example, plant(4029) sees the tree of plant(4030) in its box, and
        // filtering on the exact x of 4029.5 picks its own tree. `get()` throws if no tree with
        // that x appeared.
        return level.m_45976_(Blood_Tree.class, new AABB(ground).m_82400_(1)).stream().filter(t -> t.m_20185_() == x + 0.5).findFirst().get();
    }

    /**
     * Sets the position before adding the entity, and returns the same object so a call can spawn
     * and keep a mob in one line.
     */
    private <T extends Entity> T place(T entity, double x, double z) {
        entity.m_6027_(x, 64, z);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Each call holds a new stack, so repeated feeds never run out. The growth test shows that
     * every successful feed adds 1 XP and that the feeder ends up on the tree's whitelist.
     */
    private InteractionResult feed(Blood_Tree tree) {
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42500_));
        return game.player.m_36157_(tree, InteractionHand.MAIN_HAND);
    }

    @Test
    void saplingGrowsATreeThatFeedsOnANearbyZombie() {
        // A freshly planted tree starts at stage 0.
        Blood_Tree tree = plant(4000);
        assertEquals(0, tree.get_Growth_Stage());
        // The zombie stands one block east of the tree. After 123 ticks it must have lost health,
        // and that single hit gives the tree exactly 1 XP.
        Zombie zombie = place(EntityType.f_20549_.m_20615_(level), 4001.5, 0.5);
        game.tick(123);
        assertTrue(zombie.m_21223_() < zombie.m_21233_(), "the tree hurts the zombie");
        assertEquals(1, tree.data.XP);
        tree.m_146870_();
        zombie.m_146870_();
    }

    @Test
    void treeSparesWhitelistedPlayersTheirPetsPigmenTreesAndCrouchers() {
        Blood_Tree tree = plant(4030);
        // The second tree is one block west, so each tree has the other in reach. Both are fed so
        // the player is on both whitelists; the second feed's result is not checked.
        Blood_Tree other = plant(4029);
        assertEquals(InteractionResult.SUCCESS, feed(tree));
        feed(other);
        game.player.m_6027_(4030.5, 64, 1.5);
        // An anonymous TamableAnimal built on the zombie entity type through a raw cast, then
        // tamed to the player so it counts as the player's pet.
        TamableAnimal pet = place(new TamableAnimal((EntityType) EntityType.f_20549_, level) {
        }, 4030.5, -0.5);
        pet.m_21828_(game.player);
        Pigman pigman = place(Entity_Init.PIGMAN.get().m_20615_(level), 4031.5, 0.5);
        Zombie zombie = place(EntityType.f_20549_.m_20615_(level), 4031.5, 1.5);
        game.tick(123);
        // The zombie's wound proves the tree did attack during these ticks. The full health
        // checked below therefore comes from sparing, not from an idle tree.
        assertTrue(zombie.m_21223_() < zombie.m_21233_(), "the tree attacked this round");
        for (LivingEntity spared : new LivingEntity[]{game.player, pet, pigman, other}) {
            assertEquals(spared.m_21233_(), spared.m_21223_(), spared.toString());
        }
        pet.m_146870_();
        // Hitting the tree while crouched damages it, but for the next 30 ticks the crouch still
        // keeps the player at health 20.
        game.player.m_20260_(true);
        game.player.m_5706_(tree);
        assertFalse(tree.m_21223_() == tree.m_21233_(), "hit by the player");
        game.tick(30);
        assertEquals(20.0F, game.player.m_21223_(), "a crouching player is spared");
        // Once the player stands, the next 30 ticks hurt them. This shows that the hit removed the
        // player from the whitelist, and that only the crouch had held the attack back.
        game.player.m_20260_(false);
        game.tick(30);
        assertTrue(game.player.m_21223_() < 20.0F, "hitting the tree took the player off its whitelist");
        assertEquals(pigman.m_21233_(), pigman.m_21223_());
        for (Entity e : new Entity[]{tree, other, pigman, zombie}) {
            e.m_146870_();
        }
    }

    @Test
    void thirteenXpMakeTheNextStageThatGrowsATrunk() {
        Blood_Tree tree = plant(4060);
        // Twelve feeds leave 12 XP and the stage-0 entity still present. The thirteenth removes
        // it, and a stage-1 tree takes its place.
        for (int i = 0; i < 12; i++) {
            feed(tree);
        }
        assertEquals(12, tree.data.XP);
        assertFalse(tree.m_213877_());
        feed(tree);
        assertTrue(tree.m_213877_());
        // The new tree is searched for around y = 64, one block above the sapling's ground. The
        // first match is taken.
        Blood_Tree grown = level.m_45976_(Blood_Tree.class, new AABB(new BlockPos(4060, 64, 0)).m_82400_(1)).get(0);
        assertEquals(1, grown.get_Growth_Stage());
        assertEquals(Entity_Init.BLOOD_TREE_1.get(), grown.m_6095_());
        // XP restarts at 0 for the new stage. The whitelist array carries over from the fed tree.
        assertEquals(0, grown.data.XP);
        assertTrue(grown.data.getWhiteList().length == 2, "the feeder stays whitelisted");
        // Within 100 ticks the stage-1 tree places a blood wood log at its own block. It then sits
        // on top of that log at y = 65.
        game.tick(100);
        assertTrue(level.m_8055_(new BlockPos(4060, 64, 0)).m_60713_(GeneratedModBlocks.BLOOD_WOOD_LOG.get()));
        assertEquals(65.0, grown.m_20186_(), 1e-6);
        grown.m_146870_();
    }

    @Test
    void aModifierOnTheTreeLastsAndASaplingTooltipWritesNothing() {
        // The tree is built directly and never added to the level, so there is nothing to remove
        // at the end.
        Blood_Tree tree = new Blood_Tree(level, new BlockPos(4090, 64, 0), 0, new long[0], 0, 0);
        // A +10 addition modifier; the check below expects 50 afterwards, which puts the tree's
        // own value for this attribute at 40.
        tree.m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier("boost", 10, AttributeModifier.Operation.ADDITION));
        assertEquals(50.0F, tree.m_21233_());
        ItemStack sapling = new ItemStack(Mod_Items.blood_tree_sapling);
        List<Component> tooltip = new ArrayList<>();
        // Writing the tooltip into a list must add no lines and must not put a tag on the stack.
        // An untagged stack still merges with a fresh sapling.
        sapling.m_41720_().m_7373_(sapling, level, tooltip, TooltipFlag.NORMAL);
        assertTrue(tooltip.isEmpty());
        assertFalse(sapling.m_41782_(), "it still stacks with a fresh sapling");
    }
}
