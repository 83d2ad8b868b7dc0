/*
 * Enumerates every tool-part shape with how much material it costs, and maps each shape to item
 * factories, resource-style names, stat lookups, a default material, a repairability flag and a
 * category. Each constant's supplier builds a fresh Tool_Part bound to that constant, and getMold
 * builds a Mold for it, so the enum ties a shape to both of its item kinds. Stats are not stored
 * here but looked up through Shape_Stats with the shape and the requested stat.
 */
package com.prirarel.blacksmith_forge.items.tool_parts;

import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Shape_Stats;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.molds.Mold;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public enum ToolPartShapes {
	/**
	 * The constructor argument is the material amount returned by getMaterial_Amount, e.g.
	 * HAMMERHEAD costs 4 and HANDLE costs 1.
	 */
	HANDLE(1), BLADE(3), GUARD(1), BINDING(1), SHURIKEN_BLADE(2), TOOLPARTMATERIAL(1),
	SOLE(1), HELM_PART(1), PICKAXE_HEAD(3), AXE_HEAD(3), SHOVEL_HEAD(1),
	CHAIN_PART(1), ARMOR_PLATE(2),
	STAFF_CORE(1), STAFF_ROD(1), STAFF_HEAD(1),
	BLOW_GUN_BARREL(3), SCYTHE_BLADE(3), HAMMERHEAD(4);

	private final Supplier<Tool_Part> part;
	private final int amount;

	ToolPartShapes(int amount) {
		this.amount = amount;
		// The lambda captures this constant, so every get call creates a new Tool_Part for the
		// same shape rather than reusing one item.
		part = () -> new Tool_Part(this);
	}

	public static ToolPartShapes getByName(String name) {
		for (ToolPartShapes shape : ToolPartShapes.values()) {
			if (shape.name().equalsIgnoreCase(name)) {
				return shape;
			}
		}
		// Matching ignores case, so "blade" yields BLADE; a name matching no constant, including
		// null, falls back to SHURIKEN_BLADE instead of returning null.
		return ToolPartShapes.SHURIKEN_BLADE;
	}

	public Supplier<Item> getPart() {
		return part::get;
	}

	public String getPartName() {
		// Lowercases the constant name under the parts/ folder, e.g. PICKAXE_HEAD gives
		// parts/pickaxe_head; getMoldName adds the _mold suffix to the same path.
		return "parts/" + this.name().toLowerCase();
	}

	public Supplier<Item> getMold() {
		return () -> new Mold(this);
	}

	public String getMoldName() {
		return "parts/" + this.name().toLowerCase() + "_mold";
	}

	public enum Type {
		TOOL_HEAD,
		ARMOR,
		BINDINGS,
		OTHER
	}

	public int getMaterial_Amount() {
		return amount;
	}

	public double getStat(Tool_Stat toolStat) {
		return Shape_Stats.get_Stat(toolStat, this);
	}

	public Example_Materials getDefaultMaterial() {
		// The switch expression has no default, so it must list all nineteen constants, and a
		// newly added constant will not compile until it gets a material here.
		return switch (this) {
			case TOOLPARTMATERIAL -> Example_Materials.WOOD;
			case AXE_HEAD -> Example_Materials.OBSIDIAN;
			case PICKAXE_HEAD -> Example_Materials.GOLD;
			case SHOVEL_HEAD -> Example_Materials.IRON;
			case BLADE -> Example_Materials.OBSIDIAN;
			case GUARD -> Example_Materials.IRON;
			case BINDING -> Example_Materials.COPPER;
			case HANDLE -> Example_Materials.DARKOAK;
			case SHURIKEN_BLADE -> Example_Materials.GOLD;
			case ARMOR_PLATE -> Example_Materials.GOLD;
			case CHAIN_PART -> Example_Materials.BAMBOO;
			case SOLE -> Example_Materials.BONE;
			case HELM_PART -> Example_Materials.BONE;
			case STAFF_CORE -> Example_Materials.COPPER;
			case STAFF_ROD -> Example_Materials.WOOD;
			case STAFF_HEAD -> Example_Materials.GOLD;
			case BLOW_GUN_BARREL -> Example_Materials.BAMBOO;
			case SCYTHE_BLADE -> Example_Materials.EMERALD;
			case HAMMERHEAD -> Example_Materials.IRON;
		};
	}

	/**
	 * returns if this shape is a repairable part
	 */
	public boolean isRepairable_Part() {
			return switch (this) {
			case AXE_HEAD,PICKAXE_HEAD,SHOVEL_HEAD,BLADE,
					SHURIKEN_BLADE, ARMOR_PLATE,CHAIN_PART,
					BLOW_GUN_BARREL, SCYTHE_BLADE,HAMMERHEAD -> true;
			// GUARD, BINDING, HANDLE, TOOLPARTMATERIAL, SOLE, HELM_PART and the three staff shapes
			// land here.
			default -> false;
		};
	}

	public Type getToolShape_Type() {
		// Also exhaustive with no default; TOOLPARTMATERIAL is grouped with armor and GUARD with
		// tool heads.
		return switch (this) {
			case TOOLPARTMATERIAL, ARMOR_PLATE, CHAIN_PART, SOLE, HELM_PART -> Type.ARMOR;
			case AXE_HEAD, PICKAXE_HEAD, SHOVEL_HEAD, BLADE, GUARD, SHURIKEN_BLADE, BLOW_GUN_BARREL, SCYTHE_BLADE, HAMMERHEAD ->
					Type.TOOL_HEAD;
			case BINDING -> Type.BINDINGS;
			case HANDLE, STAFF_CORE, STAFF_ROD, STAFF_HEAD -> Type.OTHER;
		};
	}

}
