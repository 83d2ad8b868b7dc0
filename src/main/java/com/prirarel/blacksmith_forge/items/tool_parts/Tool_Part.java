/*
 * Represents one tool part as an item whose shape is fixed per item while its material lives on
 * each ItemStack. The material is written and read through the Mod_Item part-slot helpers using a
 * single TOOLPARTMATERIAL slot at index 0, and that material drives the tint color, the stat
 * tooltip and the default stack, which is seeded from the shape's default material. The part
 * reports a maximum durability of 1, is never broken, has enchantment value 0 and refuses
 * enchanting-table enchantments.
 */
package com.prirarel.blacksmith_forge.items.tool_parts;

import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.visual.ModItemColor;
import com.prirarel.blacksmith_forge.visual.text.Helper;
import com.prirarel.blacksmith_forge.visual.text.Print_Tool_Part_Stats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class Tool_Part extends Item implements Mod_Item {

	private final ToolPartShapes shape;


	public Tool_Part(ToolPartShapes shape) {
		super(new Properties());
		this.shape = shape;
	}

	/**
	 * This one slot is what getMaterial and setMaterial read and write; all three use
	 * TOOLPARTMATERIAL at index 0, so changing one without the others would split where the
	 * material is stored.
	 */
	private static List<Mod_Item.ToolPart_Slot> getToolPartsStatic() {
		return List.of(new Mod_Item.ToolPart_Slot(ToolPartShapes.TOOLPARTMATERIAL, 0));
	}

	public ToolPartShapes getShape() {
		return shape;
	}

	public Example_Materials getMaterial(ItemStack stack) {
		return get_Part_Material(stack, ToolPartShapes.TOOLPARTMATERIAL);
	}

	public void setMaterial(ItemStack stack, Example_Materials material) {
		addToolPart(stack, ToolPartShapes.TOOLPARTMATERIAL, material, 0);
	}

	@Override
	public List<Mod_Item.ToolPart_Slot> getToolParts() {
		return getToolPartsStatic();
	}

	@Override
	public int getEnchantmentValue(ItemStack stack) {
		return 0;
	}

	@Override
	public int get_Max_Durability(ItemStack stack) {
		return 1;
	}

	@Override
	@NotNull
	public Rarity m_41460_(@NotNull ItemStack stack) {
		return Rarity.UNCOMMON;
	}

	@Override
	public boolean isBroken(ItemStack stack) {
		return false;
	}

	@Override
	public ModItemColor getColor(ItemStack stack, int tint_index) {
		// The same material color is returned for every tint index.
		return getMaterial(stack).color();
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return false;
	}


	@Override
	public void m_7373_(@NotNull ItemStack stack, Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
		// The tooltip is built in order: base lines first, then the stack's NBT data, then the
		// stats computed from this stack's material and the item's shape.
		super.m_7373_(stack, level, tooltip, flag);
		Helper.append_NBT_Data_With_Tooltip(stack, level, tooltip, flag);
		Print_Tool_Part_Stats.tooltip_stats(this.getMaterial(stack), this.shape, tooltip);
	}


	@Override
	@NotNull
	public ItemStack m_7968_() {
		// Builds the stack and at once writes the shape's default material, e.g. a HANDLE part
		// starts as DARKOAK, so the returned stack already carries a material for the color and
		// tooltip code to read.
		Example_Materials material = this.shape.getDefaultMaterial();
		ItemStack stack = new ItemStack(this);
		this.setMaterial(stack, material);
		return stack;
	}


	@Override
	public String getPrettyName() {
		return Helper.formatItemName(this);
	}

	@Override
	@NotNull
	public Component m_7626_(@NotNull ItemStack stack) {
		return mod_Item_Tag(stack);
	}
}
