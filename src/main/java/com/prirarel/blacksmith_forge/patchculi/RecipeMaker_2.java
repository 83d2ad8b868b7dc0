/*
 * Builds a fixed, ordered list of example recipes once, when the class is initialized, and serves
 * them to Patchouli book pages as an IComponentProcessor. Each RecipeData pairs a result stack
 * with ingredient stacks, all looked up in Item_Auto_Register.REGISTRY_OBJECT_MAP, so those
 * registry entries must be resolvable before this class is first loaded. Patchouli's setup call
 * stores the page's "recipeId" number in id, and later process calls use id to pick a recipe and
 * answer per-key lookups. Keys "item1" to "item9" map to ingredient slots. Higher item numbers and
 * "iname" map to the result after CustomShapelessRecipe.apply_All runs over it.
 */
package com.prirarel.blacksmith_forge.patchculi;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.items.molds.CustomShapelessRecipe;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import vazkii.patchouli.api.IComponentProcessor;
import vazkii.patchouli.api.IVariable;
import vazkii.patchouli.api.IVariableProvider;

public class RecipeMaker_2 implements IComponentProcessor {
    //Contains all relevant recipes
    private static final List<RecipeData> RECIPES = createRecipes();

    //Id of active recipe
    private int id = 0;

    /**
     * Defines all recipes in the manual
     *
     * @return List of Recipes in the manual
     */
    private static List<RecipeData> createRecipes() {
        // Position in this list is the recipeId a book page uses: 0 is the stone pickaxe head
        // below, 1 the composite pickaxe, and so on, so inserting or reordering entries shifts the
        // recipe of every later page.
        List<RecipeData> recipes = new ArrayList<>();

//        Matrix 1 Example
        recipes.add(new RecipeData(
                getToolPart(ToolPartShapes.PICKAXE_HEAD, Example_Materials.STONE),
                List.of(
                        getItem("parts/pickaxe_head_mold"),
                        Items.f_42594_.m_7968_(),
                        Items.f_42594_.m_7968_(),
                        Items.f_42594_.m_7968_()

                )));

//        Composite recipe example
        recipes.add(new RecipeData(
                getItem("tools/pickaxe"),
                List.of(getToolPart(ToolPartShapes.PICKAXE_HEAD, Example_Materials.STONE),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.OAK),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.OAK)
                )));



        // Five inputs: four shuriken blades alternating IRON and BLOODWOOD, then a BLAZEROD
        // binding; this is recipeId 2.
        recipes.add(new RecipeData(
                getItem("tools/shuriken"),
                List.of(
                        getToolPart(ToolPartShapes.SHURIKEN_BLADE, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.SHURIKEN_BLADE, Example_Materials.BLOODWOOD),
                        getToolPart(ToolPartShapes.SHURIKEN_BLADE, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.SHURIKEN_BLADE, Example_Materials.BLOODWOOD),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.BLAZEROD)

                )));


        // An existing pickaxe stack is listed as an ingredient beside an IRON pickaxe head, so the
        // page shows whatever apply_All makes of a finished tool plus a new part.
        recipes.add(new RecipeData(
                getItem("tools/pickaxe"),
                List.of(
                        getItem("tools/pickaxe"),
                        getToolPart(ToolPartShapes.PICKAXE_HEAD, Example_Materials.IRON)
                )));




        //        Tool example
        recipes.add(new RecipeData(
                getItem("tools/pickaxe"),
                List.of(getToolPart(ToolPartShapes.PICKAXE_HEAD, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.BAMBOO)
                        )));



