package com.prirarel.blacksmith_forge.almanach;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.a_tools.Mattock_Mod;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.molds.Mold;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Renders page contents (text, crafting recipes, items and materials) and hover tooltips. Item
 * scale is slotSize / 15, so a 30-unit slot draws the item at twice its size.
 */
public class Almanach_Draw implements AL_DRAW {

    /**
     * Fetched once when the class loads and shared by every draw call.
     */
    private static final Minecraft mc = Minecraft.m_91087_();

    @Override
    public void draw_Item(ItemStack stack, double x, double y, float slotSize, PoseStack matrices) {

        // This method makes two saves and ends with two restores. drawBackground keeps its own
        // pair balanced, so the stack depth returns to where it started.
        matrices.m_85836_();

        // Set the position of the item
        matrices.m_85837_(x, y, 0);

        // Adjust the scale to fit within the slot
        matrices.m_85841_(slotSize / 15F, slotSize / 15F, 1F);

        // Drawn after the translate and scale, so the backing takes the slot's position and size.
        drawBackground(matrices);

        matrices.m_85836_();

        // Render the item
        mc.m_91291_().m_274369_(matrices, stack, 0, 0);

        // Both restores are needed. With only one, the translation and scale would leak into
        // everything drawn afterwards.
        matrices.m_85849_();
        matrices.m_85849_();
    }

    @Override
    public void drawBackground(PoseStack matrices) {
        // If no "background" item is registered, the item is drawn with no backing.
        RegistryObject<Item> background = Item_Auto_Register.REGISTRY_OBJECT_MAP.get("background");

        if (background == null)
            return;

        ItemStack stack = new ItemStack(background.get());

        matrices.m_85836_();

        // The small offset and the -10 depth keep the backing at a different depth from the item,
        // which is drawn at 0.
        matrices.m_252880_(.1F, .1F, -10F);
        mc.m_91291_().m_274369_(matrices, stack, 0, 0);
        matrices.m_85849_();
    }


    /**
     * Then draw any data that is within this grid.
     */
    @Override
    public void draw_Thing(Object o,
                           Grid_Slot gridSlot, PoseStack matrices,
                           String format,
                           List<List<Long>> timeList, int current_page,
                           BiFunction<List<ItemStack>, ItemStack, List<ItemStack>> calculate_Crafting_Output) {


        // ######################## Drawing Text.
        if (o instanceof String) {
            drawStringInGridSlot((String) o, gridSlot, matrices, format);
        }

        // ######################## Drawing Crafting Recipe
        else if (o instanceof List) {

            // An empty list draws nothing. Otherwise element 0 is the result and the rest are
            // ingredients.
            if(((List)o).size() < 1)
                return;

            ItemStack result = (ItemStack)((List)o).get(0);
            // This is a view of the same list. With only a result it is empty, and drawInputSlots
            // fills all nine cells with empty stacks.
            List<ItemStack> ingredients = ((List)o).subList(1, ((List)o).size());

            // timeList is indexed by page, then by the slot's "idx". That key must hold an
            // Integer, because a missing one fails when it is unboxed.
            List<Long> tm = timeList.get(current_page);
            // The output is recomputed at most once per second per slot. The timestamp is stored
            // before computing.
            if (System.currentTimeMillis() - tm.get((Integer)gridSlot.get("idx")) > 1000) {
                timeList.get(current_page).set((Integer)gridSlot.get("idx"), System.currentTimeMillis());

                List<ItemStack> recomputed = calculate_Crafting_Output.apply(ingredients, result);
                // The tag of the first returned stack is copied onto result in place, so it
                // persists in the page data between recomputes. The function must return at least
                // one stack.
                result.m_41751_(recomputed.get(0).m_41783_());
            }

            drawCraftingGrid(matrices, ingredients, result, gridSlot);




        }

        // ######################## Drawing Item(s)
        else if(o instanceof Item) {
            drawItemInGridSlot((Item) o, gridSlot, matrices, format);
        }

        else if (o instanceof Example_Materials) {
            drawItemInGridSlot(((Example_Materials) o).getCraftingItem(), gridSlot, matrices, format);
        }

        else {
            System.err.println("$$ Unexpected Type for Drawing: " + o.getClass());
        }
    }

