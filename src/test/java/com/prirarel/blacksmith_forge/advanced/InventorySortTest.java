/*
 * Tests that a Ctrl+S press, fed through the client keyboard handler, sorts the player's inventory
 * and any menu set on the player at that moment, merging equal stacks up to 64. Each test first
 * calls player(), which empties the shared fixture player's inventory and sets f_36096_ to null,
 * so nothing is left from an earlier test. Slots are filled through put(), and the result is read
 * back through contents() as an ordered list of "count name" strings. The first test sets the
 * chest menu on the player only around the key press, so only that press can see the chest.
 */
package com.prirarel.blacksmith_forge.advanced;

import static com.prirarel.blacksmith_forge.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Ctrl+S on the client sorts the player's inventory (and an open container) on the server. */
class InventorySortTest {

    private static ServerPlayer player() {
        ServerPlayer player = GameFixture.game().player;
        player.m_150109_().m_6211_();
        // f_36096_ is the field the first test points at the chest menu, so it is cleared here so
        // that no menu from an earlier test is sorted.
        player.f_36096_ = null;
        return player;
    }

    private static void key(int key, int action, int modifiers) {
        // The window handle and scancode are passed as 0; only the key, the action and the
        // modifier bits take part in the test.
        Minecraft.m_91087_().keyboardHandler.keyPress(0L, key, 0, action, modifiers);
    }

    private static ItemStack part(String shape, Example_Materials material, int count) {
        ItemStack part = stack("parts/" + shape);
        ((Tool_Part) part.m_41720_()).setMaterial(part, material);
        part.m_41764_(count);
        return part;
    }

    /** The non-empty slots as "count name". */
    private static List<String> contents(Container container) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack s = container.m_8020_(i);
            if (!s.m_41619_()) {
                shown.add(s.m_41613_() + " " + s.m_41786_().getString());
            }
        }
        return shown;
    }

    private static void put(Container container, Object... slotsAndStacks) {
        for (int i = 0; i < slotsAndStacks.length; i += 2) {
            // Arguments come in pairs: an even index is a slot number and the next one is the
            // stack for it. An odd-length call throws on its last slot, and a later pair for the
            // same slot replaces the earlier one.
            container.m_6836_((Integer) slotsAndStacks[i], (ItemStack) slotsAndStacks[i + 1]);
        }
    }

    /** A chest's menu as the host opens one: the chest's 27 slots first, then the player's inventory. */
    private static final class Chest extends AbstractContainerMenu {
        /**
         * Nine by three gives the 27 chest slots, and they are added to the menu before the 36
         * inventory slots.
         */
        final Container items = new CraftingContainer(this, 9, 3);

        Chest(Inventory inventory) {
            super(1);
            for (int i = 0; i < items.m_6643_(); i++) {
                m_38897_(new Slot(items, i, 0, 0));
            }
            for (int i = 0; i < inventory.m_6643_(); i++) {
                m_38897_(new Slot(inventory, i, 0, 0));
            }
        }
    }

    @Test
    void ctrlSSortsTheInventoryAndTheOpenContainer() {
        ServerPlayer player = player();
        // The stacks sit on odd slots with gaps between them, so the sorted result also shows that
        // they were packed together.
        put(player.m_150109_(), 3, new ItemStack(Items.f_42416_, 40), 5, part("pickaxe_head", Example_Materials.GOLD, 10),
                7, new ItemStack(Items.f_42594_, 30), 9, part("pickaxe_head", Example_Materials.IRON, 10),
                11, new ItemStack(Items.f_42416_, 40), 13, part("pickaxe_head", Example_Materials.IRON, 10),
                15, new ItemStack(Items.f_42415_, 3), 17, stack("parts/axe_head_mold"));
        Chest chest = new Chest(player.m_150109_());
        put(chest.items, 0, new ItemStack(Items.f_42500_, 5), 4, new ItemStack(Items.f_42594_, 2), 26,
                new ItemStack(Items.f_42500_, 7));
        // The chest is the player's menu only for this one key press.
        player.f_36096_ = chest;
        key(GLFW.GLFW_KEY_S, GLFW.GLFW_PRESS, GLFW.GLFW_MOD_CONTROL);
        player.f_36096_ = null;
        // The two iron ingot stacks of 40 make 80, which fill one stack of 64 and leave 16. The
        // two iron pickaxe heads of 10 merge into one stack of 20, while the gold head stays
        // separate.
        assertEquals(List.of("30 Cobblestone", "3 Diamond", "64 Iron Ingot", "16 Iron Ingot", "1 Axe Head Mold",
                "10 Gold Pickaxe Head", "20 Iron Pickaxe Head"), contents(player.m_150109_()));
        // The chest is sorted on its own: its two bone stacks of 5 and 7 merge into 12, and its 2
        // cobblestone stay in the chest and do not join the inventory's 30.
        assertEquals(List.of("2 Cobblestone", "12 Bone"), contents(chest.items));
    }

    @Test
    void theSortOrderAndMerging() {
        ServerPlayer player = player();
        // This item overrides isEdible to return true, so it sorts into the edible group. It has
        // no name, so contents() lists it as "1 ".
        Item food = new Item(new Item.Properties()) {
            @Override
            public boolean isEdible() {
                return true;
            }
        };
        put(player.m_150109_(), 0, new ItemStack(Items.f_42500_), 1, new ItemStack(Items.f_42416_, 40),
                2, part("handle", Example_Materials.BIRCH, 1), 3, new ItemStack(Items.f_42416_, 40),
                4, part("binding", Example_Materials.WOOD, 1), 5, new ItemStack(Items.f_42416_, 40),
                6, new ItemStack(Items.f_42415_), 7, new ItemStack(Items.f_42594_), 8, new ItemStack(food),
                9, stack("minecraft:iron_ore"), 10, stack("minecraft:prismarine_crystals"), 11, stack("minecraft:nether_wart"),
                12, stack("minecraft:iron_chestplate"), 13, stack("minecraft:iron_pickaxe"));
        // This snapshot is taken before the three key events that must not sort, so the next
        // assertion can show that nothing moved.
        List<String> shuffled = contents(player.m_150109_());
        // only a press of S with Ctrl held sorts
        key(GLFW.GLFW_KEY_S, GLFW.GLFW_PRESS, 0);
        key(GLFW.GLFW_KEY_S, GLFW.GLFW_RELEASE, GLFW.GLFW_MOD_CONTROL);
        key(GLFW.GLFW_KEY_A, GLFW.GLFW_PRESS, GLFW.GLFW_MOD_CONTROL);
        assertEquals(shuffled, contents(player.m_150109_()));
        key(GLFW.GLFW_KEY_S, GLFW.GLFW_PRESS, GLFW.GLFW_MOD_CONTROL);
        // the forge tag tools, edible, then the forge tags cobblestone, armors, crops, gems (prismarine first), ores,
        // ingots; then this mod's items by their part name (binding before handle), then the game's own
        assertEquals(List.of("1 Iron Pickaxe", "1 ", "1 Cobblestone", "1 Iron Chestplate", "1 Nether Wart",
                "1 Prismarine Crystals", "1 Diamond", "1 Iron Ore", "64 Iron Ingot", "56 Iron Ingot", "1 Wood Binding",
                "1 Birch Handle", "1 Bone"), contents(player.m_150109_()));
    }
}
