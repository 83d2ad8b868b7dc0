package com.prirarel.blacksmith_forge.almanach;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;
import com.prirarel.blacksmith_forge.base.Example_Materials;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Almanach_Draw does not implement this interface. The draw_Thing and drawStringInGridSlot it
 * provides take a different parameter list (one more and four more) from the ones declared here.
 */
public interface Drawer {

    /**
     * Draw a page existing inside of a PageState object!
     */
    public void draw_Page_Grid(PageState pageState, PoseStack matrices, int pixelTranslate);

    /**
     * Draws a single, generic thing.
     *
     * @param grid   Coordinate used for drawing purposes
     * @param matrices Matrix structure
     * @param format   Formatting prefix for drawn text
     */
    void draw_Thing(Grid_Slot grid, PoseStack matrices, String format);

    /**
     * Draw an item within a grid slot
     * @param item
     * @param gridSlot
     * @param stack
     * @param format
     */
    public void drawItemInGridSlot(Item item, Grid_Slot gridSlot, PoseStack stack, String format);

    /**
     * Draw a crafting grid
     * @param matrices
     * @param inputs
     * @param output
     * @param grid
     */
    public void drawCraftingGrid(PoseStack matrices, List<ItemStack> inputs, ItemStack output, Grid_Slot grid);

    /**
     * Draws an item.
     * @param stack
     * @param x
     * @param y
     * @param size
     * @param matrices
     */
    public void draw_Item(ItemStack stack, double x, double y, float size, PoseStack matrices);

    /**
     * Draws the background of an item.
     * @param matrices
     */
    public void drawBackground(PoseStack matrices);

    /**
     * Draws a string within a given grid structure.
     * @param grid
     * @param matrices
     * @param format
     */
    public void drawStringInGridSlot(Grid_Slot grid, PoseStack matrices, String format);

    /**
     * Draws the hover tooltip for tooltip_info at the position it carries. getTooltipInfo supplies
     * the display text for a material.
     */
    public void draw_Tooltip(PoseStack matrices, Screen_Adapter adapter,
                             PageState.Polymorphic_Data tooltip_info,
                             Function<Example_Materials, MutableComponent> getTooltipInfo);

    /**
     * Draw the amount of pages to navigate.
     * @param pageState
     * @param matrices
     */
    public void draw_Nav_Grid(PageState pageState, PoseStack matrices);
}
