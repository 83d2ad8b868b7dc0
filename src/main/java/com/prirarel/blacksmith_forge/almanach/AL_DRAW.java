/*
 * Drawing operations for the almanach screens, from single items, strings and grid-slot contents
 * to tooltips, crafting grids and the background, all rendered through a PoseStack.
 */
package com.prirarel.blacksmith_forge.almanach;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;
import com.prirarel.blacksmith_forge.base.Example_Materials;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface AL_DRAW {

    void draw_Item(ItemStack item, double x, double y, float scale, PoseStack gui);


    void drawBackground(PoseStack gui);
    /**
     * Takes an untyped Object plus its slot, a format string, nested lists of long values, the
     * current page and a function from a stack list and a stack to a stack list; how these are
     * used is left to implementations.
     */
    void draw_Thing(Object thingy, Grid_Slot location, PoseStack gui, String format, List<List<Long>> timeList, int current_page, BiFunction<List<ItemStack>, ItemStack, List<ItemStack>> function);
    void drawItemInGridSlot(Item item, Grid_Slot slot, PoseStack gui, String format);

    void drawStringInGridSlot(String content, Grid_Slot slot, PoseStack gui, String format);

    void draw_Tooltip(PoseStack gui, Screen_Adapter screen_adapter, PageState.Polymorphic_Data location, Function<Example_Materials, MutableComponent> displayNames);

    void drawCraftingGrid(PoseStack gui, List<ItemStack> stackList, ItemStack resultStack, Grid_Slot slot);
}
