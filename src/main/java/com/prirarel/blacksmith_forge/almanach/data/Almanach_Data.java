/*
 * Supplies the almanach's content: the material and mold lists, recipe lists, help and repair
 * pages, hover texts, a random material and slot layouts. Recipes are read by key from
 * CustomShapelessRecipe.REGISTERED_RECIPES. get_1_Recipe is the shared step that turns one key
 * into a list with the result stack at index 0 and one stack per ingredient after it. get_Recipes,
 * get_Recipe_By_Name, getHelpTexts and getRepair all build on it. Page lists mix String entries
 * with List<ItemStack> recipe entries, so a renderer must check each entry's type. makeGrid stands
 * apart and computes slot rectangles for a given area.
 */
package com.prirarel.blacksmith_forge.almanach.data;

import com.google.gson.JsonElement;
import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.a_tools.Mattock_Mod;
import com.prirarel.blacksmith_forge.almanach.AL_DATA;
import com.prirarel.blacksmith_forge.almanach.Grid_Slot;
import com.prirarel.blacksmith_forge.armor.Mod_Armor;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.items.molds.CustomShapelessRecipe;
import com.prirarel.blacksmith_forge.items.molds.Mold;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Almanach_Data implements AL_DATA
{

    @Override
    public List<Example_Materials> get_Materials()
    {
        // Returns every enum constant in declaration order, as the unmodifiable list that
        // Stream.toList gives.
        return Arrays.stream(Example_Materials.values()).toList();
    }

    @Override
    public List<Mold> get_Molds()
    {
        List<Mold> molds = new ArrayList<>();
        // Scans every entry of the auto-register map and keeps those whose item is a Mold, in the
        // map's iteration order. It calls get() on each entry, so the items must already be
        // registered.
        for (RegistryObject<Item> item: Item_Auto_Register.REGISTRY_OBJECT_MAP.values())
        {
            if (item.get() instanceof Mold)
            {
                molds.add((Mold) item.get());
            }
        }
        return molds;
    }

    @Override
    public List<ItemStack> get_1_Recipe(String registername)
    {


        // The name must be a registered key. An unknown name leaves recipe null, and the next
        // statement then throws a NullPointerException.
        CustomShapelessRecipe recipe = CustomShapelessRecipe.REGISTERED_RECIPES.get(registername);

        // Each ingredient contributes only the first stack of its m_43908_ array, passed through
        // m_41777_, so an ingredient that accepts several items shows just one; an empty array
        // would throw at stacks[0]. The list is wrapped in an ArrayList because Stream.toList is
        // unmodifiable and the result is inserted next.
        List<ItemStack> ings = new ArrayList<>(recipe.m_7527_().stream().map(Ingredient::m_43908_).
                map(stacks -> stacks[0].m_41777_()).
                toList());

        // Drawer_Impl.drawListInGridSlot and draw_Tooltip read index 0 as the result and the rest
        // as up to nine grid inputs.
        ings.add(0, recipe.resultStack.m_41777_()); // position 0 must be the result.

        return ings;
    }

    @Override
    public List<String> get_Hover_Texts_Intro()
    {
        // Holds three entries at indices 0 to 2. Each add appends, since the index equals the
        // current size.
        List<String> hoverTexts = new ArrayList<>();

        hoverTexts.add(0, "The stats of the tool are determined by the parts used to craft it." +
                "Stats affect durability, mining speed, attack damage, and enchantability." +
                "You can see the stats of every material in the Materials tab.");

        hoverTexts.add(1, "To craft a Part, combine a Mold with the desired Material in the crafting grid.");
        hoverTexts.add(2, "You can get your first molds by clicking on a mold in the Molds tab.");
        return hoverTexts;
    }

    @Override
    public List<Object> getHelpTexts()
    {
        // The list mixes String lines with List<ItemStack> recipes, and Drawer_Impl dispatches on
        // the data type of each.
        List<Object> helpTexts = new ArrayList<>();
        helpTexts.add(0, "  Craft Tool-Parts to make a tool!");
        helpTexts.add(1, "  Combine Mold and Material to craft a Tool-Part");
        helpTexts.add(2, "  Click the other TABS for more info");
        helpTexts.add(2, "  Click on a mold to get started crafting your first tool part!");

        // Every name must be a registered recipe key, because get_1_Recipe fails on unknown keys.
        String[] recipe_Names = {"blacksmith_forge:tools/pickaxe",
                "blacksmith_forge:parts/pickaxe_head_gold",
                "blacksmith_forge:parts/binding_copper",
                "blacksmith_forge:parts/handle_gold",
                "blacksmith_forge:parts/axe_head_iron"};
        for (String recipeFile : recipe_Names) {
            List<ItemStack> items = get_1_Recipe(recipeFile);
            helpTexts.add(items);
        }

        return helpTexts;
    }

    @Override
    public List<List<ItemStack>> get_Recipes(int i)
    {
        List<List<ItemStack>> recipes = new ArrayList<>();

        // Only keys containing "tools" are considered. When i == 1 it keeps those whose result
        // item is a Mod_Armor, and any other i keeps the rest. The order follows the key set's
        // iteration order.
        for (String name: CustomShapelessRecipe.REGISTERED_RECIPES.keySet())
        {
            if (!name.contains("tools")) {
                continue;
            }
            CustomShapelessRecipe recipe = CustomShapelessRecipe.REGISTERED_RECIPES.get(name);

            if (i == 1)
            {
                if (recipe.resultStack.m_41720_() instanceof Mod_Armor)
                {
                    recipes.add(get_1_Recipe(name));
                }
            } else {
                if (!(recipe.resultStack.m_41720_() instanceof Mod_Armor))
                {
                    recipes.add(get_1_Recipe(name));
                }
            }
        }

        return recipes;
    }

    @Override
    public List<ItemStack> get_Recipe_By_Name(ItemStack resultStack) {
        String name = resultStack.m_41720_().toString();
        System.out.println("official name " + name);
        // The first key that contains the item's toString() text and whose recipe yields the same
        // Item wins. If no key matches, this empty list is returned.
        List<ItemStack> recipe = new ArrayList<>();
        for (String name2: CustomShapelessRecipe.REGISTERED_RECIPES.keySet())
        {
            if (name2.contains(name)){
                System.out.println("name2 contains name: " + name2);
                CustomShapelessRecipe recipe2 = CustomShapelessRecipe.REGISTERED_RECIPES.get(name2);

                if (recipe2.resultStack.m_41720_().equals(resultStack.m_41720_())) {
                    System.out.println("recipe2 resultStack.getItem().equals(resultStack.getItem())");

                    // A tool part also carries a material, so a material-specific key is tried
                    // first: a name "x" with material name "iron" gives "blacksmith_forge:x_iron".
                    // If that key is not registered, the matched key name2 is used instead.
                    if (resultStack.m_41720_() instanceof Tool_Part toolPart)
                    {
                        String material_Name = toolPart.getMaterial(resultStack).getName();
                        System.out.println("material_Name: " + material_Name);
                        String recipe_Name = "blacksmith_forge:" + name + "_" + material_Name;
                        System.out.println("recipe_Name: " + recipe_Name);

                        if (CustomShapelessRecipe.REGISTERED_RECIPES.containsKey(recipe_Name))
                        {
                            System.out.println("recipe_Name: " + recipe_Name + " exists");
                            return get_1_Recipe(recipe_Name);
                        }
                    }
                    return get_1_Recipe(name2);
                }
            }
        }
        return recipe;
    }

    @Override
    public List<Object> getRepair()
    {
        // Both keys must be registered. Each list has the result at index 0 and the inputs after
        // it.
        List<ItemStack> o0 = get_1_Recipe( "blacksmith_forge:replacements/pickaxe_pickaxe_head");
        List<ItemStack> o1 = get_1_Recipe( "blacksmith_forge:replacements/plate_chest_armor_plate");

        // The mattock stack is damaged by 100 through damage_Mod_Item before it goes into the
        // third example.
        ItemStack mattock = Mod_Items.mattock.m_7968_();
        ((Mattock_Mod)mattock.m_41720_()).damage_Mod_Item(mattock, 100);


        // peek runs only when toList consumes the stream, so every Equipment stack in o0 gets the
        // enchantment at level 1 at that point. The stacks are changed in place, so o0 holds the
        // same enchanted objects.
        List<ItemStack> recipe0 =
                o0.stream().peek(
                        item ->
                        {
                            if (item.m_41720_() instanceof Equipment)
                            {
                                item.m_41663_(Enchantments.f_44955_, 1);
                            }
                        }
                ).toList();

        // Applies the same enchanting step to the armor-plate example.
        List<ItemStack> recipe1 =
                o1.stream().peek(
                                item ->
                                {
                                    if (item.m_41720_() instanceof Equipment)
                                    {
                                        item.m_41663_(Enchantments.f_44955_, 1);
                                    }
                                }
                        ).toList();



        // Builds the third example in the get_1_Recipe layout by hand. The damaged mattock is the
        // result, a stack from m_41777_ on it is the first input, and the crafting item of its
        // axe-head material is the second input.
        List<ItemStack> recipe2 = new ArrayList<>();
        recipe2.add(mattock);
        recipe2.add(mattock.m_41777_());
        recipe2.add(((Mattock_Mod)mattock.m_41720_()).get_Part_Material(mattock, ToolPartShapes.AXE_HEAD).getCraftingItem().m_7968_());

        // make mutable copies
        recipe0 = new ArrayList<>(recipe0);
        recipe1 = new ArrayList<>(recipe1);


        // The four strings come first and the three recipe lists after. List.of makes the outer
        // list unmodifiable and rejects null elements.
        return List.of(
                "  Craft a Tool with the Material of its head to repair it!",
                "  Craft a Tool with a new Part to replace the part! ",
                "  Your enchantments remain untouched!",
                "  (The position of the part determines which part will be replaced if there are more parts of the same type)",
                recipe0,
                recipe1,
                recipe2
        );
    }

    @Override
    public void getItem(JsonElement ingredientElement, List<Item> recipe)
    {
        // Expects an object whose string "item" field holds a resource location. A missing field
        // makes get return null, and getAsString then throws. The looked-up item is appended to
        // the caller's list.
        String name = ingredientElement.getAsJsonObject().get("item").getAsString();
        Item ingredientItem = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(name));
        recipe.add(ingredientItem);
    }

    @Override
    public Example_Materials random_Material()
    {
        // Each constant is equally likely. Math.random lies in [0, 1), so the floored product
        // already falls from 0 to length minus 1, the range the clamp below keeps.
        int i = (int) (Math.random() * Example_Materials.values().length);
        // clamp to a valid index
        i = Math.min(i, Example_Materials.values().length - 1);
        return Example_Materials.values()[i];
    }

    @Override
    public Grid_Slot[][] makeGrid(int width, int height, int slotCount, int leftBorder, int rightBorder, int topBorder, int bottomBorder)
    {

        // something like this: width = left_border + (columns * sector_width) + right_border;

        int columns = 1;
        // Starts at one slot. A slotCount of zero or less skips the growth loop and yields a
        // single 1x1 grid.
        int rows = 1;
        // The grid grows one column or one row at a time until it holds slotCount slots. A column is added
        // while slots are wider than tall, otherwise a row, which keeps slots near square. A
        // rightBorder of -1 forces rows only. Example: 200x100 with zero borders and slotCount = 3 gives 2
        // columns, then 2 rows.
        while (columns * rows < slotCount)
        {
            int slotWidth = (width - (leftBorder + rightBorder)) / columns;
            int slotHeight = (height - (topBorder + bottomBorder)) / rows;
            if (slotWidth > slotHeight && rightBorder != -1)
            {
                columns++;
            }
            else
            {
                rows++;
            }
        }
        // go back while the grid still fits slotCount slots, keeping at least one column and one row
        while (columns > 1 && (columns - 1) * rows >= slotCount)
        {
            // Growth stops as soon as the count is reached, but the other dimension may then be
            // larger than needed. For example, 300x100 with zero borders and slotCount 4 grows to
            // 3 columns and 2 rows, and columns then drop to 2, giving 2x2. Columns are trimmed
            // before rows.
            columns--;
        }
        while (rows > 1 && columns * (rows - 1) >= slotCount)
        {
            rows--;
        }

        // build the slots
        Grid_Slot[][] grids = new Grid_Slot[columns][rows];

        // Slot sizes use integer division, so leftover pixels stay at the right and bottom edges.
        // For example, 205 pixels over 2 columns with zero borders gives 102-pixel slots.
        int slotWidth = (width - (leftBorder + rightBorder)) / columns;
        int slotHeight = (height - (topBorder + bottomBorder)) / rows;

        for (int i = 0; i < columns; i++)
        {
            for (int j = 0; j < rows; j++)
            {
                // Slots tile the inner area edge to edge. Centers add slotWidth / 2, also integer,
                // so an odd width puts the center half a pixel left of exact.
                int centerX = leftBorder + i * slotWidth + slotWidth / 2;
                int centerY = topBorder + j * slotHeight + slotHeight / 2;
                int topLeftX = leftBorder + i * slotWidth;
                int topLeftY = topBorder + j * slotHeight;
                int bottomRightX = leftBorder + (i + 1) * slotWidth;
                int bottomRightY = topBorder + (j + 1) * slotHeight;
                // The array is indexed [column][row], unlike the row-major input cells in
                // Drawer_Impl.drawInputSlots.
                grids[i][j] = new Grid_Slot(
                        centerX, centerY,
                        topLeftX, topLeftY,
                        bottomRightX, bottomRightY,
                        bottomRightX - topLeftX, bottomRightY - topLeftY);
                // idx counts column-major: in a 2x2 grid, slot [1][0] gets 1 * 2 + 0 = 2 and slot
                // [0][1] gets 1.
                grids[i][j].put("idx", i * rows + j);
            }
        }

        return grids;
    }

    @Override
    public List<String> getRepair_Hover_Texts()
    {
        // Returns four entries, and the last is an empty string.
        return List.of(
                "For example if you have a pickaxe with an emerald head and an iron handle, you can repair it by crafting it with a emerald." +
                        "or if you have a chestplate with an iron plate and a diamond plate, you can repair it by crafting it with a diamond or an iron ingot.",
                "For example to replace the head of a pickaxe, craft it with a new pickaxe head." +
                        "or to replace one of the plates of a plate armor item, craft it with a new plate.",

                "Bot repairing and replacing will keep your enchantments!","");
    }

}
