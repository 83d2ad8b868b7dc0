/*
 * Builds 3 by 3 crafting grids, finds the first matching crafting recipe in the running server's
 * recipe manager and assembles its result. The helpers chain: molded lays out a mold and its
 * material, grid fills slots in row order, recipe looks up the match and craft assembles it. part
 * and ironPickaxe feed crafted parts back into craft. The tests read materials back from a tool's
 * NBT by part shape and index, and cover part making, tool assembly, part swaps, repairs and grids
 * that match nothing.
 */
package com.prirarel.blacksmith_forge.items.molds;

import static com.prirarel.blacksmith_forge.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.almanach.Blacksmiths_Almanach;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;
import java.util.Optional;
import net.minecraft.client.main.Main;
import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import org.junit.jupiter.api.Test;

/** The crafting grid matched and assembled through the mod's recipes loaded from its data. */
public class ToolCraftingTest {

    /** A 3x3 grid filled row by row (null leaves a slot empty). */
    static CraftingContainer grid(ItemStack... stacks) {
        Main game = GameFixture.game();
        // A fresh menu on the player's inventory backs the grid; stack i goes into slot i, which
        // sits at row i / 3 and column i % 3, so slot 4 is the centre.
        CraftingContainer grid = new CraftingContainer(new CraftingMenu(0, game.player.m_150109_()), 3, 3);
        for (int i = 0; i < stacks.length; i++) {
            grid.m_6836_(i, stacks[i] == null ? ItemStack.f_41583_ : stacks[i]);
        }
        return grid;
    }

    static Optional<CraftingRecipe> recipe(CraftingContainer grid) {
        Main game = GameFixture.game();
        // Returns the first crafting recipe that matches the grid, or empty when none does.
        return game.server.m_129894_().m_44015_(RecipeType.f_44107_, grid, game.overworld);
    }

    /** What the crafting result slot shows for these stacks (EMPTY when no recipe matches). */
    public static ItemStack craft(ItemStack... stacks) {
        CraftingContainer grid = grid(stacks);
        return recipe(grid).map(r -> r.m_5874_(grid, null)).orElse(ItemStack.f_41583_);
    }

    public static ItemStack part(String shape, Example_Materials material) {
        // A part is one craft of its mold plus its material, so a part craft that fails gives
        // EMPTY, and that EMPTY flows into any later craft.
        return craft(molded(shape, material));
    }

    /** A part's mold followed by as many of the material's items as the shape needs. */
    static ItemStack[] molded(String shape, Example_Materials material) {
        // The shape name is upper-cased to find the enum constant, so "pickaxe_head" finds
        // PICKAXE_HEAD; a name with no constant makes valueOf throw.
        int n = ToolPartShapes.valueOf(shape.toUpperCase()).getMaterial_Amount();
        // One slot for the mold plus n for the material; the hammerhead's 4 gives an array of 5
        // filling slots 0 to 4.
        ItemStack[] grid = new ItemStack[n + 1];
        grid[0] = stack("parts/" + shape + "_mold");
        for (int i = 1; i <= n; i++) {
            grid[i] = new ItemStack(material.getCraftingItem());
        }
        return grid;
    }

    /** A pickaxe crafted from an iron head, a birch handle and an iron binding. */
    public static ItemStack ironPickaxe() {
        // Head, handle and binding go in slots 0, 1 and 2, the top row.
        return craft(part("pickaxe_head", Example_Materials.IRON), part("handle", Example_Materials.BIRCH),
                part("binding", Example_Materials.IRON));
    }

    static Example_Materials material(ItemStack stack, ToolPartShapes shape, int index) {
        // index counts the parts of that one shape in grid order, starting at 0.
        return Mod_Item.readFromNBT(stack, shape.name(), index, false);
    }

