/*
 * Checks that the game's dispatchers pick the mod's renderers for every registered entity type and
 * for the jar block entity, and that these renderers actually draw. draw() sends one entity
 * through the entity render dispatcher into a fresh buffer source. Tests then read the recorded
 * vertices of one render type, and treeVertices() narrows this to the blood-tree texture's cutout
 * layer. The tests share the fixture game and place their own trees and blocks far out at x 6000
 * and beyond.
 */
package com.prirarel.blacksmith_forge.visual.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.entities.Thrown_Shuriken;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.BlazoidRenderer;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Projectile_Renderer;
import com.prirarel.blacksmith_forge.entities.portal.blocks.BlockEntityRenderer;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;
import com.prirarel.blacksmith_forge.entities.villages.Pigman_Renderer;
import com.prirarel.blacksmith_forge.items.jar.JarBlockEntity;
import com.prirarel.blacksmith_forge.items.jar.JarBlockEntityRenderer;
import com.prirarel.blacksmith_forge.items.jar.Jar_Util;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** The renderers the mod registers draw its entities and its jar block entity. */
class ModEntityRenderersTest {

    /**
     * A new source for each draw keeps vertex lists from different draws apart.
     */
    private static MultiBufferSource.BufferSource buffers() {
        return new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
    }

    /**
     * A raw EntityRenderer takes any entity without matching its generic type. Yaw and partial
     * tick are 0, and 0xF000F0 is full block and sky light.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static MultiBufferSource.BufferSource draw(Entity entity) {
        MultiBufferSource.BufferSource buffers = buffers();
        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);
        renderer.m_7392_(entity, 0.0F, 0.0F, new PoseStack(), buffers, 0xF000F0);
        return buffers;
    }

    private static List<BufferBuilder.Vertex> treeVertices(Blood_Tree tree) {
        return draw(tree).buffer(RenderType.entityCutoutNoCull(Blood_Tree_Renderer.textureLocation)).vertices();
    }

    @Test
    void everyRegisteredEntityIsDrawnByItsRenderer() {
        Main game = GameFixture.game();
        // Maps each entity path to the renderer class it must get. It is copied into a HashMap so
        // the tree stages can be added.
        Map<String, Class<?>> expected = new java.util.HashMap<>(Map.of("pigman", Pigman_Renderer.class,
                "thrown_shuriken", ThrownShurikenRenderer.class, "spell", SpellRenderer.class,
                "block_entity", BlockEntityRenderer.class, "blizzard", BlazoidRenderer.class, "end_blaze", BlazoidRenderer.class,
                "blaze_projectile", Projectile_Renderer.class, "structure_spawner_entity", ZombieRenderer.class));
        // Stage 0 is "blood_tree" and stages 1 to 6 are "blood_tree_1" to "blood_tree_6", so the
        // map holds 8 + 7 = 15 entries.
        for (int stage = 0; stage <= 6; stage++) {
            expected.put(stage == 0 ? "blood_tree" : "blood_tree_" + stage, Blood_Tree_Renderer.class);
        }
        // The size check catches a registered renderer missing from the map; the loop below
        // catches a wrong renderer class.
        assertEquals(expected.size(), ModLoader.entityRenderers().size());
        for (Map.Entry<String, Class<?>> e : expected.entrySet()) {
            // orElseThrow fails the test when a path has no registered entity type.
            EntityType<?> type = Entity_Init.ENTITY_TYPES.getEntries().stream()
                    .filter(r -> r.getId().getPath().equals(e.getKey())).findFirst().orElseThrow().get();
            Entity entity = type.m_20615_(game.overworld);
            assertEquals(e.getValue(), Minecraft.m_91087_().m_91290_().m_114382_(entity).getClass(), e.getKey());
            // Drawing each entity once checks that its renderer runs on a freshly created entity
            // without throwing.
            draw(entity);
        }
        // a tree is drawn as its body and 8 + 8 tentacle boxes
        assertEquals(17 * 24, treeVertices((Blood_Tree) Entity_Init.BLOOD_TREE_3.get().m_20615_(game.overworld)).size());
    }

    @Test
    void treeTentaclesSwingWhenItAttacksAndTheTreeGrowsWithItsStage() throws InterruptedException {
        Main game = GameFixture.game();
        // A separate client level holds only this tree and its prey, so nothing from the overworld
        // interferes.
        Level client = new Level(Level.f_46428_, true, game.server) { };  // the client's copy of the world
        Blood_Tree tree = new Blood_Tree(client, new BlockPos(6000, 64, 0), 0, new long[0], 0, 0);
        Entity prey = Entity_Init.BLIZZARD.get().m_20615_(client);
        // The prey stands 1.5 blocks from the tree in x and 0.5 in z, close enough that tick 0
        // must find it.
        prey.m_6034_(6001.5, 64, 0.5);
        client.m_7967_(tree);
        client.m_7967_(prey);
        List<BufferBuilder.Vertex> rest = treeVertices(tree);

        // The tick counter is set by the loop itself, so the three ticks see counts 0, 1 and 2 in
        // order.
        for (tree.f_19797_ = 0; tree.f_19797_ <= 2; tree.f_19797_++) {
            tree.m_8119_();  // tick 0 finds the prey, tick 2 attacks it
        }
        // Waits 120 ms of wall-clock time before drawing; the swing is checked only after this
        // wait.
        Thread.sleep(120);
        List<BufferBuilder.Vertex> swing = treeVertices(tree);

        // The first 24 vertices (the body box) must be unchanged while the drawing as a whole
        // differs, which puts the change in the tentacles.
        assertEquals(rest.subList(0, 24), swing.subList(0, 24));
        assertNotEquals(rest, swing);
        // a stage 6 tree is drawn (1 + 6) / (1 + 0) times as large
        Blood_Tree grown = new Blood_Tree(client, new BlockPos(6000, 64, 0), 6, new long[0], 0, 0);
        // Size scales by (1 + stage) / (1 + 0), so stage 6 multiplies the first vertex's y by 7.
        assertEquals(rest.get(0).y() * 7, treeVertices(grown).get(0).y(), 1e-4);
    }

    @Test
    void thrownShurikenSpinsByItsTime() {
        Main game = GameFixture.game();
        Thrown_Shuriken shuriken = (Thrown_Shuriken) Entity_Init.THROWN_SHURIKEN.get().m_20615_(game.overworld);
        // Motion along +Z makes Z the flight axis the second turn is about.
        shuriken.m_20334_(0, 0, 1);
        shuriken.m_6853_(true);
        shuriken.setTime(4500);

        BufferBuilder.Vertex v = draw(shuriken).buffer(RenderType.m_110463_()).vertices().get(0);

        // the model's first corner, (0.5, 0.5, 0) from the item's centre, scaled by 0.7, turned a quarter about Y
        // (4500 % 400 ms) and half about the flight axis Z (4500 % 3000 ms)
        assertEquals(0.0, v.x(), 1e-5);
        // 0.5 scaled by 0.7 gives 0.35. The two turns move the corner (0.5, 0.5, 0) to (0, -0.35,
        // -0.35).
        assertEquals(-0.35, v.y(), 1e-5);
        assertEquals(-0.35, v.z(), 1e-5);
        // Drawing must leave the time it was set to unchanged.
        assertEquals(4500, shuriken.getTime());
    }

    @Test
    void jarBlockDrawsTheJarItemOfItsContents() {
        Main game = GameFixture.game();
        BlockPos pos = new BlockPos(6002, 64, 0);
        // Flag 3 notifies neighbours and clients. Placing the jar block creates the block entity
        // read back on the next line.
        game.overworld.m_7731_(pos, Block_Auto_Register.JAR.get().m_49966_(), 3);
        JarBlockEntity jar = (JarBlockEntity) game.overworld.m_7702_(pos);
        ItemStack filled = GameFixture.stack("warded_jar");
        // Stone is stored as the jar item's contents, with an empty extra tag.
        Jar_Util.set_Tag_of_Jar_Item(filled, Blocks.STONE.m_49966_(), new CompoundTag());
        jar.setItem(filled);

        // The game's block-entity dispatcher must return the mod's jar renderer for this entity.
        var renderer = Minecraft.m_91087_().m_167982_().m_112265_(jar);
        assertTrue(renderer instanceof JarBlockEntityRenderer);
        renderer.m_6922_(jar, 0.0F, new PoseStack(), buffers(), 0xF000F0, 0);

        // The stone must be the newest block drawn.
        List<net.minecraft.world.level.block.state.BlockState> drawn = Minecraft.m_91087_().m_91289_().renderedBlocks();
        assertEquals(Blocks.STONE.m_49966_(), drawn.get(drawn.size() - 1));
        List<ItemStack> items = Minecraft.m_91087_().m_91291_().renderedItems();
        // The filled jar must be the second-newest item drawn, because one more item is drawn
        // after it.
        assertEquals(filled.m_41720_(), items.get(items.size() - 2).m_41720_());
    }
}
