/*
 * Checks that a pickaxe's colours come from its part materials, both in the rendered model layers
 * and in the tooltip lines. pickaxe() builds the tool on the shared fixture game. The render test
 * then reads colours back from the vertices that BufferBuilder records. The Morse test samples
 * MorseFloat tables through ColorAnimator, and the pulse test samples ModItemColor, each at the
 * current moment.
 */
package com.prirarel.blacksmith_forge.visual;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.item.ColorAnimator;
import com.prirarel.blacksmith_forge.visual.item.MorseFloat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** The item tint of each part (a layer of the item model) comes from its material (pulsing woods, NIHILUM Morse blink, /rainbow). */
class PartTintTest {

    /**
     * Parts are added head, handle, binding, all at index 0, matching the model's layer order that
     * the render test relies on.
     */
    private static ItemStack pickaxe(Example_Materials head, Example_Materials handle, Example_Materials binding) {
        GameFixture.game();
        ItemStack stack = GameFixture.stack("tools/pickaxe");
        Mod_Item item = (Mod_Item) stack.m_41720_();
        item.addToolPart(stack, ToolPartShapes.PICKAXE_HEAD, head, 0);
        item.addToolPart(stack, ToolPartShapes.HANDLE, handle, 0);
        item.addToolPart(stack, ToolPartShapes.BINDING, binding, 0);
        return stack;
    }

    @Test
    void eachLayerOfTheItemModelTakesItsPartsMaterialColour() {
        // /rainbow fixes the colour RAINBOWIUM draws in, so the binding quad can be compared with
        // 0x123456 exactly instead of a moving colour.
        GameFixture.game().command("/rainbow 123456");
        ItemStack stack = pickaxe(Example_Materials.IRON, Example_Materials.NIHILUM, Example_Materials.RAINBOWIUM);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource(new BufferBuilder(), Map.of());
        // 0xF000F0 is full block and sky light; overlay and seed are 0.
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.GUI, 0xF000F0, 0, new PoseStack(), buffers,
                GameFixture.game().overworld, 0);
        // the shipped model's three layers, a quad each: head, handle, binding
        List<BufferBuilder.Vertex> quads = buffers.buffer(RenderType.m_110463_()).vertices();
        // Three quads of four vertices each: vertices 0 to 3 are the head, 4 to 7 the handle and 8
        // to 11 the binding.
        assertEquals(12, quads.size());
        assertEquals(0x828282, rgb(quads.get(0)));
        assertEquals(0x123456, rgb(quads.get(8)));
        // NIHILUM is its colour 0xDB8FFF dimmed by the Morse brightness (0..1) of this moment
        int nihilum = rgb(quads.get(4));
        // NIHILUM's blue is 0xFF, so the blue read back divided by 255 is the Morse level. For
        // example, blue 128 gives level 0.502, so red must be near 219 × 0.502 ≈ 110 and green
        // near 143 × 0.502 ≈ 72, each within 1.5 to allow for rounding.
        double level = (nihilum & 0xFF) / 255.0;
        assertEquals(0xDB * level, nihilum >> 16, 1.5);
        assertEquals(0x8F * level, nihilum >> 8 & 0xFF, 1.5);
    }

    /**
     * Packs a vertex colour as 0xRRGGBB with alpha dropped, so it compares directly with material
     * colours.
     */
    private static int rgb(BufferBuilder.Vertex v) {
        return v.red() << 16 | v.green() << 8 | v.blue();
    }

    @Test
    void morseBlinkAndWoodPulse() {
        // The expected table has a lit entry per dot, three per dash, one dark entry between
        // signals, three between letters and seven at the end: 5 + 3 + 11 + 3 + 5 + 7 = 34
        // entries.
        float[] sos = MorseFloat.toFloatArray("sos");
        assertArrayEquals(new float[] {1, 0, 1, 0, 1, 0, 0, 0, 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1, 0, 0, 0, 1, 0, 1, 0, 1,
                0, 0, 0, 0, 0, 0, 0}, sos);
        // Case, doubled or edge spaces and a character such as '?' must not change the table.
        assertArrayEquals(MorseFloat.toFloatArray("E E"), MorseFloat.toFloatArray(" e  e? "));
        // one entry per 220 ms, blended linearly towards the next, looping over the table
        assertEquals(0.5, ColorAnimator.sampleLinear(110, sos), 1e-9);
        // 34 × 220 = 7480 ms wraps back to the start, and 440 more lands exactly on entry 2, whose
        // value is 1.
        assertEquals(1.0, ColorAnimator.sampleLinear(sos.length * 220L + 440, sos), 1e-9);
        // woods pulse between 0.7 and 1.7 times their colour (1.5 wider on armor), clamped to 255
        int blood = ModItemColor.BLOODWOOD.color();
        // Bloodwood's red base 0x8B (139) must lie within (int)(139 × 0.7) = 97 and (int)(139 ×
        // 1.7) = 236, while green and blue stay 0.
        assertTrue((blood >> 16) >= (int) (0x8B * 0.7) && (blood >> 16) <= (int) (0x8B * 1.7), Integer.toHexString(blood));
        assertEquals(0, blood & 0xFFFF);
        // Emerald's armour green has base 0xFF, so the pulse can only be cut off at the top. The
        // lower bound is (int)(255 × 0.45) = 114.
        int emerald = ModItemColor.EMERALD.armorColor() >> 8 & 0xFF;
        assertTrue(emerald >= (int) (0xFF * 0.45) && emerald <= 0xFF, Integer.toHexString(emerald));
    }

    @Test
    void partLinesOfTheTooltipAreRedWithTheMaterialInItsColour() {
        ItemStack stack = pickaxe(Example_Materials.IRON, Example_Materials.WOOD, Example_Materials.GOLD);
        List<Component> tooltip = new ArrayList<>();
        // The item appends its lines to the list. orElseThrow fails the test when no line starts
        // with "Pickaxe Head".
        stack.m_41720_().m_7373_(stack, GameFixture.game().overworld, tooltip, TooltipFlag.NORMAL);
        Component head = tooltip.stream().filter(c -> c.getString().startsWith("Pickaxe Head")).findFirst().orElseThrow();
        // The part line itself must be red, while its first sibling (the material name) carries
        // iron's colour 0x828282.
        assertEquals(TextColor.m_131270_(ChatFormatting.RED), head.m_7383_().m_131135_());
        assertEquals(TextColor.m_131266_(0x828282), head.m_7360_().get(0).m_7383_().m_131135_());
    }
}