    @Test
    void moldAndMaterialsGiveThePartAndTheMoldComesBack() {
        CraftingContainer grid = grid(molded("pickaxe_head", Example_Materials.IRON));
        CraftingRecipe recipe = recipe(grid).orElseThrow();
        ItemStack head = recipe.m_5874_(grid, null);
        assertSame(GameFixture.item("parts/pickaxe_head"), head.m_41720_());
        assertEquals(Example_Materials.IRON, ((Tool_Part) head.m_41720_()).getMaterial(head));
        // After the craft, slot 0 holds the mold again, while slots 1 and 3, two of the three
        // ingot slots in a mold-plus-three-ingots grid, are empty.
        NonNullList<ItemStack> left = GameFixture.game().server.m_129894_().m_44069_(RecipeType.f_44107_, grid, GameFixture.game().overworld);
        assertSame(GameFixture.item("parts/pickaxe_head_mold"), left.get(0).m_41720_());
        assertTrue(left.get(1).m_41619_() && left.get(3).m_41619_());
        // any material of the shape's tag, the planks of the wood kinds included
        assertEquals(Example_Materials.BIRCH, ((Tool_Part) part("handle", Example_Materials.BIRCH).m_41720_()).getMaterial(part("handle", Example_Materials.BIRCH)));
    }

    @Test
    void gridsThatMatchNothing() {
        ItemStack[] twoIngots = {stack("parts/pickaxe_head_mold"), new ItemStack(Items.f_42416_), new ItemStack(Items.f_42416_)};
        // The mold with only two of the three ingots the head takes.
        assertTrue(craft(twoIngots).m_41619_(), "one ingot short of a pickaxe head");
        // leather is not a tool-head material
        assertTrue(craft(molded("pickaxe_head", Example_Materials.LEATHER)).m_41619_());
        assertTrue(craft(new ItemStack(Items.f_42398_), new ItemStack(Items.f_42416_)).m_41619_());
        // a pickaxe is missing its binding
        assertTrue(craft(part("pickaxe_head", Example_Materials.IRON), part("handle", Example_Materials.WOOD)).m_41619_());
    }

    @Test
    void partsAssembleIntoAToolWithEachPartsMaterial() {
        ItemStack pickaxe = ironPickaxe();
        assertSame(GameFixture.item("tools/pickaxe"), pickaxe.m_41720_());
        assertEquals(Example_Materials.IRON, material(pickaxe, ToolPartShapes.PICKAXE_HEAD, 0));
        assertEquals(Example_Materials.BIRCH, material(pickaxe, ToolPartShapes.HANDLE, 0));
        assertEquals(Example_Materials.IRON, material(pickaxe, ToolPartShapes.BINDING, 0));
        // two parts of one shape are numbered in grid order
        ItemStack blade = part("shuriken_blade", Example_Materials.DIAMOND);
        // Slots 0 to 3 hold the iron blade and then three diamond ones, with the binding in slot
        // 4, so blade index 0 is iron and index 3 is the last diamond one.
        ItemStack shuriken = craft(part("shuriken_blade", Example_Materials.IRON), blade, blade, blade, part("binding", Example_Materials.BONE));
        assertEquals(Example_Materials.IRON, material(shuriken, ToolPartShapes.SHURIKEN_BLADE, 0));
        assertEquals(Example_Materials.DIAMOND, material(shuriken, ToolPartShapes.SHURIKEN_BLADE, 3));
    }

    @Test
    void aToolAndOnePartGiveACopyWithThePartSwapped() {
        ItemStack pickaxe = ironPickaxe();
        // Tool in slot 0 and the new head in slot 1: the head is replaced and the birch handle is
        // carried over.
        ItemStack swapped = craft(pickaxe, part("pickaxe_head", Example_Materials.DIAMOND));
        assertEquals(Example_Materials.DIAMOND, material(swapped, ToolPartShapes.PICKAXE_HEAD, 0));
        assertEquals(Example_Materials.BIRCH, material(swapped, ToolPartShapes.HANDLE, 0));
        assertEquals(Example_Materials.IRON, material(pickaxe, ToolPartShapes.PICKAXE_HEAD, 0), "the grid's tool is left as it was");
    }

