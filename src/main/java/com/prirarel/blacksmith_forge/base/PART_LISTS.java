/*
 * Fixed part recipes, one list per item kind, giving the part shapes an item holds and how many of
 * each. A list is either written as explicit slots with counts or built by getParts from a flat
 * shape list, where a repeated shape becomes a count. Lists of this type are what Mod_Tool takes
 * in its constructor and walks in order in m_7968_ to fill a default stack.
 */
package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.util.ArrayList;
import java.util.List;

public final class PART_LISTS {
	/**
	 * In explicit slots the number is the count for that shape, so HELM_CHAIN needs four parts:
	 * two chain parts, one helm part and one binding. Lists made with List.of are unmodifiable.
	 */
	public static final List<Mod_Item.ToolPart_Slot> HELM_CHAIN = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.CHAIN_PART, 2),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.HELM_PART, 1),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	/**
	 * CHEST_CHAIN and LEGS_CHAIN differ only in the binding count, 2 against 1.
	 */
	public static final List<Mod_Item.ToolPart_Slot> CHEST_CHAIN = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.CHAIN_PART, 3),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 2)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> LEGS_CHAIN = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.CHAIN_PART, 3),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> BOOTS_CHAIN = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.CHAIN_PART, 2),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.SOLE, 1),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> BLOW_GUN = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BLOW_GUN_BARREL, 2),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> SHIELD = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.ARMOR_PLATE, 2),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.HANDLE, 1)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> SCYTHE = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.SCYTHE_BLADE, 1),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.HANDLE, 2)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> HELM_PLATE = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.ARMOR_PLATE, 2),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.HELM_PART, 1),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> SHURIKEN = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.SHURIKEN_BLADE, 4),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> CHEST_PLATE = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.ARMOR_PLATE, 3),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 2)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> LEGS_PLATE = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.ARMOR_PLATE, 3),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> BOOTS_PLATE = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.ARMOR_PLATE, 2),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.SOLE, 1),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	public static final List<Mod_Item.ToolPart_Slot> WAR_HAMMER = List.of(
			new Mod_Item.ToolPart_Slot(ToolPartShapes.HAMMERHEAD, 1),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.HANDLE, 2),
			new Mod_Item.ToolPart_Slot(ToolPartShapes.BINDING, 1)
	);
	
	/**
	 * Lists from getParts are ArrayLists, unlike the List.of lists above, and a shape listed once
	 * gets count 1.
	 */
	public static final List<Mod_Item.ToolPart_Slot> SWORD = getParts(List.of(
			ToolPartShapes.BLADE,
			ToolPartShapes.HANDLE,
			ToolPartShapes.GUARD,
			ToolPartShapes.BINDING
	));
	
	/**
	 * BLADE is listed twice, so getParts gives one BLADE slot with count 2, followed by HANDLE,
	 * GUARD and BINDING at 1.
	 */
	public static final List<Mod_Item.ToolPart_Slot> LONG_SWORD = getParts(List.of(
			ToolPartShapes.BLADE,
			ToolPartShapes.BLADE,
			ToolPartShapes.HANDLE,
			ToolPartShapes.GUARD,
			ToolPartShapes.BINDING
	));
	
	public static final List<Mod_Item.ToolPart_Slot> AXE = getParts(List.of(
			ToolPartShapes.AXE_HEAD,
			ToolPartShapes.HANDLE,
			ToolPartShapes.BINDING
	));
	
	public static final List<Mod_Item.ToolPart_Slot> MATTOCK = getParts(List.of(
			ToolPartShapes.AXE_HEAD,
			ToolPartShapes.PICKAXE_HEAD,
			ToolPartShapes.HANDLE,
			ToolPartShapes.BINDING
	));
	
	public static final List<Mod_Item.ToolPart_Slot> PICKAXE = getParts(List.of(
			ToolPartShapes.PICKAXE_HEAD,
			ToolPartShapes.HANDLE,
			ToolPartShapes.BINDING
	));
	
	public static final List<Mod_Item.ToolPart_Slot> SHOVEL = getParts(List.of(
			ToolPartShapes.SHOVEL_HEAD,
			ToolPartShapes.HANDLE,
			ToolPartShapes.BINDING
	));
	
	/**
	 * The two STAFF_HEAD entries merge into a final slot with count 2, after STAFF_CORE and
	 * STAFF_ROD.
	 */
	public static final List<Mod_Item.ToolPart_Slot> STAFF = getParts(List.of(
			ToolPartShapes.STAFF_CORE,
			ToolPartShapes.STAFF_ROD,
			ToolPartShapes.STAFF_HEAD,
			ToolPartShapes.STAFF_HEAD
	));
	
	// Merges repeated shapes into one slot with a count
	private static List<Mod_Item.ToolPart_Slot> getParts(List<ToolPartShapes> shapes) {
		
		// Slots keep the order in which shapes are first seen; an empty input gives an empty list.
		List<Mod_Item.ToolPart_Slot> list = new ArrayList<>();
		
		for(ToolPartShapes shape : shapes) {
			Mod_Item.ToolPart_Slot found = null;
			// Linear scan by enum identity. At most one slot per shape is ever added, so found
			// ends as that slot or null. Repeats that are not adjacent merge too: [A, B, A] gives
			// A with count 2, then B with count 1.
			for(Mod_Item.ToolPart_Slot part : list)
				if(part.shape == shape)
					found = part;
			// A repeat raises num on the slot already in the list, so that slot object itself is
			// changed.
			if(found != null)
				++found.num;
			else
				list.add(new Mod_Item.ToolPart_Slot(shape, 1));
		}
		
		return list;
	}
}
