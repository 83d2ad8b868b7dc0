/*
 * Extends the shapeless crafting recipe so one recipe type covers several blacksmith crafts:
 * repairing damaged Equipment with a material, casting a Tool_Part in a Mold, swapping one part on
 * an existing tool, and building a tool from parts. Matching and assembly test the grid against
 * these cases in a fixed order, and the first case that applies decides how the result is built;
 * other grids fall back to the parent's answer. Every constructed recipe records itself in a
 * shared static map keyed by its id. The is_ helpers only read the grid, while the apply_ helpers
 * write materials or parts onto a result or tool stack.
 */
package com.prirarel.blacksmith_forge.items.molds;

import com.prirarel.blacksmith_forge.a.BlackSmithForgeMod;
import com.prirarel.blacksmith_forge.almanach.Blacksmiths_Almanach;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.Shape_Stats;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.tool_parts.Tool_Part;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class CustomShapelessRecipe extends ShapelessRecipe
{
	/**
	 * Every constructed recipe is stored here under its id string, so a later recipe with the same
	 * id replaces the earlier entry; nothing in this class removes entries.
	 */
	public static final Map<String, CustomShapelessRecipe> REGISTERED_RECIPES = new HashMap<>();
	
	public final ItemStack resultStack;
	
	public CustomShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients)
	{
		super(id, group, category, result, ingredients);
		// Registration happens in the constructor, so each recipe the serializer builds, whether
		// read from JSON or from the network, lands in the map.
		REGISTERED_RECIPES.put(id.toString(), this);
		
		this.resultStack = result;
	}
	
	/**
	 * Groups the Tool_Part items in the grid by item, keeping each one's material in slot order,
	 * then writes each material onto the result with an index counting from 0 within that part.
	 * Example: two slots holding the same part item with materials A then B give addToolPart calls
	 * with index 0 for A and index 1 for B.
	 */
	public static ItemStack apply_Tool(CraftingContainer craftingInventory, ItemStack result)
	{
		System.err.println("Tool Recipe");
		// The cast requires the result item to be a Mod_Item.
		Mod_Item tool = (Mod_Item) result.m_41720_();
		Map<Tool_Part, List<Example_Materials>> toolParts = new HashMap<>();
		for (int i = 0; i < craftingInventory.m_6643_(); ++i)
		{
			ItemStack ingredient = craftingInventory.m_8020_(i);
			if (!ingredient.m_41619_() && ingredient.m_41720_() instanceof Tool_Part part)
			{
				Example_Materials material = part.getMaterial(ingredient);
				if (!toolParts.containsKey(part))
				{
					toolParts.put(part, new ArrayList<>());
				}
				
				toolParts.get(part).add(material);
			}
		}
		
		
		// HashMap key order is unspecified, so different parts are applied in no fixed order; only
		// the order within one part's list is kept.
		for (Tool_Part part : toolParts.keySet())
		{
			List<Example_Materials> materials = toolParts.get(part);
			for (int i = 0; i < materials.size(); ++i)
			{
				Example_Materials material = materials.get(i);
				System.err.println("Tool Part " + i + " " + part.toString());
				
				tool.addToolPart(result, part.getShape(), material, i);
			}
		}
		
		return result;
	}
	
	/**
	 * Every slot that passes the check and holds no Mold is read as a material through its item's
	 * string form, and each one overwrites the previous material on the result, so the last such
	 * slot scanned wins.
	 */
	public static ItemStack apply_Mold(CraftingContainer craftingInventory, ItemStack result)
	{
		getMold(craftingInventory);
		for (int i = 0; i < craftingInventory.m_6643_(); ++i)
		{
			ItemStack ingredient = craftingInventory.m_8020_(i);
			if (!ingredient.m_41619_() && !(ingredient.m_41720_() instanceof Mold))
			{
				Example_Materials material = Example_Materials.getMaterial(ingredient.m_41720_().toString());
				// The cast requires the recipe's result item to be a Tool_Part.
				Tool_Part part = (Tool_Part) result.m_41720_();
				part.setMaterial(result, material);
			}
		}
		
		return result;
	}
	
	/**
	 * The part's grid slot number doubles as the part index. It is reset to 0 when it is not below
	 * the tool's count for that shape, or when the tool has no stored material at that index.
	 * Example: part in slot 4 with a shape count of 2 gives index 0; part in slot 1 with a count
	 * of 3 keeps index 1 if that index already holds a material.
	 */
	public static ItemStack apply_Replacement(CraftingContainer craftingInventory)
	{
		Object[] t = getTool_And_ToolPart(craftingInventory);
		ItemStack tool = (ItemStack) t[0];
		ItemStack toolPart = (ItemStack) t[1];
		System.err.println("Replacement Recipe " + tool + " " + toolPart);
		
		int toolPartIndex = (int) t[2];
		
		// When either stack fails this check, the tool stack is returned as found and nothing is
		// written.
		if (toolPart.m_41619_() || tool.m_41619_())
		{
			return tool;
		}
		
		tool = tool.m_41777_();
		Mod_Item toolItem = (Mod_Item) tool.m_41720_();
		Tool_Part part = (Tool_Part) toolPart.m_41720_();
		
		// Starts at 1, so a tool that lists no entry for this shape only allows index 0; when
		// several entries match, the last one's num wins.
		AtomicInteger max_idx = new AtomicInteger(1);
		toolItem.getToolParts().forEach((k) -> {
			if (k.shape == part.getShape())
				max_idx.set(k.num);
		});
		
		if (toolPartIndex < 0 || toolPartIndex >= max_idx.get())
		{
			toolPartIndex = 0;
		}
		
		Example_Materials material = part.getMaterial(toolPart);
		// check if the tool already has the tool part
		Example_Materials pre_existing_Part = Mod_Item.readFromNBT(tool, part.getShape().name(), toolPartIndex, false);
		// Nothing stored at that index means the tool lacks that part position, so the new
		// material goes to index 0 instead.
		if (pre_existing_Part == null)
		{
			toolPartIndex = 0;
		}
		
		toolItem.addToolPart(tool, part.getShape(), material, toolPartIndex);
		
		System.err.println("Replacement Success " + tool + " " + toolPart);
		return tool;
	}	
	
	/**
	 * Returns a three-element array: the last Equipment stack, the last Tool_Part stack and that
	 * part's slot number, or -1 when no part was seen. Callers cast the entries by position, so
	 * the order must stay tool, part, index.
	 */
	private static Object[] getTool_And_ToolPart(CraftingContainer craftingInventory)
	{
		ItemStack tool = ItemStack.f_41583_;
		ItemStack toolPart = ItemStack.f_41583_;
		
		int toolPartIndex = -1;
		for (int i = 0; i < craftingInventory.m_6643_(); ++i)
		{
			ItemStack currentItem = craftingInventory.m_8020_(i);
			if (!currentItem.m_41619_())
			{
				if (currentItem.m_41720_() instanceof Tool_Part)
				{
					toolPartIndex = i;
					toolPart = currentItem;
				}
				else if (currentItem.m_41720_() instanceof Equipment)
				{
					tool = currentItem;
				}
			}
		}
		
		return new Object[]{tool, toolPart, toolPartIndex};
	}
	
	/**
	 * True only when every inspected slot holds a Tool_Part, at least one does, and the result
	 * item is Equipment; any other item returns false at once.
	 */
	public static boolean is_Tool_Recipe(CraftingContainer craftingInventory, ItemStack result)
	{
		int toolParts = 0;
		boolean isEquipment = result.m_41720_() instanceof Equipment;
		
		for (int i = 0; i < craftingInventory.m_6643_(); ++i)
		{
			ItemStack currentItem = craftingInventory.m_8020_(i);
			if (!currentItem.m_41619_())
			{
				if (currentItem.m_41720_() instanceof Tool_Part)
				{
					toolParts++;
				}
				else
				{
					return false;
				}
			}
		}
		
		return toolParts > 0 && isEquipment;
	}
	
	/**
	 * Requires exactly one Tool_Part and one Equipment stack and no other item, which leaves
	 * getTool_And_ToolPart exactly one candidate for each.
	 */
	public static boolean is_Replacement_Recipe(CraftingContainer craftingInventory)
	{
		int toolPartCount = 0;
		int toolCount = 0;
		for (int i = 0; i < craftingInventory.m_6643_(); ++i)
		{
			ItemStack currentItem = craftingInventory.m_8020_(i);
			if (!currentItem.m_41619_())
			{
				if (currentItem.m_41720_() instanceof Tool_Part)
				{
					toolPartCount++;
				}
				else if (currentItem.m_41720_() instanceof Equipment)
				{
					toolCount++;
				}
				else
				{
					return false;
				}
			}
		}
		
		return toolPartCount == 1 && toolCount == 1;
	}
	
	/**
	 * Returns the first Mold in slot order, or null when the grid holds none.
	 */
	private static Mold getMold(CraftingContainer craftingInventory)
	{
		for (int i = 0; i < craftingInventory.m_6643_(); ++i)
		{
			if (craftingInventory.m_8020_(i).m_41720_() instanceof Mold)
			{
				System.err.println("MOLD : " + craftingInventory.m_8020_(i).m_41720_());
				return (Mold) craftingInventory.m_8020_(i).m_41720_();
			}
		}
		
		return null;
	}
	
	/**
	 * One Mold in any slot is enough, whatever else the grid holds.
	 */
	public static boolean is_Molding_Recipe(Container craftingInventory)
	{
		for (int i = 0; i < craftingInventory.m_6643_(); ++i)
		{
			if (craftingInventory.m_8020_(i).m_41720_() instanceof Mold)
			{
				System.err.println("MOLD RECIPE");
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Starts from the parent's result and rewrites it by the first case that applies: repair, then
	 * mold, then part replacement, then full tool. The order decides which case wins when a grid
	 * passes more than one test. The replacement case discards the parent's result and returns the
	 * modified tool instead.
	 */
	@Override
	@NotNull
	public ItemStack m_5874_(@NotNull CraftingContainer craftingInventory, @NotNull RegistryAccess registryAccess)
	{
		ItemStack result = super.m_5874_(craftingInventory, registryAccess);
		
		if (is_Repair_Recipe(craftingInventory, result))
		{
			System.err.println("is repair");
			result = apply_Repair(craftingInventory, result);
		}
		else if (is_Molding_Recipe(craftingInventory))
		{
			System.err.println("is mold");
			result = apply_Mold(craftingInventory, result);
		}
		else if (is_Replacement_Recipe(craftingInventory))
		{
			System.err.println("is replacement");
			result = apply_Replacement(craftingInventory);
		}
		else if (is_Tool_Recipe(craftingInventory, result))
		{
			System.err.println("is tool");
			result = apply_Tool(craftingInventory, result); 
		}
		else
		{
			System.err.println("No CUSTOM Recipe Found FOR. " + result.m_41720_());
		}
		
		return result;
	}
	
	/**
	 * Uses the last Equipment stack and the last material item found in the grid. The repair
	 * amount is the largest product of a part shape's durability stat and the material's
	 * durability stat over the tool's parts, applied as negative damage. Example: shape stats 2
	 * and 3 with a material stat of 10 give 30, so damage_Mod_Item receives -30.
	 */
	private ItemStack apply_Repair(CraftingContainer craftingInventory, ItemStack original_Res)
	{
		Item repairItem = null;
		ItemStack toolItem = null;
		
		for (int i = 0; i < craftingInventory.m_6643_(); ++i)
		{
			if (!craftingInventory.m_8020_(i).m_41619_())
			{
				Item ingredient = craftingInventory.m_8020_(i).m_41720_();
				if (Example_Materials.hasMaterial(ingredient) != null)
				{
					repairItem = ingredient;
				}
				
				if (ingredient instanceof Equipment)
				{
					toolItem = craftingInventory.m_8020_(i).m_41777_();
				}
			}
		}
		System.err.println("apply repair " + repairItem + " " + toolItem);
		// Without a material the tool stack comes back unchanged; without a tool the parent's
		// result stands.
		if (repairItem == null && toolItem != null)
		{
			return toolItem;
		}
		if (toolItem == null)
			return original_Res;
		
		Example_Materials material = Example_Materials.hasMaterial(repairItem);
		
		Mod_Item tool = (Mod_Item) toolItem.m_41720_();
		
		// repair by the highest durability any of the tool's part shapes would get from this material
		AtomicReference<Double> durability = new AtomicReference<>(0.0);
		tool.getToolParts().forEach((part) -> 
		{
			double dur = Shape_Stats.get_Stat(Tool_Stat.DURABILITY, part.shape) * material.get_Stat(Tool_Stat.DURABILITY);
			if (dur > durability.get())
				durability.set(dur);
		});
		// intValue truncates toward zero, so a computed 29.9 repairs 29.
		tool.damage_Mod_Item(toolItem, -durability.get().intValue());
		System.err.println("apply repair double " + material.get_Stat(Tool_Stat.DURABILITY));
	
		return toolItem;
	}
	
	/**
	 * The registered custom_shapeless_crafting serializer, so the recipe is written back with it.
	 */
	@Override
	@NotNull
	public RecipeSerializer<?> m_7707_()
	{
		return BlackSmithForgeMod.CUSTOM_SHAPELESS_SERIALIZER.get();
	}
	
	@Override
	public boolean m_8004_(int width, int height)
	{
		return super.m_8004_(width, height);
	}
	
	/**
	 * Repair grids match even when the parent's ingredient check fails, and the almanac result
	 * matches on its own test that two item counts are each at least one. Every other case returns
	 * the parent's answer, so the molding, replacement and tool branches only log.
	 */
	@Override
	public boolean m_5818_(@NotNull CraftingContainer craftingInventory, @NotNull Level worldIn)
	{
		this.m_7527_();
		
		boolean base = super.m_5818_(craftingInventory, worldIn);
		
		ItemStack result = this.m_8043_(null);	
		
		if (is_Repair_Recipe(craftingInventory, result))
		{
			System.err.println("Repair Recipe");
			return true;
		}
		else if (result.m_41720_() instanceof Blacksmiths_Almanach)
		{
			boolean isAlmanach = craftingInventory.m_18947_(Items.f_42398_) >= 1 && craftingInventory.m_18947_(Items.f_42516_) >= 1;
			System.err.println("Almanach Recipe " + isAlmanach + " " + craftingInventory.m_18947_(Items.f_42398_) + " " + craftingInventory.m_18947_(Items.f_42516_));
			
			return isAlmanach;
		}
		else if (is_Molding_Recipe(craftingInventory))
		{
			System.err.println("Molding Recipe");
			return base;
		}
		else if (is_Replacement_Recipe(craftingInventory))
		{
			System.err.println("Replacement Recipe");
			return base;
		}
		else if (is_Tool_Recipe(craftingInventory, result))
		{
			System.err.println("Tool Recipe");
			return base;
		}
		
		return base;
	}
	
	/**
	 * checks if the grid holds exactly one damaged tool and one material item that the tool can be repaired with
	 */
	private boolean is_Repair_Recipe(CraftingContainer cc, ItemStack result)
	{
		// Only a recipe whose result is Equipment can act as a repair.
		if (!(result.m_41720_() instanceof Equipment))
			return false;
		
		int toolCount = 0;
		int materialCount = 0;
		
		ItemStack toolItem = null;
		Item input_Item = null;
		
		// Cleared by any item that is neither damaged Equipment nor a material.
		boolean repair_ingredient_has_material = true;
		boolean ingridient_found = true;
		for (int i = 0; i < cc.m_6643_(); ++i)
		{
			ItemStack currentItem = cc.m_8020_(i);
			if (!currentItem.m_41619_())
			{
				Item item = currentItem.m_41720_();
				if (item instanceof Equipment e)
				{
					// Only damaged Equipment counts as a tool; undamaged Equipment spoils the repair
					// like any other stray item, since the repair takes the last Equipment it finds.
					if (e.get_Durability(currentItem) < e.get_Max_Durability(currentItem))
					{
						toolItem = currentItem;
						toolCount++;
					}
					else
					{
						repair_ingredient_has_material = false;
					}
				}
				else if (Example_Materials.hasMaterial(item) != null)
				{
					materialCount++;
					input_Item = item;
				}
				else
				{
					repair_ingredient_has_material = false;
				}
			}
		}
		
		// When no material item was seen, input_Item is still null here.
		if (Example_Materials.hasMaterial(input_Item) == null)
		{
			ingridient_found = false;
		}
		
		boolean end = true;
		
		// if the ingredient is none of repair items for the mod item then it will just craft the tool
		if (ingridient_found && repair_ingredient_has_material)
		{
			// Example: a damaged tool with two material stacks gives materialCount 2, so the grid
			// is not a repair.
			end = toolCount == 1 && materialCount == 1 && ((Mod_Item) toolItem.m_41720_()).repairMaterials(toolItem).contains(input_Item);
		}
		System.err.println("Repair Recipe : toolCount " + toolCount + " materialCount " + materialCount + " ingridient_found " + ingridient_found + " repair_ingredient_has_material " + repair_ingredient_has_material);
		
		// A stray item, undamaged Equipment or a missing material makes this false whatever the
		// counts are.
		return end && ingridient_found && repair_ingredient_has_material;
	}
}
