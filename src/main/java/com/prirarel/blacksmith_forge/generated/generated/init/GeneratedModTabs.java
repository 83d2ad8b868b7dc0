/*
 * Fills creative tabs through two listeners on the mod event bus. One adds generated block items
 * to three vanilla tabs; the other registers a main tab and a tool-part tab built from the shared
 * item register. The main list starts with blood wood, then takes every shared item that is
 * neither a Tool_Part nor a Mold and not yet listed; the tool-part list takes exactly those two
 * kinds. Both lists are built once when the register event fires and are then replayed each time a
 * tab is filled.
 */
package com.prirarel.blacksmith_forge.generated.generated.init;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.items.molds.Mold;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GeneratedModTabs {
	@SubscribeEvent
	public static void buildTabContentsVanilla(CreativeModeTabEvent.BuildContents tabData) {
		// Tabs are compared by identity; a tab matching none of the three checks gets nothing from
		// this listener.
		if (tabData.getTab() == CreativeModeTabs.f_257028_) {
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_BUTTON.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_PRESSURE_PLATE.get().m_5456_());
		}
		if (tabData.getTab() == CreativeModeTabs.f_256776_) {
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_LOG.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_WOOD.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_LEAVES.get().m_5456_());
		}
		// This tab gets the whole ebony set but only seven blood wood items, with log and wood
		// repeated from the previous tab; blood wood leaves, button and pressure plate are left
		// out here.
		if (tabData.getTab() == CreativeModeTabs.f_256788_) {
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_PLANKS.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_STAIRS.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_SLAB.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_FENCE.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_FENCE_GATE.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_WOOD.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.BLOOD_WOOD_LOG.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_LOG.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_WOOD.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_PLANKS.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_STAIRS.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_SLAB.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_FENCE.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_FENCE_GATE.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_PRESSURE_PLATE.get().m_5456_());
			tabData.m_246326_(GeneratedModBlocks.EBONY_BUTTON.get().m_5456_());
				tabData.m_246326_(GeneratedModBlocks.EBONY_LEAVES.get().m_5456_());
		}
	}

	@SubscribeEvent
	public static void buildTabContentsModded(CreativeModeTabEvent.Register event){

		// Building the list calls get() on every entry, so all of them must already be filled when
		// this event arrives.
		List<ItemStack> set = mainTabContents();
		// The mattock's default stack is created once here and returned by the tab's icon supplier
		// every time.
		createTab(event , "Blacksmith's Forge", "blacksmith_tab", Mod_Items.mattock.m_7968_(),set);

		set = toolpartsTabContents();
		createTab(event, "ToolParts","blacksmith_toolparts", Mod_Items.tool_part.m_7968_(), set);


	}

	private static List<ItemStack> toolpartsTabContents() {

		List<ItemStack> set  = new ArrayList<>();

		// Entries come in the register's own order, which becomes the order in the tab.
		for (RegistryObject<Item> itemRegistryObject : Item_Auto_Register.ITEMS.getEntries()) {

			Item item = itemRegistryObject.get();

			// These are exactly the items the main tab leaves out, so every entry of the shared
			// item register lands in one of the two tabs.
			if (item instanceof Tool_Part || item instanceof Mold) {
				set.add(item.m_7968_());
			}
		}


		return set;
	}

	/**
	 * Blood wood is added first so it leads the tab; the loop then adds each shared entry that is
	 * not a mold or tool part and not listed yet.
	 */
	private static List<ItemStack> mainTabContents() {

		List<ItemStack> set  = new ArrayList<>();

		/////////////////////////////////////////////////////////////////////////////////////
		// Generated Items/Modded Items
		//All Blood wood

		set.add(GeneratedModBlocks.BLOOD_WOOD_LOG.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_WOOD.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_PLANKS.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_LEAVES.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_STAIRS.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_SLAB.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_BUTTON.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_FENCE.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_FENCE_GATE.get().m_5456_().m_7968_());
		set.add(GeneratedModBlocks.BLOOD_WOOD_PRESSURE_PLATE.get().m_5456_().m_7968_());

		for (RegistryObject<Item> itemRegistryObject : Item_Auto_Register.ITEMS.getEntries()) {

			Item item = itemRegistryObject.get();

			// The duplicate check compares items by identity with a scan of the list: the blood
			// wood log item is already there and is skipped, while the ebony log item is not and
			// is appended.
			if (item instanceof  Mold || item instanceof Tool_Part || set.stream().anyMatch(s -> s.m_41720_() == item)) { continue;}
			set.add(item.m_7968_());
		}



		return set;
	}

	/**
	 * Registers the tab under the blacksmith_forge namespace with registry_name as its path and a
	 * title made from name; the display step replays the captured list in order, handing over the
	 * same ItemStack objects each time.
	 */
	private static void createTab(CreativeModeTabEvent.Register event, String name, String registry_name, ItemStack logoStack
	, List<ItemStack> set){

		event.registerCreativeModeTab(ResourceLocation.fromNamespaceAndPath("blacksmith_forge", registry_name),
				builder -> builder.m_257941_(Component.m_130674_(name))
						.m_257737_(() -> logoStack)
						.m_257501_((parameters, tabData) -> {
							for (ItemStack itemStack : set) {
								tabData.m_246342_(itemStack);
							}
						})
						.withSearchBar());
	}

}
