/*
 * Spawns one pigman, checks that it is a villager with a capitalised name, and saves it into a tag
 * that a second pigman with a different item then loads. Finally it draws the pigman with the
 * game's entity renderer and checks that the last item drawn is its profession item, rendered
 * through its model.
 */
package com.prirarel.blacksmith_forge.entities.villages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The pigman, a villager with a generated name and a profession item that its renderer puts in its hand. */
class PigmanTest {

    @Test
    void pigmanIsANamedVillagerDrawnWithItsProfessionItem() {
        var level = GameFixture.game().overworld;
        Pigman pigman = Entity_Init.PIGMAN.get().m_20615_(level);
        pigman.m_6027_(4900.5, 64, 0.5);
        assertTrue(pigman instanceof Villager);
        String name = pigman.m_7755_().getString();
        // A capital letter followed by lowercase letters, then optionally a space and anything
        // more. For example "Grunt" and "Grunt of the Hills" both match.
        assertTrue(name.matches("[A-Z][a-z]+( .+)?"), name);
        CompoundTag saved = new CompoundTag();
        pigman.m_20223_(saved);
        Pigman loaded;
        do { // pigmen get different tools, so a loaded one must take the saved tool back
            loaded = Entity_Init.PIGMAN.get().m_20615_(level);
        } while (loaded.getProfessionItem() == pigman.getProfessionItem());
        // Loading the tag must overwrite both the generated name and the differing item the fresh
        // pigman rolled.
        loaded.m_20258_(saved);
        assertEquals(name, loaded.m_7755_().getString(), "a loaded pigman keeps its name");
        assertTrue(pigman.getProfessionItem() instanceof Mod_Tool);
        assertEquals(pigman.getProfessionItem(), loaded.getProfessionItem(), "a loaded pigman keeps its item");

        Minecraft mc = Minecraft.m_91087_();
        // A buffer source with no fixed buffers, so every render type shares the single
        // BufferBuilder whose vertices are checked below.
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
        mc.m_91290_().m_114382_(pigman).m_7392_(pigman, 0.0F, 0.0F, new PoseStack(), buffers, 0xF000F0);
        // The last item the item renderer recorded must match the profession item, so the hand
        // item is drawn after everything else in the pigman's render.
        List<ItemStack> drawn = mc.m_91291_().renderedItems();
        assertTrue(drawn.get(drawn.size() - 1).m_150930_(pigman.getProfessionItem()));
        assertFalse(buffers.buffer(RenderType.m_110463_()).vertices().isEmpty(), "the tool is drawn through its model");
    }
}
