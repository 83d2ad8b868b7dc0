/*
 * Declares the mod's entity types through a Forge deferred register under the blacksmith_forge
 * namespace and keeps a RegistryObject handle for each. Every type goes through one generic
 * register helper, which wraps the constructor reference, category and size in a builder supplier,
 * so no type is built until the register fires. The seven blood tree variants take their width and
 * height from Blood_Tree.getDim. Two event handlers run later: one supplies attribute sets for the
 * living types, and one, during common setup, adds the blizzard to dungeon spawners and sets its
 * spawn rule.
 */
package com.prirarel.blacksmith_forge.a;

import com.prirarel.blacksmith_forge.biome.Structure_Spawner_Entity;
import com.prirarel.blacksmith_forge.entities.Spell;
import com.prirarel.blacksmith_forge.entities.Thrown_Shuriken;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.BlazoidProjectile;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Blizzard;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.End_Blaze;
import com.prirarel.blacksmith_forge.entities.portal.blocks.Block_Entity;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;
import com.prirarel.blacksmith_forge.entities.villages.Pigman;

import java.util.function.BiFunction;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.DungeonHooks;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

public final class Entity_Init {
	/**
	 * Must stay above every field that calls register, because static fields initialise in textual
	 * order and an earlier handle would call register on a null register.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "blacksmith_forge");

	/**
	 * The factory passes null, null and 0 for the three extra Block_Entity constructor arguments,
	 * so instances created through the type itself start without those values.
	 */
	public static final RegistryObject<EntityType<Block_Entity>> BLOCK_ENTITY = register("block_entity", (entityType, level) -> new Block_Entity(entityType, level, null, null, 0), MobCategory.MISC, 1f, 1f);
	public static final RegistryObject<EntityType<Blizzard>> BLIZZARD = register("blizzard", Blizzard::new, MobCategory.MONSTER, 1f, 1.8f);
	public static final RegistryObject<EntityType<End_Blaze>> END_BLAZE = register("end_blaze", End_Blaze::new, MobCategory.MONSTER, 1f, 1.8f);
	public static final RegistryObject<EntityType<Pigman>> PIGMAN = register("pigman", Pigman::new, MobCategory.MONSTER, 0.6f, 1.95f);

	/**
	 * Assigned in the static block below, which sits after BLAZE_PROJECTILE, so the blood trees
	 * and SPELL are registered after every inline-initialised type rather than in declaration
	 * order.
	 */
	public static final RegistryObject<EntityType<Blood_Tree>> BLOOD_TREE;
	public static final RegistryObject<EntityType<Blood_Tree>> BLOOD_TREE_1;

	public static final RegistryObject<EntityType<Thrown_Shuriken>> THROWN_SHURIKEN = register("thrown_shuriken", Thrown_Shuriken::new, MobCategory.MISC, 0.5F, 0.5F);

	public static final RegistryObject<EntityType<Blood_Tree>> BLOOD_TREE_2;
	public static final RegistryObject<EntityType<Blood_Tree>> BLOOD_TREE_3;
	public static final RegistryObject<EntityType<Blood_Tree>> BLOOD_TREE_4;
	public static final RegistryObject<EntityType<Blood_Tree>> BLOOD_TREE_5;
	public static final RegistryObject<EntityType<Blood_Tree>> BLOOD_TREE_6;

	public static final RegistryObject<EntityType<Structure_Spawner_Entity>> STRUCT_SPAWN_ENTITY = register("structure_spawner_entity", Structure_Spawner_Entity::new, MobCategory.MONSTER, 1f, 1f);

