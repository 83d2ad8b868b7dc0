/*
 * Builds a multi-line chat component for one material: its name tinted with the material's colour,
 * then one indented line per stat with the value rounded to at most two decimals, so 3.0 shows as
 * "3" and 2.456 as "2.46".
 */
package com.prirarel.blacksmith_forge.almanach.almanach_new;

import com.prirarel.blacksmith_forge.base.Example_Materials;

import java.text.DecimalFormat;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Data {
	public static MutableComponent tooltip_FromMaterial(Example_Materials material) {
		MutableComponent tooltip = Component.m_130674_(material.getName()).m_6881_();
		tooltip.m_6270_(tooltip.m_7383_().m_178520_(material.color().color() ));
		// The first character of each label follows the "§" added in the loop below as a
		// formatting code. Labels and values are paired by index, so both arrays must keep the
		// same length and order.
		String[] properties = {"2Durability", "fWeight", "6Mining Speed", "4Attack Damage", "4Attack Speed", "bEnchantment Value", "7Armor Multiplier", "eHandle Speed"};
		double[] values = {material.get_Durability(), material.getWeight(), material.m_6624_(), material.m_6631_(), material.get_Attack_Speed(), material.get_Enchantibility(), material.get_Armor(), material.get_Handle_Speed()};
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		decimalFormat.setMinimumFractionDigits(0);
		decimalFormat.setMaximumFractionDigits(2);
		for (int i = 0; i < properties.length; i++) {
			String formattedValue = decimalFormat.format(values[i]);
			tooltip.m_7220_(Component.m_130674_("\n  §" + properties[i] + ": " + formattedValue));
		}
		return tooltip;
	}
}
