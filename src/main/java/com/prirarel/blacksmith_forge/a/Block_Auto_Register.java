/*
 * Declares the mod's block and particle deferred registers and fills them through static field
 * initializers, which run the first time the class is touched. Most blocks are paired with an item
 * made by the item helper, which adds a Block_Item_ to Item_Auto_Register.ITEMS; the jar block
 * gets none here. The mod constructor attaches both registers to the mod bus.
 */
package com.prirarel.blacksmith_forge.a;

import com.prirarel.blacksmith_forge.base.Block_Item_;
import com.prirarel.blacksmith_forge.entities.portal.blocks.Frame_Block;
import com.prirarel.blacksmith_forge.entities.portal.blocks.PortalFire;
import com.prirarel.blacksmith_forge.entities.portal.blocks.Portal_Center_Block;
import com.prirarel.blacksmith_forge.entities.spells.b.InvisibleNonSolidBlock;
import com.prirarel.blacksmith_forge.generated.generated.block.BloodWoodDoorBlock;
import com.prirarel.blacksmith_forge.items.jar.Anti_Fire;
import com.prirarel.blacksmith_forge.items.jar.JarBlock;
import com.prirarel.blacksmith_forge.items.jar.Wild_Fire;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class Block_Auto_Register {

    /**
     * Entries are added while this class initializes, so they are present before the mod
     * constructor attaches this register.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, BlackSmithForgeMod.MODID);


    /**
     * The supplier is not called yet. The door is built when the block registry event fires, and
     * BLOOD_WOOD_DOOR has no value until then.
     */
    public static final RegistryObject<Block> BLOOD_WOOD_DOOR = BLOCKS.register("blood_wood_door", ()-> new BloodWoodDoorBlock());
    /**
     * The display name passed here is the registry id itself, not a spaced title as in the other
     * pairs.
     */
    public static final RegistryObject<Item> BLOOD_WOOD_DOOR_BLOCK_ITEM = item("blood_wood_door", BLOOD_WOOD_DOOR,"blood_wood_door");



    public static final RegistryObject<Block> WILD_FIRE_BLOCK = BLOCKS.register("wild_fire", () -> new Wild_Fire());
    public static final RegistryObject<Item> WILD_FIRE_BLOCK_ITEM = item("wild_fire", WILD_FIRE_BLOCK, "Wild Fire");



    public static final RegistryObject<Block> ANTI_FIRE_BLOCK = BLOCKS.register("anti_fire", () -> new Anti_Fire());
    public static final RegistryObject<Item> ANTI_FIRE_BLOCK_ITEM = item("anti_fire", ANTI_FIRE_BLOCK, "Anti Fire");



    public static final RegistryObject<Block> PORTAL_FIRE = BLOCKS.register("portal_fire", PortalFire::new);
    public static final RegistryObject<Item> PORTAL_ITEM = item("portal_fire", PORTAL_FIRE, "Portal Fire");



    public static final RegistryObject<Block> ROTATING_BLOCK = BLOCKS.register("rotating_block", Frame_Block::new);
    public static final RegistryObject<Item> ROTATING_BLOCK_ITEM = item("rotating_block", ROTATING_BLOCK, "Portal Frame");


    public static final RegistryObject<Block> PORTAL_CENTER_BLOCK = BLOCKS.register("portal_center_block", Portal_Center_Block::new);
    public static final RegistryObject<Item> PORTAL_CENTER_BLOCK_ITEM = item("portal_center_block", PORTAL_CENTER_BLOCK, "Portal Center Block");


    public static final RegistryObject<Block> INVISIBLE_BLOCK = BLOCKS.register("inv_block", InvisibleNonSolidBlock::new);
    public static final RegistryObject<Item> INVISIBLE_BLOCK_ITEM = item("inv_block", INVISIBLE_BLOCK, "Invisible Block");

    /**
     * This block is registered on its own, and no block item is made for it in this class.
     */
    public static final RegistryObject<Block> JAR = BLOCKS.register("jar_block", JarBlock::new);


    // example of a block
    private static final RegistryObject<Block> EXAMPLE_BLOCK = BLOCKS.register("example_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)));

    // block item for the example block
    public static final RegistryObject<Item> EXAMPLE_BLOCK_ITEM = item("example_block",EXAMPLE_BLOCK,"Example Block");







    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, BlackSmithForgeMod.MODID);
    /**
     * Like the blocks, this particle type has a value only after PARTICLES is attached and its
     * registry event fires.
     */
    public static final RegistryObject<SimpleParticleType> BLUE_FIRE = PARTICLES.register("blue_fire", () -> new SimpleParticleType(false));


    /**
     * The item id is the block id with a prefix, so item("wild_fire", WILD_FIRE_BLOCK, "Wild
     * Fire") registers block_item/wild_fire in ITEMS. block.get() is called inside the supplier,
     * so the block is looked up only when the item registry event fires, and Forge registers
     * blocks before items. The name is passed to Block_Item_ unchanged.
     */
    private static RegistryObject<Item> item(String registry, RegistryObject<Block> block, String name) {
        return Item_Auto_Register.ITEMS.register("block_item/" + registry, () -> new Block_Item_(block.get(), new Item.Properties(), name));
    }


}
