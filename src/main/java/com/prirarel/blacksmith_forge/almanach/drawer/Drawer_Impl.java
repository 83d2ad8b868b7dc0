/*
 * Renders the almanach screen from a PageState. It draws a title chosen by page number, then every
 * slot of the page grid and the two navbar grids, each drawn according to the type of the data it
 * holds. Strings are word-wrapped inside their slot, and single items are drawn scaled to the
 * slot. Recipe lists, laid out as result first and inputs after, become a 3x3 input grid with a
 * rotated arrow and the result to the right. Each slot gets a formatting prefix picked from the
 * format array by its index. Each pose-stack change here is wrapped in an m_85836_ / m_85849_
 * pair, and tooltips are built separately from a Polymorphic_Data entry and handed to the
 * Screen_Adapter.
 */
package com.prirarel.blacksmith_forge.almanach.drawer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.a_tools.Mattock_Mod;
import com.prirarel.blacksmith_forge.almanach.Drawer;
import com.prirarel.blacksmith_forge.almanach.Grid_Slot;
import com.prirarel.blacksmith_forge.almanach.Screen_Adapter;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.molds.Mold;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Drawer_Impl implements Drawer
{

    /**
     * Client instance used by every drawing method here except drawStringInGridSlot, which fetches
     * its own through Minecraft.m_91087_().
     */
    private final Minecraft mc;

    // colored letter constants
    static final String[] format = new String[]{"§6", "§9", "§3", "§a", "§c", "§e", "§d", "§f", "§b", "§7", "§l", "§o"};

    public Drawer_Impl(Minecraft instance)
    {
        mc = instance;
    }

    public Drawer_Impl()
    {
        mc = Minecraft.m_91087_();
    }

    @Override
    public void draw_Page_Grid(PageState pageState, PoseStack matrices, int width)
    {
        RenderSystem.m_69482_();
        String s;
        // Page -1 titles a single recipe, and 0 or any unlisted number falls back to Help.
        switch (pageState.current_page) {
            case - 1 -> s = ": §fRecipe:";
            case 3 -> s = ": §fMolds click to get started";
            case 4 -> s = ": §fMaterials";
            case 1 -> s = ": §fTool Recipes";
            case 2 -> s = ": §fArmor Recipes";
            case 5 -> s = ": §fRepairs and Upgrades";
            case 0 -> s = ": §fHelp";
            default -> s = ": §fHelp";
        }
        String pagename = s;
        // The title is centered on width / 2 at y = 10.
        GuiComponent.m_93215_(matrices, mc.f_91062_, Component.m_130674_("§l§o§6Blacksmith's Almanach" + pagename), width / 2, 10, 0xFFFFFF); // Title

        for (Grid_Slot gridSlot: pageState.grid.horizontal)
        {
            // Formats cycle with the slot index, so index 12 reuses format[0].
            draw_Thing(gridSlot, matrices, format[gridSlot.index % format.length]);
        }
    }

    @Override
    public void draw_Thing(Grid_Slot gridSlot, PoseStack matrices, String format)
    {
        // Only the four listed data types draw anything. Any other type, such as ITEMSTACK, leaves
        // the slot empty here, although draw_Tooltip handles it.
        switch (gridSlot.data.dataType) {
            case STRING -> drawStringInGridSlot(gridSlot, matrices, format);
            case LIST -> drawListInGridSlot(gridSlot, matrices,  format);
            case ITEM -> drawItemInGridSlot(gridSlot.data.item, gridSlot, matrices,  format);
            case BASE_MATERIAL -> drawItemInGridSlot(gridSlot.data.material.getCraftingItem(), gridSlot, matrices, format);
            default -> {}
        }
    }

    @Override
    public void drawItemInGridSlot(Item item, Grid_Slot gridSlot, PoseStack matrices, String format)
    {
        matrices.m_85836_();
        matrices.m_252880_(gridSlot.topLeftX, gridSlot.topLeftY, 0);
        // For example, a 40x30 slot gives min 30, times 0.8 is 24, so the scale factor is 24 / 15
        // = 1.6.
        float slotSize = Math.min(gridSlot.width, gridSlot.height);
        // 0.8 to make it a bit smaller
        // 15 is the size of the item
        slotSize *= 0.8f;
        matrices.m_85841_(slotSize / 15, slotSize / 15, 1);

        // in case its a mattock item, we need to give it tool-parts lol
        ItemStack stack = item.m_7968_();
        // A new stack is made on each call, so the mattock receives its emerald axe head and gold
        // binding afresh every time it is drawn. Other items are drawn as they come.
        if (stack.m_41720_() instanceof Mattock_Mod mattock)
        {
            mattock.addToolPart(stack, ToolPartShapes.AXE_HEAD, Example_Materials.EMERALD, 0);
            mattock.addToolPart(stack, ToolPartShapes.BINDING, Example_Materials.GOLD, 0);
        }

        mc.m_91291_().m_274369_(matrices, stack, 0, 0);

        matrices.m_85849_();
    }

    private void drawListInGridSlot(Grid_Slot gridSlot, PoseStack matrices, String format)
    {
        List<ItemStack> list = gridSlot.data.list;
        if (list.size() < 1) return; // we dont have a result item
        ItemStack result = list.get(0);
        // Index 0 is the result, as get_1_Recipe and getRepair build it. The rest is a subList
        // view used as the crafting inputs.
        List<ItemStack> ingredients = list.subList(1, list.size());
        drawCraftingGrid(
                matrices,
                ingredients,
                result,
                gridSlot);
    }

    @Override
    public void drawCraftingGrid(PoseStack matrices, List<ItemStack> inputs, ItemStack output, Grid_Slot grid)
    {
        // Draw the 3x3 crafting grid with arrow
        float slotFactor = 0.9f;
        float gridFactor = 0.93f;
        float rotationDegrees = 45; // Rotação desejada em graus
        int gridRows = 3;
        int gridColumns = 5;

        // The layout spans five columns: three for inputs, the arrow half a column before the
        // last, and the output in the last. For example, a 200x90 slot gives min(40, 30) * 0.9 =
        // 27, so the block is 135 wide and starts 67.5 left of centerX.
        float slotSize = Math.min(grid.width / gridColumns, grid.height / gridRows) * slotFactor;
        float startX = grid.centerX - (slotSize * gridColumns) / 2;
        float startY = grid.centerY - (slotSize * gridRows) / 2;


        drawInputSlots(matrices, inputs, startX, startY, slotSize, gridFactor);
        // The output sits in column 4, at startX + 108 in the example, centered vertically on the
        // slot.
        double outputX = startX + slotSize * (gridColumns-1);
        double outputY = grid.centerY - (slotSize / 2);
        draw_Item(output, outputX, outputY, slotSize * gridFactor,  matrices);

        ItemStack arrow = new ItemStack(Items.f_42412_);
        // The arrow sits half a column before the output, at startX + 94.5 in the example, and is
        // rotated 45 degrees.
        outputX = startX + slotSize * (gridColumns-1.5);
        outputY = grid.centerY - (slotSize / 2);
        drawArrow(matrices, arrow, outputX, outputY, slotSize * gridFactor, rotationDegrees);
    }

    private void drawInputSlots(PoseStack matrices, List<ItemStack> inputs, float startX, float startY, float slotSize, float gridFactor)
    {
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                // Cells are row-major: index 4 is the middle cell and index 2 the top right.
                int index = i * 3 + j;
                float x = startX + j * slotSize;
                float y = startY + i * slotSize;
                // Missing inputs are padded with an Items.f_41852_ stack so all nine cells are
                // drawn with a background. Inputs past the ninth are not drawn.
                ItemStack item = index < inputs.size() ? inputs.get(index) : Items.f_41852_.m_7968_();
                draw_Item(item, x, y, slotSize * gridFactor,  matrices);
            }
        }
    }

    private void drawArrow(PoseStack matrices, ItemStack arrow, double x, double y, float scale, float rotationDegrees)
    {
        matrices.m_85836_();
        matrices.m_85837_(x, y, 0);

        // Rotacionar a seta ao redor do seu eixo
        Quaternionf rotation = new Quaternionf();
        // The axis (0, 0, 1) points out of the screen, so the arrow turns within the screen plane.
        rotation.fromAxisAngleRad(new Vector3f(0, 0, 1), (float) Math.toRadians(rotationDegrees));
        matrices.m_252781_(rotation);

        // Dividing by 20 instead of 15 gives three quarters of draw_Item's scale for the same slot
        // size.
        matrices.m_85841_(scale / 20, scale / 20, 1);
        mc.m_91291_().m_274369_(matrices, arrow, 0, 0);

        matrices.m_85849_();
    }
    
    @Override
    public void draw_Item(ItemStack stack, double x, double y, float slotSize,  PoseStack matrices)
    {
        matrices.m_85836_();
        matrices.m_85837_(x, y, 0);
        // The same scale applies to the background and the item, so both fill the same cell.
        matrices.m_85841_(slotSize / 15, slotSize / 15, 1);
        
        // The background is drawn before the item, in the same transformed space.
        drawBackground(matrices);
        
        // The inner m_85836_ / m_85849_ pair keeps the item render's changes separate from the
        // outer pair.
        matrices.m_85836_();
        mc.m_91291_().m_274369_(matrices, stack, 0, 0);
        matrices.m_85849_();
        matrices.m_85849_();
    }
    
    @Override
    public void drawBackground(PoseStack matrices)
    {
        RegistryObject<Item> background = Item_Auto_Register.REGISTRY_OBJECT_MAP.get("background");

        // Without a registered "background" entry, items are drawn with no backing.
        if (background == null)
        {
            return;
        }
        ItemStack stack = new ItemStack((ItemLike) background.get());
        matrices.m_85836_();
        matrices.m_252880_(0.1f, 0.1f, -10);
        mc.m_91291_().m_274369_(matrices, stack, 0, 0);
        matrices.m_85849_();
    }

    
    @Override
    public void drawStringInGridSlot(Grid_Slot gridSlot, PoseStack poseStack, String format)
    {

        Font font = Minecraft.m_91087_().f_91062_;
        String text = gridSlot.data.string;
        // Each leading space pushes the text down one 9-pixel line, so help lines that start with
        // two spaces begin 18 pixels below the slot top.
        int leadingSpaces = 0;

        // Count the leading spaces
        for (int i = 0; i < text.length() && text.charAt(i) == ' '; i++)
        {
            leadingSpaces++;
        }

        text = text.trim();
        // Consecutive spaces yield empty words, which are kept as extra spaces when rejoined. An
        // empty text gives a single empty word, so only the format prefix is drawn.
        String[] words = text.split(" ");

        StringBuilder currentLine = new StringBuilder(words[0]);
        int lineNumber = leadingSpaces; // Start with the leading spaces

        for (int i = 1; i < words.length; i++)
        {
            String word = words[i];
            // Wrapping is greedy: a word moves to a new line when the measured width would exceed
            // the slot width. A single word wider than the slot still gets its own line and
            // overflows.
            if (font.m_92895_(currentLine + " " + word) > gridSlot.width)
            {
                font.m_92883_(poseStack, format + currentLine, gridSlot.topLeftX, gridSlot.topLeftY + lineNumber * 9, 0xFFFFFF);
                currentLine = new StringBuilder(word);
                lineNumber++;
            }
            else
            {
                currentLine.append(" ").append(word);
            }
        }
        // The last line is drawn after the loop, because the loop only flushes a line when a word
        // overflows.
        font.m_92883_(poseStack, format + currentLine, gridSlot.topLeftX, gridSlot.topLeftY + lineNumber * 9, 0xFFFFFF);
    }



    @Override
    public void draw_Tooltip(PoseStack matrices, Screen_Adapter adapter, PageState.Polymorphic_Data tooltip_info,
            Function<Example_Materials, MutableComponent> tooltipFromMaterial){
        int tooltipX = tooltip_info.x;
        int tooltipY = tooltip_info.y;

        switch (tooltip_info.dataType) {
            case STRING -> {
                // The text is trimmed, so the leading spaces that offset slot text do not show in
                // the tooltip.
                List<Component> itemStackTooltip = new ArrayList<>(List.of(Component.m_130674_(tooltip_info.string.trim())));
                adapter.renderTooltip(matrices, itemStackTooltip, Optional.empty(), tooltipX, tooltipY, ItemStack.f_41583_);
            }
            case LIST -> {
                if (!tooltip_info.list.isEmpty()) {
                    // Only the first element is used, which is the result stack in get_1_Recipe's
                    // layout. A first element that is not an ItemStack shows no tooltip.
                    Object o = tooltip_info.list.get(0);
                    if (o instanceof ItemStack item) {
                        List<Component> itemStackTooltip = new ArrayList<>(List.of(
                                Component.m_130674_("Item: "),
                                item.m_41720_().m_7626_(item)
                        ));
                        item.m_41720_().m_7373_(item, mc.f_91073_, itemStackTooltip, null);
                        adapter.renderTooltip(matrices, itemStackTooltip, Optional.empty(), tooltipX, tooltipY, item);
                    }
                }
            }
            case ITEM -> {
                Item item = tooltip_info.item;
                List<Component> itemTooltip = new ArrayList<>(List.of(item.m_7626_(item.m_7968_())));
                if (item instanceof Mold) {
                    // Molds add a click hint.
                    itemTooltip.add(Component.m_130674_("§cClick to get one!§r"));
                }
                item.m_7373_(item.m_7968_(), mc.f_91073_, itemTooltip, null);
                adapter.renderTooltip(matrices, itemTooltip, Optional.empty(), tooltipX, tooltipY, item.m_7968_());
            }
            case BASE_MATERIAL -> {
                Example_Materials material = tooltip_info.material;
                // The material line comes from the caller's tooltipFromMaterial. List.of suffices
                // here because nothing is added afterwards.
                List<Component> materialTooltip = List.of(Component.m_130674_("Material: ").m_6881_().m_7220_(tooltipFromMaterial.apply(material)));
                adapter.renderTooltip(matrices, materialTooltip, Optional.empty(), tooltipX, tooltipY, material.getCraftingItem().m_7968_());
            }
            case ITEMSTACK -> {
                // Builds the same tooltip as the LIST case, taking the stored stack directly.
                ItemStack itemStack = tooltip_info.itemStack;
                List<Component> itemStackTooltip = new ArrayList<>(List.of(
                        Component.m_130674_("Item: "),
                        itemStack.m_41720_().m_7626_(itemStack)
                ));
                itemStack.m_41720_().m_7373_(itemStack, mc.f_91073_, itemStackTooltip, null);
                adapter.renderTooltip(matrices, itemStackTooltip, Optional.empty(), tooltipX, tooltipY, itemStack);
            }
            default -> {}
        }
    }

    
    @Override
    public void draw_Nav_Grid(PageState pageState, PoseStack matrices)
    {

        // draw icons
        for (Grid_Slot icon_slot: pageState.navbar_icons.horizontal)
        {
            // Icons are drawn before texts, and each group picks its format from its own slot
            // indices.
            draw_Thing(icon_slot, matrices, format[icon_slot.index % format.length]);
        }

        // draw texts
        for (Grid_Slot text_slot: pageState.navbar_texts.horizontal)
        {
            draw_Thing(text_slot, matrices, format[text_slot.index % format.length]);
        }
    }
}
