/*
 * Checks the mod's three creative tabs and the items it adds to vanilla tabs, once GameFixture has
 * loaded the game. Tabs are found by id in ModLoader's tab map. Their contents are built into a
 * list with one item per stack, and vanilla additions come from ModLoader's per-tab lists. The
 * main and tool-part tabs together must list exactly the items in Item_Auto_Register, each of them
 * once. The parts tab must hold only tool parts and molds.
 */
package com.prirarel.blacksmith_forge.generated.generated.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.items.molds.ModCreativeTab;
import com.prirarel.blacksmith_forge.items.molds.Mold;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** The mod's creative tabs and what it adds to the vanilla ones. */
class ModCreativeTabsTest {

    private static CreativeModeTab tab(String path) {
        // The id is always in the mod's namespace, so `tab("blacksmith_tab")` looks up
        // blacksmith_forge:blacksmith_tab. An unknown path yields null from the map.
        return ModLoader.creativeTabs().get(new ResourceLocation("blacksmith_forge", path));
    }

    private static List<Item> contents(CreativeModeTab tab) {
        List<Item> items = new ArrayList<>();
        // Each stack is reduced to its item, so counts and tags are ignored. The build order is
        // kept, which the first-item check relies on.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false), stack -> items.add(stack.m_41720_()));
        return items;
    }

    private static List<Item> added(CreativeModeTab tab) {
        // Keeps the order in which the stacks were added, so the `List.of` comparison at the end
        // also checks order.
        return ModLoader.tabAdditions().get(tab).stream().map(ItemStack::m_41720_).toList();
    }

    @Test
    void tabsListEveryModItemOnceAndTheWoodsInTheVanillaTabs() {
        // Called only to make sure the game and its registries are loaded; the returned game is
        // not used.
        GameFixture.game();
        CreativeModeTab main = tab("blacksmith_tab");
        CreativeModeTab parts = tab("blacksmith_toolparts");
        assertEquals("Blacksmith's Forge", main.m_40786_().getString());
        assertEquals(GameFixture.item("tools/mattock"), main.m_40787_().m_41720_());
        assertEquals("ToolParts", parts.m_40786_().getString());
        // A third tab with the same title as the main tab but a pickaxe icon. It is not part of
        // the coverage check below.
        CreativeModeTab myTab = tab("my_tab");
        assertTrue(myTab instanceof ModCreativeTab);
        assertEquals("Blacksmith's Forge", myTab.m_40786_().getString());
        assertEquals(GameFixture.item("tools/pickaxe"), myTab.m_40787_().m_41720_());

        List<Item> mainItems = contents(main);
        List<Item> partItems = contents(parts);
        assertEquals(GeneratedModBlocks.BLOOD_WOOD_LOG.get().m_5456_(), mainItems.get(0));
        assertTrue(partItems.stream().allMatch(i -> i instanceof Tool_Part || i instanceof Mold));
        Set<Item> listed = new HashSet<>(mainItems);
        listed.addAll(partItems);
        Set<Item> registered = new HashSet<>();
        for (RegistryObject<Item> r : Item_Auto_Register.ITEMS.getEntries()) {
            registered.add(r.get());
        }
        // Equal sets prove that every registered item appears and that nothing else does. The size
        // check then rules out repeats. For example, with 100 registered items and equal sets, 70
        // main plus 31 part entries would mean one item is listed twice, either within one tab or
        // across both.
        assertEquals(registered, listed);
        assertEquals(mainItems.size() + partItems.size(), registered.size());

        assertTrue(added(CreativeModeTabs.f_256788_).contains(GeneratedModBlocks.EBONY_PLANKS.get().m_5456_()));
        assertTrue(added(CreativeModeTabs.f_256776_).contains(GeneratedModBlocks.BLOOD_WOOD_LEAVES.get().m_5456_()));
        // This vanilla tab must get exactly the button and then the pressure plate, in that order,
        // and nothing else.
        assertEquals(List.of(GeneratedModBlocks.BLOOD_WOOD_BUTTON.get().m_5456_(), GeneratedModBlocks.BLOOD_WOOD_PRESSURE_PLATE.get().m_5456_()),
                added(CreativeModeTabs.f_257028_));
    }
}
