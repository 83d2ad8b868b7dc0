/*
 * Builds the mod's creative tab: the same literal text is set on the builder and kept in label,
 * which the first override returns as a fresh text component, and the second override returns a
 * new stack of Mod_Items.pickaxe on each call.
 */
package com.prirarel.blacksmith_forge.items.molds;

import com.prirarel.blacksmith_forge.items.Mod_Items;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ModCreativeTab extends CreativeModeTab 
{
	private final String label;
	
	public ModCreativeTab(Builder builder)
	{
		super(builder.m_257941_(Component.m_130674_("Blacksmith's Forge")));
		
		label = "Blacksmith's Forge";
	}
	
	@Override
	@NotNull
	public Component m_40786_()
	{
		return Component.m_130674_(label);
	}
	
	@Override
	@NotNull
	public ItemStack m_40787_()
	{
		return new ItemStack(Mod_Items.pickaxe);
	}
}