    @Override
    public void drawItemInGridSlot(Item o, Grid_Slot gridSlot, PoseStack matrices, String format) {

        // Draw the item

        // Translate the matrix to the top left of the grid slot
        matrices.m_85836_();
        matrices.m_252880_(gridSlot.topLeftX, gridSlot.topLeftY, 0);

        // Scale to the item size
        float slotSize = Math.min(gridSlot.width, gridSlot.height);
        // The item fills 80% of the smaller side. A 40x50 slot gives 32, a scale of about 2.13.
        slotSize *= 0.8F;
        matrices.m_85841_(slotSize / 15F, slotSize / 15F, 1F);



        ItemStack stack = o.m_7968_();

        // Gives the preview stack an emerald axe head and a gold binding, so the rendered tool
        // shows parts.
        if(o instanceof Mattock_Mod) {
            ((Mattock_Mod)o).addToolPart(stack, ToolPartShapes.AXE_HEAD, Example_Materials.EMERALD, 0);
            ((Mattock_Mod)o).addToolPart(stack, ToolPartShapes.BINDING, Example_Materials.GOLD, 0);
        }


        // Render the item
        mc.m_91291_().m_274369_(matrices, stack, 0, 0);

        // Restore the matrix
        matrices.m_85849_();



    }

    /**
     * Draws a string within the bounds of a Grid_Slot, ensuring it does not exceed the width.
     * Lines are split when they exceed the grid slot's width.
     */
    @Override
    public void drawStringInGridSlot(String text, Grid_Slot gridSlot, PoseStack poseStack, String format) {
        // Set up positions and maximum width from gridSlot
        int x = gridSlot.topLeftX;
        int y = gridSlot.topLeftY;
        Font f = Minecraft.m_91087_().f_91062_;

        // Calculate number of leading spaces
        int leadingSpaces = 0;
        // Leading spaces become vertical offset, not indentation. Each space moves the text down
        // one 9-unit line, so "  a" starts 18 units lower.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                break;
            }
            leadingSpaces++;
        }

        // Remove leading spaces for processing
        text = text.trim();

        // Split the text into words to start word-wrapping
        String[] words = text.split(" ");
        // split always yields at least one element. Blank text draws just the format prefix, and
        // runs of spaces produce empty words that keep the extra spaces.
        StringBuilder currentLine = new StringBuilder(words[0]);
        int lineNumber = leadingSpaces;  // Start at the calculated leading spaces number

        for (int i = 1; i < words.length; i++) {
            String word = words[i];
            // A single word wider than the slot is not broken. It is drawn alone and overflows.
            if (f.m_92895_(currentLine + " " + word) > gridSlot.width) {
                // If line would exceed max width, draw current line and start a new line
                f.m_92883_(poseStack, format + currentLine.toString(), x, y + (lineNumber * 9), 0xFFFFFF);

                currentLine = new StringBuilder(word);
                lineNumber++;
            } else {
                // Otherwise, append word to the current line
                currentLine.append(" ").append(word);
            }
        }

        // Draw the final line
        f.m_92883_(poseStack, format + currentLine.toString(), x, y + (lineNumber * 9), 0xFFFFFF);
    }

    /**
     * Draw the tooltip when you hover on a data!
     */
    @Override
    public void draw_Tooltip(PoseStack matrices, Screen_Adapter adapter, PageState.Polymorphic_Data tooltip_info, Function<Example_Materials, MutableComponent> getTooltipInfo) {

        final int tooltipX = tooltip_info.x;
        final int tooltipY = tooltip_info.y;

        switch (tooltip_info.dataType) {
            case BASE_MATERIAL -> {
                Example_Materials material = tooltip_info.material;

                List<Component> materialTooltip = List.of(
                        Component.m_130674_("Material: ").m_6881_().m_7220_(getTooltipInfo.apply(material))
                );

                adapter.renderTooltip(matrices, materialTooltip, Optional.empty(), tooltipX, tooltipY, material.getCraftingItem().m_7968_());
            }

            case ITEM -> {
                // Handle item data if applicable
                Item item = tooltip_info.item;

                List<Component> itemTooltip = new ArrayList<>(List.of(
                        Component.m_130674_("Item: "),
                        item.m_7626_(item.m_7968_())
                ));

                if(item instanceof Mold) {
                    itemTooltip.add(Component.m_130674_("Click to get one!"));
                }

                // Lets the item append its own tooltip lines after the name and any mold hint.
                item.m_7373_(item.m_7968_(), mc.f_91073_, itemTooltip, null);

                adapter.renderTooltip(matrices, itemTooltip, Optional.empty(), tooltipX, tooltipY, item.m_7968_());
            }

            case LIST -> {
                // Handle list data if applicable
                if(tooltip_info.list.size() == 0)
                    break;

                // Only the first element is used, and only an ItemStack gets a tooltip. Other
                // types show nothing.
                Object o = tooltip_info.list.get(0);

                if(o instanceof ItemStack item) {

                    List<Component> itemStackTooltip = new ArrayList<>(List.of(
                            Component.m_130674_("Item: "),
                            item.m_41720_().m_7626_(item)
                    ));

                    item.m_41720_().m_7373_(item, mc.f_91073_, itemStackTooltip, null);

                    adapter.renderTooltip(matrices, itemStackTooltip, Optional.empty(), tooltipX, tooltipY, item);

                }





            }
            case STRING -> {
                // Handle string data if applicable
                List<Component> itemStackTooltip = new ArrayList<>(List.of(
                        Component.m_130674_(tooltip_info.string.trim())
                ));

                // Plain text has no item, so an empty stack is passed.
                adapter.renderTooltip(matrices, itemStackTooltip, Optional.empty(), tooltipX, tooltipY, ItemStack.f_41583_);
            }
            // Default case to handle other types or no type
            default -> {
                // No tooltip if the type is not recognized or is NONE
            }
        }
    }

    /**
     * Draw a crafting grid with a dynamic size.
     *
     * @param matrices the PoseStack for rendering
     * @param inputs the list of input item stacks for the crafting grid
     * @param output the item stack representing the crafting output
     */
    @Override
    public void drawCraftingGrid(PoseStack matrices, List<ItemStack> inputs, ItemStack output, Grid_Slot grid) {

        final float      slotFactor = .9f; // How much space should a tile have within a square?
        final float      gridFactor = .93f;
        final float      rotationDegrees = 45f;
        final int        gridRows = 3;
        final int        gridColumns = 5;

        // Adjust slot size dynamically
        float slotSize = Math.min(grid.width / gridColumns, grid.height / gridRows) * slotFactor; // Adjust size dynamically

        // Calculate initial offset based on the bounding box size
        float startX = grid.centerX - (slotSize * gridColumns) / 2f; // Center grid horizontally
        float startY = grid.centerY - (slotSize * gridRows) / 2f; // Center grid vertically

        // Draw the input slots
        drawInputSlots(matrices, inputs, startX, startY, slotSize, gridFactor);

        // Draw the output slot (located within the same "crafting grid" as the input slots)
        double outputX          = startX + slotSize * 4;
        // The output is centred vertically in column 4, to the right of the three input columns
        // and the arrow.
        double outputY          = grid.centerY - slotSize / 2f;

        draw_Item(output, outputX, outputY, slotSize * gridFactor, matrices);

        // Create an item stack for the arrow
        ItemStack arrow = new ItemStack(Items.f_42412_);

        // Draw the arrow between 3rd and 4th column
        outputX           = startX + slotSize * 3.5;

        drawArrow(matrices,
                arrow,
                outputX, outputY,
                slotSize * gridFactor,
                rotationDegrees);
    }

    private void drawInputSlots(PoseStack matrices, List<ItemStack> inputs, float startX, float startY, float slotSize, float gridFactor) {
        for (int i = 0; i < 3; i++) { // 3 rows
            for (int j = 0; j < 3; j++) { // 3 columns
                // Cells are filled row by row. Inputs past the ninth are ignored.
                int index = i * 3 + j;
                float x = startX + j * slotSize;
                float y = startY + i * slotSize;

                // Use an empty item stack if the index is out of bounds
                ItemStack item = index < inputs.size() ? inputs.get(index) : Items.f_41852_.m_7968_();
                draw_Item(item, x, y, slotSize * gridFactor, matrices);
            }
        }
    }

    private void drawArrow(PoseStack matrices, ItemStack arrow, double x, double y, float scale, float rotationDegrees) {
        // Save the current matrix state
        matrices.m_85836_();

        // Translate to the position for the arrow

        matrices.m_85837_(x, y, 0);

        // Calculate rotation angle in radians
        Quaternionf rotation = new Quaternionf();
        // Rotates about the screen-facing z axis by rotationDegrees (45 here).
        rotation.fromAxisAngleRad(new Vector3f(0.0f, 0.0f, 1.0f), (float) Math.toRadians(rotationDegrees));

        // Apply rotation to the matrix stack
        matrices.m_252781_(rotation);

        // Adjust the scale of the arrow
        matrices.m_85841_(scale / 20.0f, scale / 20.0f, 1.0f);


        // Render the arrow
        mc.m_91291_().m_274369_(matrices, arrow, 0, 0);

        // Restore the previous matrix state
        matrices.m_85849_();
    }


}
