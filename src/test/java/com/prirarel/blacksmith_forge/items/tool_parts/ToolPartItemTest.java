/*
 * Checks the registered part and mold items against the shape enum, and reads a part's name and
 * tooltip once it is crafted from a mold. tooltip gathers the lines an item adds in normal view
 * and turns them into plain strings, which the tests search for expected text.
 */
package com.prirarel.blacksmith_forge.items.tool_parts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.molds.Mold;
import com.prirarel.blacksmith_forge.items.molds.ToolCraftingTest;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** A part and a mold item for every shape; the part's material lives in its NBT. */
class ToolPartItemTest {

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Lines are appended in the item's own order; the tests only check that lines are present,
        // not where they stand.
        stack.m_41720_().m_7373_(stack, GameFixture.game().overworld, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void everyShapeHasAPartAndAMoldWhoseDefaultStackCarriesTheShapesMaterial() {
        // Called first so the game fixture is in place before any item is looked up by name.
        GameFixture.game();
        for (ToolPartShapes shape : ToolPartShapes.values()) {
            Tool_Part part = (Tool_Part) GameFixture.item(shape.getPartName());
            assertSame(shape, part.getShape());
            assertSame(shape, ((Mold) GameFixture.item(shape.getMoldName())).getShape());
            ItemStack stack = part.m_7968_();
            // The default stack's material sits in the "toolParts" tag under TOOLPARTMATERIAL_0
            // and must equal the shape's default material name.
            assertEquals(shape.getDefaultMaterial().getName(), stack.m_41783_().m_128469_("toolParts").m_128461_("TOOLPARTMATERIAL_0"));
            assertEquals(Rarity.UNCOMMON, part.m_41460_(stack));
        }
        ItemStack mold = GameFixture.stack("parts/hammerhead_mold");
        assertEquals("Hammerhead Mold", mold.m_41786_().getString());
        // The mold's tooltip shows how much material the shape needs, 4 for the hammerhead; the
        // whole list becomes the failure message.
        assertTrue(tooltip(mold).contains("crafting material amount: 4"), tooltip(mold).toString());
    }

    @Test
    void aMoldedPartShowsItsMaterialAndStats() {
        ItemStack head = ToolCraftingTest.part("pickaxe_head", Example_Materials.OBSIDIAN);
        assertEquals("Obsidian Pickaxe Head", head.m_41786_().getString());
        List<String> lines = tooltip(head);
        assertTrue(lines.contains("Toolpartmaterial obsidian"), lines.toString());
        // The stat lines carry § colour codes and a two-space indent, so they are matched exactly
        // as the tooltip builds them.
        assertTrue(lines.containsAll(List.of("  §fMining Speed: §210", "  §fMining Level: §24", "  §fDamage: §24",
                "  §fDurability: §21800", "  §fEnchantability: §23")), lines.toString());
    }
}
