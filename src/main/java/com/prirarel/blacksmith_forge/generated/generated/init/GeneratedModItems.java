/*
 * Registers one block item for each generated block entry, in the shared item register and under a
 * name taken from the block's id. The private block helper builds each entry, passing a formatted
 * display name to Block_Item_ and deferring the block lookup until the item is built.
 */
package com.prirarel.blacksmith_forge.generated.generated.init;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.base.Block_Item_;
import com.prirarel.blacksmith_forge.visual.text.Helper;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class GeneratedModItems {
	/**
	 * Must stay above the item fields: static fields initialize top to bottom and block() reads
	 * REGISTRY, so if it were declared lower it would still be null and the first call would throw
	 * a NullPointerException.
	 */
	public static final DeferredRegister<Item> REGISTRY = Item_Auto_Register.ITEMS;
	public static final RegistryObject<Item> BLOOD_WOOD_LOG = block(GeneratedModBlocks.BLOOD_WOOD_LOG);
	public static final RegistryObject<Item> BLOOD_WOOD_WOOD = block(GeneratedModBlocks.BLOOD_WOOD_WOOD);
	public static final RegistryObject<Item> BLOOD_WOOD_PLANKS = block(GeneratedModBlocks.BLOOD_WOOD_PLANKS);
	public static final RegistryObject<Item> BLOOD_WOOD_LEAVES = block(GeneratedModBlocks.BLOOD_WOOD_LEAVES);
	public static final RegistryObject<Item> BLOOD_WOOD_STAIRS = block(GeneratedModBlocks.BLOOD_WOOD_STAIRS);
	public static final RegistryObject<Item> BLOOD_WOOD_SLAB = block(GeneratedModBlocks.BLOOD_WOOD_SLAB);
	public static final RegistryObject<Item> BLOOD_WOOD_FENCE = block(GeneratedModBlocks.BLOOD_WOOD_FENCE);
	public static final RegistryObject<Item> BLOOD_WOOD_FENCE_GATE = block(GeneratedModBlocks.BLOOD_WOOD_FENCE_GATE);
	public static final RegistryObject<Item> BLOOD_WOOD_PRESSURE_PLATE = block(GeneratedModBlocks.BLOOD_WOOD_PRESSURE_PLATE);
	public static final RegistryObject<Item> BLOOD_WOOD_BUTTON = block(GeneratedModBlocks.BLOOD_WOOD_BUTTON);
	public static final RegistryObject<Item> EBONY_LOG = block(GeneratedModBlocks.EBONY_LOG);
	public static final RegistryObject<Item> EBONY_WOOD = block(GeneratedModBlocks.EBONY_WOOD);
	public static final RegistryObject<Item> EBONY_PLANKS = block(GeneratedModBlocks.EBONY_PLANKS);
	public static final RegistryObject<Item> EBONY_LEAVES = block(GeneratedModBlocks.EBONY_LEAVES);
	public static final RegistryObject<Item> EBONY_STAIRS = block(GeneratedModBlocks.EBONY_STAIRS);
	public static final RegistryObject<Item> EBONY_SLAB = block(GeneratedModBlocks.EBONY_SLAB);
	public static final RegistryObject<Item> EBONY_FENCE = block(GeneratedModBlocks.EBONY_FENCE);
	public static final RegistryObject<Item> EBONY_FENCE_GATE = block(GeneratedModBlocks.EBONY_FENCE_GATE);
	public static final RegistryObject<Item> EBONY_PRESSURE_PLATE = block(GeneratedModBlocks.EBONY_PRESSURE_PLATE);
	public static final RegistryObject<Item> EBONY_BUTTON = block(GeneratedModBlocks.EBONY_BUTTON);

	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// Takes the full id string, namespace and path, with null as the second argument; this
		// runs once per field while the class loads.
		String name = Helper.formatItemName(block.getId().toString(), null);
		// block.get() sits inside the supplier because the block entry is only filled during
		// registration; calling it here, at class load, would fail.
		return REGISTRY.register(block.getId().m_135815_(), () -> new Block_Item_(block.get(), new Item.Properties(), name));
	}
}