	public static final RegistryObject<EntityType<BlazoidProjectile>> BLAZE_PROJECTILE = register("blaze_projectile", BlazoidProjectile::new, MobCategory.MISC, 0.5F, 0.5F);

	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "blacksmith_forge");

	public static final RegistryObject<EntityType<Spell>> SPELL;

	static {
		// Indices 0 to 6 give each variant its own dimensions from getDim.
		BLOOD_TREE = register_Blood_Tree("blood_tree", Blood_Tree.getDim(0));
		BLOOD_TREE_1 = register_Blood_Tree("blood_tree_1", Blood_Tree.getDim(1));
		BLOOD_TREE_2 = register_Blood_Tree("blood_tree_2", Blood_Tree.getDim(2));
		BLOOD_TREE_3 = register_Blood_Tree("blood_tree_3", Blood_Tree.getDim(3));
		BLOOD_TREE_4 = register_Blood_Tree("blood_tree_4", Blood_Tree.getDim(4));
		BLOOD_TREE_5 = register_Blood_Tree("blood_tree_5", Blood_Tree.getDim(5));
		BLOOD_TREE_6 = register_Blood_Tree("blood_tree_6", Blood_Tree.getDim(6));
		SPELL = register("spell", Spell::new, MobCategory.MISC, 0.5F, 0.5F);
	}

	/**
	 * The converted vector's x becomes the width and y the height; all variants share the
	 * Blood_Tree constructor and the CREATURE category.
	 */
	private static RegistryObject<EntityType<Blood_Tree>> register_Blood_Tree(String reg_name, Vec3 dim) {
		Vector3f dim2 = dim.m_252839_(); //Creates a Vector3f
		return register(reg_name, Blood_Tree::new, MobCategory.CREATURE, dim2.x, dim2.y);
	}

	/**
	 * The builder chain sits inside a supplier, so the factory, category, width, height and name
	 * reach it only when the register invokes it; the name is used both as the registry path and
	 * as the builder's last argument.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, BiFunction<EntityType<T>, Level, T> function, MobCategory category, float width, float height) {
		return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_((entityType,level)->function.apply(entityType, level),category).m_20699_(width,height).m_20712_(name));
	}

	/**
	 * Attributes go to the blizzard, end blaze, pigman and the seven blood tree variants, which
	 * all use the same Blood_Tree attribute method; the other types registered here get no entry.
	 */
	public static void onEntityAttributeCreationEvent(EntityAttributeCreationEvent event) {
		event.put(BLIZZARD.get(), Blizzard.createAttributes().m_22265_());
		event.put(END_BLAZE.get(), End_Blaze.createAttributes().m_22265_());
		event.put(PIGMAN.get(), Pigman.m_35503_().m_22265_());
		event.put(BLOOD_TREE.get(), Blood_Tree.createBloodTreeAttributes());
		event.put(BLOOD_TREE_1.get(), Blood_Tree.createBloodTreeAttributes());
		event.put(BLOOD_TREE_2.get(), Blood_Tree.createBloodTreeAttributes());
		event.put(BLOOD_TREE_3.get(), Blood_Tree.createBloodTreeAttributes());
		event.put(BLOOD_TREE_4.get(), Blood_Tree.createBloodTreeAttributes());
		event.put(BLOOD_TREE_5.get(), Blood_Tree.createBloodTreeAttributes());
		event.put(BLOOD_TREE_6.get(), Blood_Tree.createBloodTreeAttributes());
	}

	/**
	 * enqueueWork defers the body so it runs on the main thread after the parallel common-setup
	 * phase, and by then BLIZZARD.get() resolves because entity types are already registered.
	 */
	public static void registerSpawns(FMLCommonSetupEvent event) {
		System.err.println("register spawns 1");
		event.enqueueWork(() -> {
			// 180 is the blizzard's weight in the dungeon spawner mob pool, relative to the other
			// entries' weights.
			DungeonHooks.addDungeonMob(BLIZZARD.get(), 180);

			System.err.println("register spawns 2");
			SpawnPlacements.m_21754_(Entity_Init.BLIZZARD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> {
				System.err.println("Blizzard checkSpawnRules" + entityType + " " + reason);
				// On peaceful difficulty the check returns false without evaluating the general
				// mob rule; otherwise that rule decides.
				return (world.m_46791_() != Difficulty.PEACEFUL && Mob.m_217057_(entityType, world, reason, pos, random));
			});
		});
	}
}
