/*
 * An item that stands for one ToolPartShapes shape; CustomShapelessRecipe spots molding grids by
 * finding a Mold in any slot. hasCraftingRemainingItem returns true for every stack, so crafting
 * leaves the stack from getCraftingRemainingItem behind in place of the used mold. Its display
 * name comes from Helper.formatItemName, its rarity is always uncommon, and its tooltip adds the
 * shape's material amount.
 */
package com.prirarel.blacksmith_forge.items.molds;

import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.text.Helper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class Mold extends Item
{
	/**
	 * Fixed at construction; read by getShape and the tooltip line.
	 */
	private final ToolPartShapes partShape;
	
	public Mold(ToolPartShapes partShape) 
	{
		super(new Item.Properties());
		
		this.partShape = partShape;
	}
	
	@Override
	@NotNull
	public Rarity m_41460_(@NotNull ItemStack stack) {
		return Rarity.UNCOMMON;
	}
	
	/**
	 * Called for the used mold whenever hasCraftingRemainingItem reports true, which it does for
	 * every stack.
	 */
	@Override
	public ItemStack getCraftingRemainingItem(ItemStack stack)
	{ 
		return stack.m_255036_(1); 
	}
	
	@Override
	public boolean hasCraftingRemainingItem(ItemStack itemStack) 
	{
		return true;
	}
	
	public ToolPartShapes getShape()
	{
		return partShape;
	}
	
	@Override
	@NotNull
	public Component m_7626_(@NotNull ItemStack stack)
	{
		return Component.m_130674_(Helper.formatItemName(this));
	}
	
	@Override
	public void m_7373_(@NotNull ItemStack stack, Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) 
	{
		super.m_7373_(stack, level, tooltip, flag);
		
		// Appended after whatever lines the parent tooltip added.
		tooltip.add(Component.m_130674_("crafting material amount: " + partShape.getMaterial_Amount()));
	}
}
