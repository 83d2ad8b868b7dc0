package com.prirarel.blacksmith_forge.visual.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** V3: the jar and sapling items are drawn by their custom item renderers. */
class JarItemRenderTest {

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
        Jar_Util.set_Tag_of_Jar_Item(jar, Blocks.STONE.m_49966_(), new CompoundTag());

        drawInGui(jar);

        List<net.minecraft.world.level.block.state.BlockState> blocks = mc.m_91289_().renderedBlocks();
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
        Mob_Jar.Mob_2_Jar(jar, blizzard);
        RenderType layer = RenderType.entityCutoutNoCull(blizzard.getTextureLocation());

        List<BufferBuilder.Vertex> inJar = drawInGui(jar).buffer(layer).vertices();

        MultiBufferSource.BufferSource plain = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
        Minecraft.m_91087_().m_91290_().m_114382_(blizzard).m_7392_(blizzard, 0, 0, new PoseStack(), plain, 0xF000F0);
        BufferBuilder.Vertex free = plain.buffer(layer).vertices().get(0);
        // centred on the jar's floor (the item is drawn around its centre) and scaled by 1 / max(1.4 width, 0.8 height)
        float size = Math.max(blizzard.m_20205_() * 1.4F, blizzard.m_20206_() * 0.8F);
        assertEquals(plain.buffer(layer).vertices().size(), inJar.size());
        assertEquals(free.x() / size, inJar.get(0).x(), 1e-5);
        assertEquals(-0.42 + free.y() / size, inJar.get(0).y(), 1e-5);

        RenderType tree = RenderType.entityCutoutNoCull(Blood_Tree_Renderer.textureLocation);
        assertEquals(17 * 24, drawInGui(GameFixture.stack("blood_tree_sapling")).buffer(tree).vertices().size());
    }
}
