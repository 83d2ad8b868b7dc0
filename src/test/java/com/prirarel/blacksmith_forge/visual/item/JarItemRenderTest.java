/*
 * Checks the jar, sapling and older item renderers by drawing stacks in the GUI context. The
 * output is compared with plain entity draws, with the game's own quad drawing, and with the
 * newest entries of the logs that the block and item renderers keep. drawInGui() sends a stack
 * through the game's item renderer into a fresh buffer source. The last test builds a
 * Mod_Item_Renderer from the running game's parts, then calls get() and NewCustomAdapter directly.
 */
package com.prirarel.blacksmith_forge.visual.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Blizzard;
import com.prirarel.blacksmith_forge.items.jar.Jar_Util;
import com.prirarel.blacksmith_forge.items.jar.Mob_Jar;
import com.prirarel.blacksmith_forge.visual.entity.Blood_Tree_Renderer;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The jar and sapling items are drawn by their custom item renderers. */
class JarItemRenderTest {

    /**
     * Drawn with the fixture's overworld as the level, full light 0xF000F0 and seed 0.
     */
    private static MultiBufferSource.BufferSource drawInGui(ItemStack stack) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.GUI, 0xF000F0, 0, new PoseStack(), buffers,
                GameFixture.game().overworld, 0);
        return buffers;
    }

    @Test
    void jarHoldingStoneDrawsTheStoneThenTheJar() {
        GameFixture.game();
        Minecraft mc = Minecraft.m_91087_();
        ItemStack jar = GameFixture.stack("warded_jar");
        // Stone is stored as the jar's contents, with an empty extra tag.
        Jar_Util.set_Tag_of_Jar_Item(jar, Blocks.STONE.m_49966_(), new CompoundTag());

        drawInGui(jar);

        List<net.minecraft.world.level.block.state.BlockState> blocks = mc.m_91289_().renderedBlocks();
        // The contents are drawn as a block first. The stack itself must then be the second-newest
        // item and the empty base jar the newest, drawn over it.
        assertEquals(Blocks.STONE.m_49966_(), blocks.get(blocks.size() - 1));
        List<ItemStack> items = mc.m_91291_().renderedItems();
        assertEquals(jar, items.get(items.size() - 2));
        assertEquals(GameFixture.item("base_jar"), items.get(items.size() - 1).m_41720_());
    }

    @Test
    void jarHoldingAMobDrawsItShrunkToTheJarAndTheSaplingDrawsTheTree() {
        Main game = GameFixture.game();
        Blizzard blizzard = Entity_Init.BLIZZARD.get().m_20615_(game.overworld);
        ItemStack jar = GameFixture.stack("warded_jar");
        // Stores the blizzard in the jar stack so its renderer draws the mob.
        Mob_Jar.Mob_2_Jar(jar, blizzard);
        // Both draws are read from the blizzard texture's cutout layer so they compare like for
        // like.
        RenderType layer = RenderType.entityCutoutNoCull(blizzard.getTextureLocation());

        List<BufferBuilder.Vertex> inJar = drawInGui(jar).buffer(layer).vertices();

        MultiBufferSource.BufferSource plain = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
        // The same mob drawn by its own renderer with no transform is the reference for the in-jar
        // positions.
        Minecraft.m_91087_().m_91290_().m_114382_(blizzard).m_7392_(blizzard, 0, 0, new PoseStack(), plain, 0xF000F0);
        BufferBuilder.Vertex free = plain.buffer(layer).vertices().get(0);
        // centred on the jar's floor (the item is drawn around its centre) and scaled by 1 / max(1.4 width, 0.8 height)
        float size = Math.max(blizzard.m_20205_() * 1.4F, blizzard.m_20206_() * 0.8F);
        // The vertex count must match: the jar draws the whole mob, only moved and scaled.
        assertEquals(plain.buffer(layer).vertices().size(), inJar.size());
        assertEquals(free.x() / size, inJar.get(0).x(), 1e-5);
        // y is scaled and then shifted down by 0.42, while x is only scaled.
        assertEquals(-0.42 + free.y() / size, inJar.get(0).y(), 1e-5);

        RenderType tree = RenderType.entityCutoutNoCull(Blood_Tree_Renderer.textureLocation);
        // The sapling item must draw a whole tree: 17 boxes × 24 = 408 vertices.
        assertEquals(17 * 24, drawInGui(GameFixture.stack("blood_tree_sapling")).buffer(tree).vertices().size());
    }

    /** The older item renderer chain: NewCustomAdapter, RenderAdapter, Mod_Item_Renderer, Custom_Item_Renderer. */
    @Test
    void theOlderRendererChainDrawsPlainItemsAsTheGameAndAWandOfAnUnknownBlock() {
        GameFixture.game();
        Minecraft mc = Minecraft.m_91087_();
        ItemRenderer game = mc.m_91291_();
        // Built from the running game's item renderer, its models, item colours and block-entity
        // renderer, so its output can be compared with the game's own.
        Mod_Item_Renderer renderer = new Mod_Item_Renderer(game, mc, mc.f_90987_, mc.m_91304_(), mc.getItemColors(),
                game.getBlockEntityRenderer());
        // the base jar: a plain item whose one layer has tint index 0
        ItemStack jar = GameFixture.stack("base_jar");
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
        // This draw passes a null level, while drawInGui passes the overworld; the vertices must
        // still match.
        renderer.m_269128_(jar, ItemDisplayContext.GUI, 0xF000F0, 0, new PoseStack(), buffers, null, 0);
        assertEquals(drawInGui(jar).buffer(RenderType.m_110463_()).vertices(), buffers.buffer(RenderType.m_110463_()).vertices());
        // The jar's baked model is drawn once by the mod's renderer and once by the game's into
        // separate builders, and both vertex lists must be equal.
        BakedModel model = game.m_174264_(jar, null, null, 0);
        BufferBuilder ours = new BufferBuilder();
        BufferBuilder theGames = new BufferBuilder();
        renderer.m_115189_(model, jar, 0xF000F0, 0, new PoseStack(), ours);
        game.m_115189_(model, jar, 0xF000F0, 0, new PoseStack(), theGames);
        assertEquals(theGames.vertices(), ours.vertices());

        // a part's buffer source draws into the source it is given, from the first call on
        ItemStack head = GameFixture.stack("parts/pickaxe_head");
        MultiBufferSource.BufferSource first = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
        MultiBufferSource.BufferSource second = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
        // get() must wrap the given source, not return it unchanged.
        assertNotSame(first, renderer.get(head, first, 0));
        // A vertex written for the m_110463_ layer through the wrapper of the second source must
        // be found in that source's m_110496_ buffer. The first source must stay empty, so the
        // wrapper keeps nothing from the earlier call.
        renderer.get(head, second, 0).m_6299_(RenderType.m_110463_()).m_5483_(0, 0, 0).m_5752_();
        assertEquals(1, second.buffer(RenderType.m_110496_()).vertices().size());
        assertTrue(first.buffer(RenderType.m_110496_()).vertices().isEmpty());

        // a wand holding a block that no longer exists is drawn without it; one holding stone draws the stone
        ItemStack wand = GameFixture.stack("replacing_wand");
        CompoundTag removed = new CompoundTag();
        // The id names no registered block.
        removed.m_128359_("Name", "blacksmith_forge:removed_block");
        wand.m_41784_().m_128365_("blockstate", removed);
        // Counts the blocks drawn so far, so the check below looks at growth rather than the whole
        // log.
        int drawn = mc.m_91289_().renderedBlocks().size();
        NewCustomAdapter.instance().m_108829_(wand, ItemDisplayContext.GUI, new PoseStack(), buffers, 0xF000F0, 0);
        assertEquals(drawn, mc.m_91289_().renderedBlocks().size());
        // The same key holding stone's serialised state must draw stone.
        wand.m_41784_().m_128365_("blockstate", Blocks.STONE.m_49966_().toTag());
        NewCustomAdapter.instance().m_108829_(wand, ItemDisplayContext.GUI, new PoseStack(), buffers, 0xF000F0, 0);
        List<net.minecraft.world.level.block.state.BlockState> blocks = mc.m_91289_().renderedBlocks();
        assertEquals(Blocks.STONE.m_49966_(), blocks.get(blocks.size() - 1));
    }
}
