/*
 * Computes the crafting results shown in the almanac for recipe lists laid out as [result,
 * inputs...]. randomizeCrafting rewrites every such list on the current page in place, giving tool
 * parts and raw materials random materials. calculate_Crafting_Output places the inputs into a 3x3
 * crafting container, asks CustomShapelessRecipe for a molding, replacement or tool result, and
 * returns the result followed by the inputs.
 */
package com.prirarel.blacksmith_forge.almanach.almanach_new;

import com.prirarel.blacksmith_forge.almanach.Blacksmiths_Almanach;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.molds.CustomShapelessRecipe;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RandomMaterials {
	/**
	 * Built once when the class loads from the crafting item of every material.
	 */
	private static final Set<Item> materials = init_Material_Set();

	public static void randomizeCrafting(List<List<Object>> pageContents, PageState pageState) {
		List<Object> page = pageContents.get(pageState.current_page);
		for (Object o : page) {
			if (o instanceof List list && list.get(0) instanceof ItemStack) {
				List<ItemStack> inputs = list.subList(1, list.size());
				List<ItemStack> result = calculate_Crafting_Output(inputs, (ItemStack) list.get(0), materials, true);
				// The inputs were a subList view of this list, and calculate_Crafting_Output
				// already copied them into a new list, so clearing here does not lose the data
				// being re-added.
				list.clear();
				list.addAll(result);
			}
		}
	}

	public static Set<Item> init_Material_Set() {
		return Arrays.stream(Example_Materials.values())
				.map(Example_Materials::getCraftingItem)
				.collect(Collectors.toSet());
	}

	public static ArrayList<ItemStack> calculate_Crafting_Output(List<ItemStack> inputs, ItemStack result, Set<Item> materials, boolean randomize_materials) {
		// Relies on the client player existing, because the crafting container is built from its
		// inventory.
		Inventory inv = Minecraft.m_91087_().f_91074_.m_150109_();
		CraftingContainer cc = new CraftingContainer(new CraftingMenu(9, inv), 3, 3);
		ArrayList<ItemStack> return_values = new ArrayList<>();
		for (int i = 0; i < inputs.size(); i++) {
			ItemStack is = inputs.get(i);
			if (randomize_materials) {
				// Tool parts get a random material set directly on the input stack. Raw materials
				// take a random material at index 1, and every later one reuses the stack chosen
				// there, so all raw materials in a recipe match. This expects index 1 to be
				// handled before any other material.
				if (is.m_41720_() instanceof Tool_Part) {
					Example_Materials m = random_Material();
					((Tool_Part) is.m_41720_()).setMaterial(is, m);
				} else if (materials.contains(is.m_41720_())) {
					System.err.println("I " + i + " is a material " + is.m_41720_());
					if (i == 1) {
						Example_Materials m = random_Material();
						is = m.getCraftingItem().m_7968_();
					} else {
						is = return_values.get(1);
					}
				}
			}
			return_values.add(is);
			cc.m_6836_(i, is);
		}
		// The checks run in the order molding, replacement, tool, and the first match decides. If
		// none matches, or the result is the almanac itself, the given result is kept.
		if (!(result.m_41720_() instanceof Blacksmiths_Almanach)) {
			if (CustomShapelessRecipe.is_Molding_Recipe(cc)) {
				result = CustomShapelessRecipe.apply_Mold(cc, result);
			} else if (CustomShapelessRecipe.is_Replacement_Recipe(cc)) {
				result = CustomShapelessRecipe.apply_Replacement(cc);
			} else if (CustomShapelessRecipe.is_Tool_Recipe(cc, result)) {
				result = CustomShapelessRecipe.apply_Tool(cc, result);
			}
		}

		// Inserting at the front keeps the [result, inputs...] layout that the callers read.
		return_values.add(0, result);
		return return_values;
	}

	private static Example_Materials random_Material() {
		int i = (int) (Math.random() * Example_Materials.values().length);
		// Clamps the index to the last material as a guard on the upper bound.
		i = Math.min(i, Example_Materials.values().length - 1);
		return Example_Materials.values()[i];
	}
}
