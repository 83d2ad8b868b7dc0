/*
 * Declares twenty block entries in a shared deferred register, ten named for blood wood and ten
 * for ebony, each under a path starting with generated/. The ebony entries reuse the blood wood
 * block classes, so each ebony block behaves like its blood wood match and differs only in its id.
 * Each supplier builds its block when the register fills the entry, not when the field is set.
 * GeneratedModItems turns every entry into a block item, and GeneratedModTabs places those items
 * in creative tabs.
 */
package com.prirarel.blacksmith_forge.generated.generated.init;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodButtonBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodFenceBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodFenceGateBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodLeavesBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodLogBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodPlanksBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodPressurePlateBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodSlabBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodStairsBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodWoodBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class GeneratedModBlocks {
	/**
	 * An alias of Block_Auto_Register.BLOCKS, so these entries join everything else in that
	 * register; this class must be loaded before that register's registration runs, which
	 * InitGenerated.init arranges by constructing it.
	 */
	public static final DeferredRegister<Block> REGISTRY = Block_Auto_Register.BLOCKS;
	/**
	 * Calling get() on this field before the register has filled it fails, so code that reads the
	 * blocks, such as the tab builders, must run after registration.
	 */
	public static final RegistryObject<Block> BLOOD_WOOD_LOG = REGISTRY.register("generated/blood_wood_log", () -> new BloodWoodLogBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_WOOD = REGISTRY.register("generated/blood_wood_wood", () -> new BloodWoodWoodBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_PLANKS = REGISTRY.register("generated/blood_wood_planks", () -> new BloodWoodPlanksBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_LEAVES = REGISTRY.register("generated/blood_wood_leaves", () -> new BloodWoodLeavesBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_STAIRS = REGISTRY.register("generated/blood_wood_stairs", () -> new BloodWoodStairsBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_SLAB = REGISTRY.register("generated/blood_wood_slab", () -> new BloodWoodSlabBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_FENCE = REGISTRY.register("generated/blood_wood_fence", () -> new BloodWoodFenceBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_FENCE_GATE = REGISTRY.register("generated/blood_wood_fence_gate", () -> new BloodWoodFenceGateBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_PRESSURE_PLATE = REGISTRY.register("generated/blood_wood_pressure_plate", () -> new BloodWoodPressurePlateBlock());
	public static final RegistryObject<Block> BLOOD_WOOD_BUTTON = REGISTRY.register("generated/blood_wood_button", () -> new BloodWoodButtonBlock());
	/**
	 * Same class as BLOOD_WOOD_LOG, so this is a second, separately registered log block with
	 * identical behaviour; the same pairing holds for every ebony field below.
	 */
	public static final RegistryObject<Block> EBONY_LOG = REGISTRY.register("generated/ebony_log", () -> new BloodWoodLogBlock());
	public static final RegistryObject<Block> EBONY_WOOD = REGISTRY.register("generated/ebony_wood", () -> new BloodWoodWoodBlock());
	public static final RegistryObject<Block> EBONY_PLANKS = REGISTRY.register("generated/ebony_planks", () -> new BloodWoodPlanksBlock());
	public static final RegistryObject<Block> EBONY_LEAVES = REGISTRY.register("generated/ebony_leaves", () -> new BloodWoodLeavesBlock());
	public static final RegistryObject<Block> EBONY_STAIRS = REGISTRY.register("generated/ebony_stairs", () -> new BloodWoodStairsBlock());
	public static final RegistryObject<Block> EBONY_SLAB = REGISTRY.register("generated/ebony_slab", () -> new BloodWoodSlabBlock());
	public static final RegistryObject<Block> EBONY_FENCE = REGISTRY.register("generated/ebony_fence", () -> new BloodWoodFenceBlock());
	public static final RegistryObject<Block> EBONY_FENCE_GATE = REGISTRY.register("generated/ebony_fence_gate", () -> new BloodWoodFenceGateBlock());
	public static final RegistryObject<Block> EBONY_PRESSURE_PLATE = REGISTRY.register("generated/ebony_pressure_plate", () -> new BloodWoodPressurePlateBlock());
	public static final RegistryObject<Block> EBONY_BUTTON = REGISTRY.register("generated/ebony_button", () -> new BloodWoodButtonBlock());
}