    @Test
    void theSlotOfTheNewPartChoosesWhichOfSeveralItReplaces() {
        ItemStack plate = part("armor_plate", Example_Materials.IRON);
        ItemStack binding = part("binding", Example_Materials.IRON);
        // Three plates in slots 0 to 2 and two bindings in slots 3 and 4.
        ItemStack chest = craft(plate, plate, plate, binding, binding);
        ItemStack gold = part("armor_plate", Example_Materials.GOLD);
        // The gold plate in slot 1 falls within the chest's three plates, so it replaces plate
        // index 1 and leaves index 0 iron.
        ItemStack second = craft(chest, gold);
        assertEquals(Example_Materials.GOLD, material(second, ToolPartShapes.ARMOR_PLATE, 1));
        assertEquals(Example_Materials.IRON, material(second, ToolPartShapes.ARMOR_PLATE, 0));
        // a slot past the shape's count replaces the first
        ItemStack first = craft(chest, null, null, null, null, null, gold);
        assertEquals(Example_Materials.GOLD, material(first, ToolPartShapes.ARMOR_PLATE, 0));
        assertEquals(Example_Materials.IRON, material(first, ToolPartShapes.ARMOR_PLATE, 1));
    }

    @Test
    void aDamagedToolAndOneOfItsRepairMaterialsGiveARepairedCopy() {
        ItemStack pickaxe = ironPickaxe();
        Equipment tool = (Equipment) pickaxe.m_41720_();
        assertEquals(250, tool.get_Max_Durability(pickaxe));
        // From 250 down by 200, to 50.
        tool.damage_Mod_Item(pickaxe, 200);
        // The repair adds 150: 50 + 150 = 200, while the pickaxe stack in the grid stays at 50.
        ItemStack repaired = craft(pickaxe, new ItemStack(Items.f_42416_));
        // by the best part shape's durability in that material: the head's 150 x 1
        assertEquals(200, tool.get_Durability(repaired));
        assertEquals(50, tool.get_Durability(pickaxe));
        assertEquals(Example_Materials.BIRCH, material(repaired, ToolPartShapes.HANDLE, 0));
        // A second repair would reach 200 + 150 = 350, so it stops at the maximum of 250.
        assertEquals(250, tool.get_Durability(craft(repaired, new ItemStack(Items.f_42416_))), "no more than full");
    }

    @Test
    void repairsThatAreNotRepairs() {
        ItemStack pickaxe = ironPickaxe();
        Equipment tool = (Equipment) pickaxe.m_41720_();
        tool.damage_Mod_Item(pickaxe, 200);
        // copper is none of its repairable parts' materials: the plain recipe result comes out, not this tool mended
        ItemStack wrong = craft(pickaxe, new ItemStack(Items.f_151052_));
        // No tag on the result shows it is the plain output; the message prints the tag if one is
        // there.
        assertFalse(wrong.m_41782_(), String.valueOf(wrong.m_41783_()));
        // an item besides the tool and its material spoils the repair, wherever it lies
        assertTrue(craft(new ItemStack(Items.f_42398_), pickaxe, new ItemStack(Items.f_42416_)).m_41619_());
        assertTrue(craft(pickaxe, new ItemStack(Items.f_42416_), new ItemStack(Items.f_42398_)).m_41619_());
        // so does an undamaged tool beside the damaged one
        assertTrue(craft(pickaxe, ironPickaxe(), new ItemStack(Items.f_42416_)).m_41619_());
    }

    @Test
    void theAlmanachRecipe() {
        // The first item in slot 0 and the second in slot 2, with slot 1 left empty, give the
        // almanach; the first item alone gives nothing.
        assertTrue(craft(new ItemStack(Items.f_42398_), null, new ItemStack(Items.f_42516_)).m_41720_() instanceof Blacksmiths_Almanach);
        assertTrue(craft(new ItemStack(Items.f_42398_)).m_41619_());
    }
}
