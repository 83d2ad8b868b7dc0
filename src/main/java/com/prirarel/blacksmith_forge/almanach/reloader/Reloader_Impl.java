/*
 * Lays out the almanac grids for each frame: it asks AL_DATA.makeGrid for slot arrays, wraps them
 * in Grid objects, fills each slot's data in order through grid.horizontal and stores the grids in
 * PageState for the drawer. The page grid holds the current page's entries, or a single recipe
 * when current_page is negative; the nav bar has an icon grid and a text grid of six slots each.
 */
package com.prirarel.blacksmith_forge.almanach.reloader;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.almanach.AL_DATA;
import com.prirarel.blacksmith_forge.almanach.Grid_Slot;
import com.prirarel.blacksmith_forge.almanach.Reloader;
import com.prirarel.blacksmith_forge.almanach.Screen_Adapter;
import com.prirarel.blacksmith_forge.almanach.almanach_new.Grid;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;
import com.prirarel.blacksmith_forge.items.Mod_Items;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class Reloader_Impl implements Reloader {

	/**
	 * Six entries, index-matched with navBartext and with page indices 0 to 5 in
	 * Master.getPageContents. Evaluated once at class initialization, so the registry entry
	 * "parts/axe_head_mold" must be resolvable by then.
	 */
	private static final List<Item> navBar_Items =
			List.of(Mod_Items.blacksmiths_almanach, Mod_Items.mattock, Mod_Items.plate_helm,
					Item_Auto_Register.REGISTRY_OBJECT_MAP.get("parts/axe_head_mold").get(),
					Items.f_42416_, Items.f_42100_
			);

	private static final List<String> navBartext =
			List.of(" Mod Intro", " Tool Recipes", " Armor Recipes",
					" Molds", " Materials", "Repairs and Upgrades");
	@Override
	public void reload_Page_Grid(PageState pageState, AL_DATA data, Screen_Adapter screenAdapter, List<List<Object>> pageContents) {
		// A negative current_page means a single recipe is shown; List.of rejects null, so
		// pageState.recipe must be set in that case.
		List<Object> content = null;
		if (pageState.current_page >= 0) {
			content = pageContents.get(pageState.current_page);
		} else {
			content = List.of(pageState.recipe);
		}
		// The page area is 90% of the adapter's size fields, cast down: 400 becomes 360, 333
		// becomes 299.
		int w = (int) (screenAdapter.f_96543_ * 0.9);
		int h = (int) (screenAdapter.f_96544_ * 0.9);
		Grid_Slot[][] grid_slots = data.makeGrid(w, h, content.size(),
				150, 10, 20, 10);

		Grid grid = new Grid(grid_slots);

		// Entry i goes into horizontal slot i, so makeGrid must return at least content.size()
		// slots, which is the count passed in.
		for (int i = 0; i < content.size(); i++) {
			grid.horizontal.get(i).data.set(content.get(i));
		}

		pageState.grid = grid;

	}

	@Override
	public void reload_NavBar_Grid(PageState pageState, AL_DATA data, Screen_Adapter screenAdapter) {
		//navigation
		var navIconSlots = data.makeGrid(100, screenAdapter.f_96544_, 6,
				30, -1, 20, 5);
		Grid navgrid_icons = new Grid(navIconSlots);

		var navTextSlots = data.makeGrid(100, screenAdapter.f_96544_, 6,
				80, -1, 20, 5);
		Grid navgrid_text = new Grid(navTextSlots);

		// The loop count comes from the icon grid, so it must have at most six slots to match the
		// two lists, and the text grid at least as many.
		for (int i = 0; i < navgrid_icons.horizontal.size(); i++) {
			navgrid_icons.horizontal.get(i).data.set(navBar_Items.get(i));
			navgrid_text.horizontal.get(i).data.set(navBartext.get(i));
		}
		// Both nav grids are replaced on every call, like the page grid.
		pageState.navbar_icons = navgrid_icons;
		pageState.navbar_texts = navgrid_text;
	}

}
