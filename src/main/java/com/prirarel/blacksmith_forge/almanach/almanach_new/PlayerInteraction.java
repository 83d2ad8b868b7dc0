/*
 * Handles mouse hover and clicks on the almanac screen by hit-testing the pointer against
 * Grid_Slot rectangles, using strict comparisons so a point exactly on an edge misses. On hover,
 * the data of the matching slot is copied into pageState.tooltip_info. A recipe list is narrowed
 * to the hovered ingredient, and on pages 0 and 5 the data is replaced by fixed hint text chosen
 * by slot index. On click, handleClick leaves the recipe page, hands out molds on page 3, opens
 * ingredient recipes, advances pages through the last grid slot, and finally applies navbar jumps.
 */
package com.prirarel.blacksmith_forge.almanach.almanach_new;

import com.prirarel.blacksmith_forge.almanach.AL_DATA;
import com.prirarel.blacksmith_forge.almanach.Grid_Slot;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState.Polymorphic_Data;
import com.prirarel.blacksmith_forge.items.molds.Mold;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class PlayerInteraction {
	/**
	 * The order matters: the slot data is copied first, then the pointer position, then the list
	 * is narrowed. Setting the single stack keeps x and y because set only changes the stack field
	 * and the tag. Static page text is applied last, so it overrides everything else.
	 */
	public static void get_Tooltip_Info(int id, Grid_Slot g, double x, double y, PageState pageState) {
		Polymorphic_Data tooltipInfo = pageState.tooltip_info;
		tooltipInfo.set(g.data);
		tooltipInfo.x = (int) x;
		tooltipInfo.y = (int) y;
		if (g.data.dataType == Polymorphic_Data.DataType.LIST) {
            ItemStack stack = get_Hovered_Over_Ingredient_Item(g, x, y);
			tooltipInfo.set(stack);
		}
		refreshTooltipInfo_static(id,  pageState);
	}

	/**
	 * Lays out 3 rows by 5 columns of square slots centred on the grid slot. For a width of 100
	 * and a height of 60 this gives min(20, 20) * 0.9 = 18, so the slots start 45 left of and 27
	 * above the centre.
	 */
	private static ItemStack get_Hovered_Over_Ingredient_Item(Grid_Slot g, double x, double y) {
		float slotFactor = 0.9f;
		int gridRows = 3;
		int gridColumns = 5;
		float slotSize = Math.min(g.width / gridColumns, g.height / gridRows) * slotFactor;
		float startX = g.centerX - slotSize * gridColumns / 2;
		float startY = g.centerY - slotSize * gridRows / 2;

		// check the 3x3 input slots of the recipe
		for (int row = 0; row < gridRows; row++) {
			for (int column = 0; column < gridColumns - 2; column++) {
				float slotLeft = startX + column * slotSize;
				float slotTop = startY + row * slotSize;
				float slotRight = slotLeft + slotSize;
				float slotBottom = slotTop + slotSize;
				if (slotLeft < x && slotRight > x && slotTop < y && slotBottom > y) {
					if (g.data.dataType == Polymorphic_Data.DataType.LIST) {
						List<ItemStack> list = g.data.list;
						// Index 0 of the list holds the result, so inputs are shifted by one; row
						// 1, column 2 maps to 1 * 3 + 2 + 1 = 6.
						if (list.size() > row * 3 + column + 1) {
							return list.get(row * 3 + column + 1);
						}
					}
				}
			}
		}
		//return result
		if (g.data.dataType == Polymorphic_Data.DataType.LIST) {
			List<ItemStack> list = g.data.list;
			if (list.size() > 0) {
				return list.get(0);
			}
		}
        // An empty or non-list slot still yields a non-null stack of a fixed item.
        return Items.f_220219_.m_7968_();
    }

	/**
	 * Every matching slot calls get_Tooltip_Info, so when slots overlap the last match wins. A
	 * navbar icon shows the tooltip of the navbar text at the same index, which requires
	 * navbar_texts to have at least as many entries as navbar_icons.
	 */
	public static void refreshTooltipInfo(Double x, Double y, PageState pageState) {
		for (int i = 0; i < pageState.grid.horizontal.size(); i++) {
			Grid_Slot g = pageState.grid.horizontal.get(i);
			if (g.topLeftX < x && g.topLeftY < y) {
				if (g.bottomRightX > x && g.bottomRightY > y) {
                    get_Tooltip_Info(i, g, x, y,  pageState);
				}
			}
		}

		for (int i = 0; i < pageState.navbar_icons.horizontal.size(); i++) {
			Grid_Slot navBar_Grid = pageState.navbar_icons.horizontal.get(i);
			if (navBar_Grid.topLeftX < x && navBar_Grid.topLeftY < y) {
				if (navBar_Grid.bottomRightX > x && navBar_Grid.bottomRightY > y) {
                    get_Tooltip_Info(i, pageState.navbar_texts.horizontal.get(i), x, y, pageState);
				}
			}
		}
		for (int i = 0; i < pageState.navbar_texts.horizontal.size(); i++) {
			Grid_Slot navBar_Grid = pageState.navbar_texts.horizontal.get(i);
			if (navBar_Grid.topLeftX < x && navBar_Grid.topLeftY < y) {
				if (navBar_Grid.bottomRightX > x && navBar_Grid.bottomRightY > y) {
                    get_Tooltip_Info(i, pageState.navbar_texts.horizontal.get(i), x, y, pageState);
				}
			}
		}
	}

	/**
	 * The id is the index of the slot within its grid and selects the hint at the same index.
	 * Slots beyond the end of the list keep the data already set.
	 */
	private static void refreshTooltipInfo_static(int id, PageState pageState) {
		if (pageState.current_page == 0) {
			List<String> hoverTexts = get_Hover_Texts_Intro();
			if (hoverTexts.size() > id) {
				String s = hoverTexts.get(id);
				pageState.tooltip_info.set(s);
			}
		}
		if (pageState.current_page == 5) {
			List<String> hoverTexts = getRepair_Hover_Texts();
			if (hoverTexts.size() > id) {
				String s = hoverTexts.get(id);
				pageState.tooltip_info.set(s);
			}
		}
	}


	/**
	 * Entry i is the hint for grid slot i on page 5; the final empty string gives that slot blank
	 * text.
	 */
	public static List<String> getRepair_Hover_Texts() {
		return List.of("For example if you have a pickaxe with an emerald head and an iron handle, you can repair it by crafting it with a emerald." +
						"or if you have a chestplate with an iron plate and a diamond plate, you can repair it by crafting it with a diamond or an iron ingot.",
				"For example to replace the head of a pickaxe, craft it with a new pickaxe head." +
						"or to replace one of the plates of a plate armor item, craft it with a new plate.",
				"Bot repairing and replacing will keep your enchantments!",
				"");
	}

	public static List<String> get_Hover_Texts_Intro() {
		List<String> hoverTexts = new ArrayList<String>();
		hoverTexts.add(0, "The stats of the tool are determined by the parts used to craft it." +
				"Stats affect durability, mining speed, attack damage, and enchantability." +
				"You can see the stats of every material in the Materials tab.");
		hoverTexts.add(1, "To craft a Part, combine a Mold with the desired Material in the crafting grid.");
		hoverTexts.add(2, "You can get your first molds by clicking on a mold in the Molds tab.");
		return hoverTexts;
	}


	/**
	 * A click while on the recipe page only returns to backPage and ends the handler. Otherwise
	 * the checks below run in sequence, and a later page change overrides an earlier one.
	 */
	public static void handleClick(Double x, Double y, Integer button, PageState pageState, Level level, Player player, AL_DATA al_data) {
		System.err.println("Mouse clicked at " + x + " " + y + " with button " + button + " player is " + player + " level is " + level);
		if (pageState.current_page == -1) {
			pageState.current_page = pageState.backPage;
			return;
		}
		Grid_Slot clicked = null;
		for (Grid_Slot g : pageState.grid.horizontal) {
			if (g.topLeftX < x && g.topLeftY < y) {
				if (g.bottomRightX > x && g.bottomRightY > y) {
					// No break, so if slots overlap the last one that matches is used.
					clicked = g;
				}
			}
		}
		//handle click.
		if (pageState.current_page == 3 && clicked != null) {
			give_Player_Mold(clicked, player);
		}
		// Clicking an ingredient opens its own recipe. A stack without a recipe jumps to page 3 (molds)
		// or 4 (materials) instead.
		if (clicked != null &&clicked.data.dataType == Polymorphic_Data.DataType.LIST) {
            ItemStack tocheck = get_Hovered_Over_Ingredient_Item(clicked, x, y);
			System.out.println("Clicked Ingredient: " + tocheck);
			List<ItemStack> recipe = al_data.get_Recipe_By_Name(tocheck);
			if (recipe.isEmpty()) {
				System.out.println("Empty Recipe: ");
                switchtoPage(pageState, tocheck);
				return;
			}
			for (ItemStack i : recipe) {
				System.out.println("Recipe: " + i);
			}
			// A recipe list stores the result first and the inputs after it. An empty material set
			// with randomisation off keeps the inputs unchanged.
			recipe = RandomMaterials.calculate_Crafting_Output(recipe.subList(1, recipe.size()), recipe.get(0), Set.of(), false);
			if (!recipe.isEmpty()) {
				pageState.viewRecipe(recipe);
			}
		}
		List<Grid_Slot> slots = pageState.grid.horizontal;
		// The last grid slot acts as the next-page button, so the grid must not be empty or
		// get(-1) throws.
		Grid_Slot g = slots.get(slots.size() - 1);
		if (g.topLeftX < x && g.topLeftY < y) {
			if (g.bottomRightX > x && g.bottomRightY > y) {
                pageState.current_page = (pageState.current_page + 1) % PageState.page_count;
				pageState.dirty = true;
			}
		}
		handle_navbar_click(x, y, button, pageState, level, player);
	}

	/**
	 * Mold items go to page 3 and material crafting items go to page 4, while any other stack
	 * leaves the page as it is. The material set is rebuilt on every call.
	 */
	private static void switchtoPage(PageState pageState, ItemStack tocheck) {
		if (tocheck.m_41720_() instanceof Mold) {
            pageState.current_page = 3;
		} else if (RandomMaterials.init_Material_Set().contains(tocheck.m_41720_())) {
            pageState.current_page = 4;
		}
        pageState.dirty = true;
    }

	/**
	 * The slot index becomes the page number. Texts are checked after icons, so a text match wins,
	 * and each loop stops at its first match.
	 */
	private static void handle_navbar_click(Double x, Double y, Integer button, PageState pageState, Level level, Player player) {
		for (int i = 0; i < pageState.navbar_icons.horizontal.size(); i++) {
			Grid_Slot navBar_Grid = pageState.navbar_icons.horizontal.get(i);
			if (navBar_Grid.topLeftX < x && navBar_Grid.topLeftY < y) {
				if (navBar_Grid.bottomRightX > x && navBar_Grid.bottomRightY > y) {
                    pageState.current_page = i;
					System.err.println("navbar ICON clicked " + i);
					break;
				}
			}
		}
		for (int i = 0; i < pageState.navbar_texts.horizontal.size(); i++) {
			Grid_Slot navBar_Grid = pageState.navbar_texts.horizontal.get(i);
			if (navBar_Grid.topLeftX < x && navBar_Grid.topLeftY < y) {
				if (navBar_Grid.bottomRightX > x && navBar_Grid.bottomRightY > y) {
                    pageState.current_page = i;
					System.err.println("navbar text clicked " + i);
					break;
				}
			}
		}
	}


	/**
	 * Only a Mold item is passed to the player's inventory, as a stack made from that item.
	 */
	private static void give_Player_Mold(Grid_Slot g, Player player) {
		System.err.println("give player mold. " + g.data.item);
		if (g.data.item instanceof Mold) {
			player.m_150109_().m_36054_(g.data.item.m_7968_());
		}
	}
}
