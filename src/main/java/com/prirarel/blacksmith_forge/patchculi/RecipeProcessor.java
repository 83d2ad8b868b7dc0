/*
 * Supplies item and number values to a Patchouli book page for one recipe, chosen by the page's
 * recipeId variable. setup resolves that id to four item stacks, held in fields. process then
 * serves them by key, so it depends on setup having run first.
 */
package com.prirarel.blacksmith_forge.patchculi;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import vazkii.patchouli.api.IComponentProcessor;
import vazkii.patchouli.api.IVariable;
import vazkii.patchouli.api.IVariableProvider;

public class RecipeProcessor implements IComponentProcessor {
	private int recipeId;
	private ItemStack input1;
	private ItemStack input2;
	private ItemStack input3;
	private ItemStack output;
	
	@Override
	public void setup(Level level, IVariableProvider variables) {
		this.recipeId = variables.get("recipeId").asNumber().intValue();
		
		// Get the appropriate recipe based on recipeId
		RecipeItems recipe = getRecipeItems(recipeId);
		this.input1 = recipe.getInput1();
		this.input2 = recipe.getInput2();
		this.input3 = recipe.getInput3();
		this.output = recipe.getOutput();

	}
	
	@Override
	public IVariable process(Level level, String key) {
		// Only these five keys are served; any other key gets null.
		return switch (key) {
			case "item1" -> IVariable.from(this.input1);
			case "item2" -> IVariable.from(this.input2);
			case "item3" -> IVariable.from(this.input3);
			case "output" -> IVariable.from(this.output);
			case "recipeId" -> IVariable.wrap(this.recipeId);
			default -> null;
		};
	}

	
	/**
	 * Makes two default stacks from the registered pickaxe-head part and gives one each material.
	 * A registry entry that is not a Tool_Part fails the cast.
	 */
	private RecipeItems getRecipeItems(int recipeId) {
		Tool_Part part = (Tool_Part) Item_Auto_Register.REGISTRY_OBJECT_MAP.get("parts/pickaxe_head").get();
		ItemStack stack1 = part.m_7968_();
		ItemStack stack2 = part.m_7968_();
		part.setMaterial(stack1, Example_Materials.PRISMARINE);
		part.setMaterial(stack2, Example_Materials.RAINBOWIUM);
		// Both branches build the same layout: input1 and input3 are the same stack object, and
		// input2 and output are the same second-material stack.
		return switch (recipeId) {
			case 1 -> new RecipeItems(stack1, stack2, stack1, stack2);
			default -> new RecipeItems(stack1, stack2, stack1, stack2);
		};
	}
	
	/**
	 * Immutable holder for one recipe's three inputs and its output.
	 */
	private static class RecipeItems {
		private final ItemStack input1, input2, input3, output;
		
		public RecipeItems(ItemStack input1, ItemStack input2, ItemStack input3, ItemStack output) {
			this.input1 = input1;
			this.input2 = input2;
			this.input3 = input3;
			this.output = output;
		}
		
		public ItemStack getInput1() { return input1; }
		public ItemStack getInput2() { return input2; }
		public ItemStack getInput3() { return input3; }
		public ItemStack getOutput() { return output; }
	}
}