//        Tool Examples
        recipes.add(new RecipeData(
                getItem("tools/axe"),
                List.of(
                        getToolPart(ToolPartShapes.AXE_HEAD, Example_Materials.FLINT),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.DARKOAK))));

        // Combines a pickaxe head and an axe head with a binding and a handle, for four
        // ingredients.
        recipes.add(new RecipeData(
                getItem("tools/mattock"),
                List.of(
                        getToolPart(ToolPartShapes.PICKAXE_HEAD, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.PINE),
                        getToolPart(ToolPartShapes.AXE_HEAD, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.PINE))));
        recipes.add(new RecipeData(
                getItem("tools/scythe"),
                List.of(
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.PINE),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.PINE),
                        getToolPart(ToolPartShapes.SCYTHE_BLADE, Example_Materials.BLOODWOOD),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.BLOODWOOD))));
        recipes.add(new RecipeData(
                getItem("tools/shovel"),
                List.of(
                        getToolPart(ToolPartShapes.SHOVEL_HEAD, Example_Materials.FLINT),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.PINE),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.PINE))));


        recipes.add(new RecipeData(
                getItem("tools/sword"),
                List.of(
                        getToolPart(ToolPartShapes.GUARD, Example_Materials.GOLD),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BLADE, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.PINE)
                        )));

        // Two handles of different materials appear in the same recipe, so both fill separate grid
        // slots.
        recipes.add(new RecipeData(
                getItem("tools/warhammer"),
                List.of(
                        getToolPart(ToolPartShapes.HAMMERHEAD, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.PINE),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.PRISMARINE)

                )));

        recipes.add(new RecipeData(
                getItem("tools/long_sword"),
                List.of(
                        getToolPart(ToolPartShapes.GUARD, Example_Materials.GOLD),
                        getToolPart(ToolPartShapes.BLADE, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.BLADE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.BLOODWOOD),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)

                )));


        // Five ingredients with two bindings; the legs recipe below uses one binding and four
        // ingredients.
        recipes.add(new RecipeData(
                getItem("tools/plate_chest"),
                List.of(
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)
                )));

        recipes.add(new RecipeData(
                getItem("tools/plate_legs"),
                List.of(
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)
                )));

        recipes.add(new RecipeData(
                getItem("tools/plate_boots"),
                List.of(
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.SOLE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)
                )));

        recipes.add(new RecipeData(
                getItem("tools/plate_helm"),
                List.of(
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.HELM_PART, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)

                )));

        recipes.add(new RecipeData(
                getItem("tools/chain_chest"),
                List.of(
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.BONE),
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)
                )));

        recipes.add(new RecipeData(
                getItem("tools/chain_legs"),
                List.of(
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.BONE),
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.BAMBOO),
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.BAMBOO),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)

                )));

        recipes.add(new RecipeData(
                getItem("tools/chain_boots"),
                List.of(
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.SOLE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)

                )));

        recipes.add(new RecipeData(
                getItem("tools/chain_helm"),
                List.of(
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.IRON),
                        getToolPart(ToolPartShapes.CHAIN_PART, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.HELM_PART, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)

                )));

        recipes.add(new RecipeData(
                getItem("tools/plate_shield"),
                List.of(
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.BLOODWOOD),
                        getToolPart(ToolPartShapes.ARMOR_PLATE, Example_Materials.GOLD),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.COPPER),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.COPPER)
                )));

        // An all-OAK axe, recipeId 21; the next two entries start from the oak-headed axe that
        // getWoodenAxe builds.
        recipes.add(new RecipeData(
                getItem("tools/axe"),
                List.of(
                        getToolPart(ToolPartShapes.AXE_HEAD, Example_Materials.OAK),
                        getToolPart(ToolPartShapes.HANDLE, Example_Materials.OAK),
                        getToolPart(ToolPartShapes.BINDING, Example_Materials.OAK))));

        // recipeId 22: an undamaged wooden axe (damage 0) combined with a COPPER axe head.
        recipes.add(new RecipeData(
                getItem("tools/axe"),
                List.of(getWoodenAxe(0),
                        getToolPart(ToolPartShapes.AXE_HEAD, Example_Materials.COPPER)

                )));
        // recipeId 23: the same wooden axe, damaged by 50, paired with an Items.f_42647_ stack
        // instead of a tool part.
        recipes.add(new RecipeData(
                getItem("tools/axe"),
                List.of(getWoodenAxe(50),
                        Items.f_42647_.m_7968_()

                )));

        // List.copyOf returns an unmodifiable list, so RECIPES cannot change after initialization;
        // with 24 entries the valid recipeId values are 0 to 23.
        return List.copyOf(recipes);
    }

    /**
     * Returns an Axe made of Wood
     *
     * @param damage damage amount in the cost that it has
     * @return ItemStack of the Axe
     */
    private static ItemStack getWoodenAxe(int damage) {
        // Starts from the plain axe stack from getItem. It then casts the registered "tools/axe"
        // entry to Mod_Tool, and the cast fails if that entry is some other item. Through it, an
        // OAK AXE_HEAD is written into this stack with the argument 0, and only after that does
        // damage_Mod_Item apply the given amount.
        ItemStack i = getItem("tools/axe");
        Mod_Tool m = (Mod_Tool) Item_Auto_Register.REGISTRY_OBJECT_MAP.get("tools/axe").get();
        m.addToolPart(i, ToolPartShapes.AXE_HEAD, Example_Materials.OAK, 0);
        m.damage_Mod_Item(i, damage);
        return i;
    }

    /**
     * Returns a new Instance of the item with the registry name specified
     *
     * @param regName registry name without modID
     * @return ItemStack of the Selected item
     */
    static ItemStack getItem(String regName) {
        // Resolves regName through the shared registry map and casts it to Item. Because RECIPES
        // calls this while it is being built, any exception from a missing or unresolved name
        // surfaces as a failure to initialize this class.
        Item i = (Item) Item_Auto_Register.REGISTRY_OBJECT_MAP.get(regName).get();
        return i.m_7968_();
    }

    /**
     * Returns an ItemStack of the Toolpart specified
     *
     * @param toolPartShapes Shape of the Toolpart
     * @param material       Material the Toolpart is made of
     * @return ItemStack of the Toolpart
     */
    @NotNull
    private static ItemStack getToolPart(ToolPartShapes toolPartShapes, Example_Materials material) {
        // The registry key comes from the shape's getPartName(), so shape and registry name must
        // match. setMaterial writes the material onto the returned stack, which lets one Tool_Part
        // item yield stacks of different materials.
        Tool_Part i = (Tool_Part) Item_Auto_Register.REGISTRY_OBJECT_MAP.get(toolPartShapes.getPartName()).get();
        ItemStack output = i.m_7968_();
        i.setMaterial(output, material);
        return output;
    }

    @Override
    public void setup(Level level, IVariableProvider variables) {
        // recipeId must be a number. intValue drops any fraction (1.9 becomes 1). No range check
        // is made, so an id outside 0 to 23 only fails later, when process calls RECIPES.get.
        IVariable recipeId = variables.get("recipeId");
        Number number = recipeId.asNumber();
        id = number.intValue();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public IVariable process(Level level, String key) {
        // Recipe example
        List<ItemStack> ingredients = RECIPES.get(id).inputItems();
        if (key.startsWith("item")) {
            //String looks like "itemN" with N being the index. Example "item1"
            int index = Integer.parseInt(key.substring("item".length())) - 1;
            //Test to see if index is above matrix size meaning its result
            if (index >= 9) {
                //9 ints in a list to make the result without any errors going on
                ItemStack res = CustomShapelessRecipe.apply_All(RECIPES.get(id).resultItem(), ingredients, List.of(0, 1, 2, 3, 4, 5, 6, 7, 8));
                return IVariable.from(res);
            }
            // Grid slots past the end of the ingredient list fall to the else branch, such as
            // item5 for a four-ingredient recipe (index 4, size 4). "item0" gives index -1, which
            // passes this test and makes get throw.
            if (index < ingredients.size()) {
                //Get the specified index and returns it if not under matrix size
                return IVariable.from(ingredients.get(index));
            } else {
                // Empty grid slots get an Items.f_41852_ stack rather than null.
                return IVariable.from(Items.f_41852_.m_7968_());//Stops any errors that could occur
            }
        }
        //Debug
        if (key.equals("text")) {
            return IVariable.wrap("did it work ?");
        }
        if (key.equals("icount")) {
            // Always reports a count of 1, whatever the recipe.
            return IVariable.wrap(1);
        }
        //Same as result but as a string
        if (key.equals("iname")) {
            // Same apply_All call as the item10 result, so the name shown matches that slot; the
            // getString() text of the Component from m_41786_() is returned.
            ItemStack res = CustomShapelessRecipe.apply_All(RECIPES.get(id).resultItem(), ingredients, List.of(0, 1, 2, 3, 4, 5, 6, 7, 8));
            return IVariable.wrap(res.m_41786_().getString());
        }

        // Every other key yields null from this processor.
        return null;
    }
}
