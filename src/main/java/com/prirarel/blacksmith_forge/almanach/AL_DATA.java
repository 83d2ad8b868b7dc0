package com.prirarel.blacksmith_forge.almanach;

import com.google.gson.JsonElement;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.molds.Mold;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Content source for the almanach screens: materials, molds, recipes, and hover, help and repair
 * texts.
 */
public interface AL_DATA {

    List<Example_Materials> get_Materials();
    List<Mold> get_Molds();
    List<ItemStack> get_1_Recipe(String page_name);
    List<String> get_Hover_Texts_Intro();
    List<Object> getHelpTexts();
    List<List<ItemStack>> get_Recipes(int page_number);
    List<ItemStack> get_Recipe_By_Name(ItemStack whom);
    List<Object> getRepair();
    void getItem(JsonElement element, List<Item> materialItems);
    Example_Materials random_Material();

    /**
     * Lays out a two-dimensional array of at least slotCount slots that fills a width by height
     * area inside the given borders.
     */
    Grid_Slot[][] makeGrid(int width, int height, int slotCount, int leftBorder, int rightBorder, int topBorder, int bottomBorder);

    List<String> getRepair_Hover_Texts();
}
