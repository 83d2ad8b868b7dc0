/*
 * Registers the mod's items through a Forge deferred register and records each handle in a
 * name-keyed map for lookup. registerItems drives the pass in a fixed order: simple items, then a
 * part and a mold per tool part shape, then tools and armor pieces, each under a tools/ prefix.
 * Along the way, names collect in a shared JSON array for the forge tools tag, and each item
 * triggers texture, model and recipe file hooks. Separate helpers build mold recipe ingredients,
 * write the tag file and rename armor textures, using paths relative to the working directory.
 */
package com.prirarel.blacksmith_forge.a;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirarel.blacksmith_forge.a_tools.Axe_Mod;
import com.prirarel.blacksmith_forge.a_tools.Blow_Gun;
import com.prirarel.blacksmith_forge.a_tools.Long_Sword;
import com.prirarel.blacksmith_forge.a_tools.Mattock_Mod;
import com.prirarel.blacksmith_forge.a_tools.Pickaxe_Mod;
import com.prirarel.blacksmith_forge.a_tools.Scythe;
import com.prirarel.blacksmith_forge.a_tools.Shovel_Mod;
import com.prirarel.blacksmith_forge.a_tools.Shuriken;
import com.prirarel.blacksmith_forge.a_tools.Staff;
import com.prirarel.blacksmith_forge.a_tools.Sword_Mod;
import com.prirarel.blacksmith_forge.a_tools.War_Hammer;
import com.prirarel.blacksmith_forge.almanach.Blacksmiths_Almanach;
import com.prirarel.blacksmith_forge.armor.Chain_Armor;
import com.prirarel.blacksmith_forge.armor.PlateArmor;
import com.prirarel.blacksmith_forge.armor.Shield_Mod;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Blizzard_Spawn_Egg;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.End_Blaze_Spawn_Egg;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Pigman_Spawn_Egg;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree_Sapling;
import com.prirarel.blacksmith_forge.items.Base_Mold;
import com.prirarel.blacksmith_forge.items.Blizzard_Rod;
import com.prirarel.blacksmith_forge.items.Bug;
import com.prirarel.blacksmith_forge.items.KingsHorn;
import com.prirarel.blacksmith_forge.items.ReplacingWand;
import com.prirarel.blacksmith_forge.items.jar.Warded_Jar;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class Item_Auto_Register {
	/**
	 * Keyed by the exact registry path, so tools are found under tools/<name> and a repeated name
	 * replaces the earlier handle; a stored handle only resolves after the item registry has been
	 * filled.
	 */
	public static final Map<String, RegistryObject<Item>> REGISTRY_OBJECT_MAP = new HashMap<>();
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "blacksmith_forge");
	private static final String TEXTURES_DIR = "../src/main/resources/assets/blacksmith_forge/textures/item/";
	private static final String MODELS_DIR = "../src/main/resources/assets/blacksmith_forge/models/item/";
	/**
	 * Grows with every add_Tag_Tool call and is never cleared here, so write_Tag_Tool includes
	 * only names added before it runs, and a name added twice appears twice.
	 */
	private static final JsonArray Tool_Tag_JSON = new JsonArray();

	/**
	 * Registers straight into the built-in entity registry instead of a deferred register, giving
	 * the same name to the builder and to the registry entry.
	 */
	static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
		return Registry.m_122961_(BuiltInRegistries.f_256780_, name, builder.m_20712_(name));
	}

	/**
	 * Suppliers are stored, not called, so item constructors run later when the register fires;
	 * any exception during this setup is rethrown unchecked, and the returned string never varies.
	 */
	public static String registerItems() {
		try {
			register_Simple_Items(ITEMS);
			register_Parts_and_Molds(ITEMS);

			register_Tool("shuriken", Shuriken::new, PART_LISTS.SHURIKEN, ITEMS);
			register_Tool("staff", Staff::new, PART_LISTS.STAFF, ITEMS);
			register_Tool("blow_gun", Blow_Gun::new, PART_LISTS.BLOW_GUN, ITEMS);
			register_Tool("warhammer", War_Hammer::new, PART_LISTS.WAR_HAMMER, ITEMS);
			register_Tool("scythe", Scythe::new, PART_LISTS.SCYTHE, ITEMS);
			register_Tool("plate_shield", Shield_Mod::new, PART_LISTS.SHIELD, ITEMS);
			register_Tool("sword", Sword_Mod::new, PART_LISTS.SWORD, ITEMS);
			register_Tool("axe", Axe_Mod::new, PART_LISTS.AXE, ITEMS);
			register_Tool("pickaxe", Pickaxe_Mod::new, PART_LISTS.PICKAXE, ITEMS);
			register_Tool("mattock", Mattock_Mod::new, PART_LISTS.MATTOCK, ITEMS);
			register_Tool("shovel", Shovel_Mod::new, PART_LISTS.SHOVEL, ITEMS);
			register_Tool("long_sword", Long_Sword::new, PART_LISTS.LONG_SWORD, ITEMS);

			register_Tool("plate_helm", PlateArmor::getHelm, PART_LISTS.HELM_PLATE, ITEMS);
			register_Tool("plate_chest", PlateArmor::getChest, PART_LISTS.CHEST_PLATE, ITEMS);
			register_Tool("plate_legs", PlateArmor::getLegs, PART_LISTS.LEGS_PLATE, ITEMS);
			register_Tool("plate_boots", PlateArmor::getBoots, PART_LISTS.BOOTS_PLATE, ITEMS);

			register_Tool("chain_helm", Chain_Armor::getHelm, PART_LISTS.HELM_CHAIN, ITEMS);
			register_Tool("chain_chest", Chain_Armor::getChest, PART_LISTS.CHEST_CHAIN, ITEMS);
			register_Tool("chain_legs", Chain_Armor::getLegs, PART_LISTS.LEGS_CHAIN, ITEMS);
			register_Tool("chain_boots", Chain_Armor::getBoots, PART_LISTS.BOOTS_CHAIN, ITEMS);

			return "Registered items";
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Renames only plain files: dashes become underscores, then "mod" becomes "plate" and "armor"
	 * is dropped, so mod-helm-armor.png becomes plate_helm_.png.
	 */
	private static void renamefiles() {
		String dir = "../src/main\\resources\\assets\\blacksmith_forge\\textures\\item\\armor";
		for (File file : new File(dir).listFiles()) {
			if (file.isFile()) {
				String name = file.getName();
				String newName = name.replace('-', '_').replace("mod", "plate").replace("armor", "");
				file.renameTo(new File(dir + "\\" + newName));
			}
		}
	}

	private static void register_Parts_and_Molds(DeferredRegister<Item> ITEMS) {
		for (ToolPartShapes part : ToolPartShapes.values()) {
			// Shapes whose getPart is null get neither a part nor a mold; each other shape
			// registers two items, named by getPartName and getMoldName.
			if (part.getPart() != null) {
				registerItem(part.getPartName(), part.getPart(), ITEMS, false);
				registerItem(part.getMoldName(), part.getMold(), ITEMS, false);
			}
		}
	}

	private static void register_Simple_Items(DeferredRegister<Item> ITEMS) {
		// Only these four simple item ids enter the tools tag; the remaining simple items get no
		// tag entry.
		add_Tag_Tool("blacksmiths_almanach");
		add_Tag_Tool("kings_horn");
		add_Tag_Tool("commander_horn");
		add_Tag_Tool("bug");
		registerItem("warded_jar", () -> new Warded_Jar(), ITEMS, false);
		registerItem("blacksmiths_almanach", Blacksmiths_Almanach::new, ITEMS, false);
		registerItem("background", Base_Mold::new, ITEMS, false);

		registerItem("kings_horn", () -> new KingsHorn(false), ITEMS, false);
		registerItem("commander_horn", () -> new KingsHorn(true), ITEMS, false);

		registerItem("replacing_wand", () -> new ReplacingWand(), ITEMS, false);
		registerItem("base_jar", () -> new Blizzard_Rod("Base Jar"), ITEMS, false);
		registerItem("bug", Bug::new, ITEMS, false);

		registerItem("blood_tree_sapling", Blood_Tree_Sapling::new, ITEMS, false);

		registerItem("blizzard_spawn_egg", Blizzard_Spawn_Egg::new, ITEMS, false);
		registerItem("end_blaze_spawn_egg", End_Blaze_Spawn_Egg::new, ITEMS, false);
		registerItem("pigman_spawn_egg", Pigman_Spawn_Egg::new, ITEMS, false);

		registerItem("blizzard_rod", () -> new Blizzard_Rod("Hypothermium Rod"), ITEMS, false);
		registerItem("nihilum_rod", () -> new Blizzard_Rod("Nihilum Rod"), ITEMS, false);
		registerItem("nihilum_powder", () -> new Blizzard_Rod("Nihilum Powder"), ITEMS, false);
		registerItem("blizzard_powder", () -> new Blizzard_Rod("Hypothermium Powder"), ITEMS, false);
		registerItem("rainbow_ingot", () -> new Blizzard_Rod("Rainbow Ingot"), ITEMS, false);
	}

	/**
	 * Produces the mold id followed by the material id once per unit of getMaterial_Amount, so an
	 * amount of 3 gives [mold, m, m, m] and 0 leaves just the mold. Vanilla materials use the
	 * minecraft namespace with the crafting item's string form; others use the mod namespace and
	 * item name.
	 */
	private static String[] mold_recipe_ingredients(ToolPartShapes part, Example_Materials material) {
		List<String> ingredients = new ArrayList<>();
		ingredients.add("blacksmith_forge:" + part.getMoldName());
		for (int i = 0; i < part.getMaterial_Amount(); i++) {
			if (material.isVanilla())
				ingredients.add("minecraft:" + material.getCraftingItem().toString());
			else
				ingredients.add("blacksmith_forge:" + material.getItemName());
		}
		return ingredients.toArray(new String[0]);
	}

	private static void add_Tag_Tool(String name) {
		Tool_Tag_JSON.add("blacksmith_forge:" + name);
	}

	private static void write_Tag_Tool() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		JsonObject jsonObject = new JsonObject();
		// values holds the shared array as it stands at call time, so the file reflects every tag
		// name added so far.
		jsonObject.addProperty("replace", "false");
		jsonObject.add("values", Tool_Tag_JSON);
		String json = gson.toJson(jsonObject);
		try {
			// Resolved against the working directory; a write failure is only printed, and the
			// method returns normally without the file.
			FileWriter fileWriter = new FileWriter("../src/main/resources/data/forge/tags/items/tools.json");
			fileWriter.write(json);
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tags, registers and makes a recipe for the tool under tools/<name>, then one replacement
	 * recipe per entry of the expanded part list, pairing the tool with that part. The file name
	 * uses the text after the part name's first slash, e.g. name sword and part x/blade give
	 * replacements/sword_blade, so every part name needs a slash or split("/")[1] throws. A slot
	 * with num 2 yields the same replacement name twice.
	 */
	private static void register_Tool(String name, Supplier<Item> new_Tool, List<Mod_Item.ToolPart_Slot> parts, DeferredRegister<Item> ITEMS) {
		String filename = "tools/" + name;
		add_Tag_Tool(filename);
		registerItem(filename, new_Tool, ITEMS, true);

		String[] part_names = nameList(parts);

		make_Recipe_File(filename, part_names, filename, true);
		for (String part : part_names)
			make_Recipe_File(filename, new String[]{filename, part}, "replacements/" + name + "_" + part.split("/")[1], true);
	}

	/**
	 * Repeats each slot's part name num times in slot order, e.g. slots A×1 and B×2 give [A, B,
	 * B]; a num of 0 or less adds nothing.
	 */
	private static String[] nameList(List<Mod_Item.ToolPart_Slot> parts) {
		List<String> part_names = new ArrayList<>();
		for (Mod_Item.ToolPart_Slot part : parts)
			for (int i = 0; i < part.num; i++)
				part_names.add(part.shape.getPartName());
		return part_names.toArray(new String[0]);
	}

	/**
	 * The supplier goes to the deferred register unchanged, so the item is created only when the
	 * register fires; the handle is stored under the same name, and is_Tool is passed on to the
	 * texture and model hooks.
	 */
	private static void registerItem(String name, Supplier<Item> item, DeferredRegister<Item> ITEMS, boolean is_Tool) {
		RegistryObject<Item> itemRegistryObject = ITEMS.register(name, item);
		REGISTRY_OBJECT_MAP.put(name, itemRegistryObject);
		createTextureFileIfNotExist(name, is_Tool);
		createModelFileIfNotExist(name, is_Tool);
	}

	// Intentionally does nothing.
	private static void make_Recipe_File(String resultName, String[] inputs, String fileName, boolean add_ModName) {
	}

	// Intentionally does nothing.
	private static void createTextureFileIfNotExist(String itemName, boolean is_Tool) {
	}

	// Intentionally does nothing.
	private static void createModelFileIfNotExist(String itemName, boolean is_Tool) {
	}
}
