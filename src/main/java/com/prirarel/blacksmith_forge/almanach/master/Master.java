/*
 * Builds and runs the almanac screen: init_screen stores the screen adapter, creates or reuses the
 * data, reloader and drawer modules, builds one content list per page and registers render, click
 * and mouse-move callbacks on the adapter. Each render rebuilds the page and nav grids into the
 * shared pageState, then draws them and the tooltip. Clicks and mouse moves go to
 * PlayerInteraction with the same pageState, so what they change shows on the next frame.
 * init_screen must first run with reload false, because only that path creates al_data and the
 * reloader.
 */
package com.prirarel.blacksmith_forge.almanach.master;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.almanach.AL_DATA;
import com.prirarel.blacksmith_forge.almanach.Drawer;
import com.prirarel.blacksmith_forge.almanach.Reloader;
import com.prirarel.blacksmith_forge.almanach.Screen_Adapter;
import com.prirarel.blacksmith_forge.almanach.almanach_new.Data;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PlayerInteraction;
import com.prirarel.blacksmith_forge.almanach.almanach_new.RandomMaterials;
import com.prirarel.blacksmith_forge.almanach.data.Almanach_Data;
import com.prirarel.blacksmith_forge.almanach.drawer.Drawer_Impl;
import com.prirarel.blacksmith_forge.almanach.reloader.Reloader_Impl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Master {
	/**
	 * One PageState for the life of this Master, shared by render and both mouse callbacks; its
	 * current_page, dirty, grid and tooltip fields carry state between them.
	 */
	private final PageState pageState = new PageState();

	private AL_DATA al_data;
	private Reloader reloader;
	private Drawer drawer;

	private List<List<Object>> pageContents;
	private Screen_Adapter screenAdapter;

	/**
	 * Time of the last material shuffle, starting at construction, so the first timed shuffle
	 * comes about 3000 ms later.
	 */
	private long time = System.currentTimeMillis();


	/**
	 * Grids are rebuilt before drawing so the draw calls read the pageState.grid and nav grids
	 * made this frame; the tooltip is drawn after both grids.
	 */
	private Object render(PoseStack matrices) {
		reloader.reload_Page_Grid(pageState, al_data, screenAdapter, pageContents);
		reloader.reload_NavBar_Grid(pageState, al_data, screenAdapter);
		drawer.draw_Page_Grid(pageState, matrices, screenAdapter.f_96543_);
		drawer.draw_Nav_Grid(pageState, matrices);
		drawer.draw_Tooltip(matrices, screenAdapter, pageState.tooltip_info, Data::tooltip_FromMaterial);


		// Example: time 10000, now 13001 gives 13000 < 13001, so a shuffle runs. While
		// current_page is negative, dirty and time stay as they are, so the check passes on every
		// frame until a page index is selected again.
		if (pageState.dirty || (time + 3000 < System.currentTimeMillis())) {
			if (pageState.current_page >= 0) {
				RandomMaterials.randomizeCrafting(pageContents, pageState);
				pageState.dirty = false;
				this.time = System.currentTimeMillis();
			}
		}

		return null;
	}

	/**
	 * Index i of the result is page i, and Reloader_Impl picks a list with pageState.current_page;
	 * an index above 5 gets only the trailing empty entry.
	 */
	private List<List<Object>> getPageContents(AL_DATA data) {

		List<List<Object>> all = new ArrayList<>();

		for (int i = 0; i < PageState.page_count; i++) {
			List<Object> page_content = new ArrayList<>();
			switch (i) {
				case 0 -> page_content.addAll(data.getHelpTexts());
				case 1 -> page_content.addAll(data.get_Recipes(0));
				case 2 -> page_content.addAll(data.get_Recipes(1));
				case 3 -> page_content.addAll(data.get_Molds());
				case 4 -> page_content.addAll(data.get_Materials());
				case 5 -> page_content.addAll(data.getRepair());
			}
			// every page ends with an empty entry
			page_content.add("");
			all.add(page_content);
		}
		return all;
	}

	private void setupAdapter(Screen_Adapter screen, Player player, Level level) {

		// The callbacks assume the adapter passes these exact boxed types; any other type throws
		// ClassCastException inside the callback.
		screen.add_Render((renderScreen, matrices, width, height, partialTick) -> render(matrices));

		// level and player are the ones given to init_screen, so clicks act on those until
		// init_screen runs again.
		screen.add_Mouse_Click_Listner((clickScreen, mouseX, mouseY, button) -> mouseClicked(mouseX, mouseY, button, level, player, pageState));

		screen.add_Mouse_Move_Listner((mouseX, mouseY, ignored) -> mouseMoved(mouseX, mouseY, pageState));

		// Called after all three listeners are registered.
		screen.greet();

	}

	@Nullable
	public Object mouseClicked(Double x, Double y, Integer button, Level level, Player player, PageState pageState) {
		PlayerInteraction.handleClick(x, y, button, pageState, level, player, al_data);
		return null;
	}

	@Nullable
	private Object mouseMoved(Double x, Double y, PageState pageState) {
		PlayerInteraction.refreshTooltipInfo(x, y, pageState);
		return null;
	}

	/**
	 * When reload is true, al_data and reloader are kept from an earlier load and only the drawer is
	 * recreated. So a true call needs a prior false call, or getPageContents gets a null al_data.
	 */
	public void init_screen(Screen_Adapter screen, Level level, Player player, boolean reload) {

		// Stored before anything else because render reads this adapter's size fields on every
		// frame.
		screenAdapter = screen;

		if (reload) {
			reload_subModules();
		} else {
			load_subModules();
		}

		//data
		pageContents = getPageContents(al_data);


		// Runs on reload too, so pageContents is rebuilt from al_data and the listeners are added
		// again to the given screen.
		setupAdapter(screen, player, level);
	}

	private void load_subModules() {
		al_data = new Almanach_Data();
		reloader = new Reloader_Impl();
		drawer = new Drawer_Impl(Minecraft.m_91087_());
	}

	/**
	 * If the drawer constructor throws, the trace is printed and the previous drawer stays in use.
	 */
	private void reload_subModules() {
		try {
			drawer = new Drawer_Impl(Minecraft.m_91087_());
			System.err.println("MODULES Reloaded");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
