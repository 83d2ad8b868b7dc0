// Stand-in for Minecraft 1.19.4: Items, the vanilla items the mod names, registered in BuiltInRegistries.ITEM
// when this class loads (ids from the mod's context, neutral minecraft:item_<n> where nothing tells).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /** minecraft:air - air: the item of an empty stack */
    public static final Item f_41852_ = register("air");
    /** minecraft:stick - stick (the portal frame's rotate tool) */
    public static final Item f_42398_ = register("stick");
    /** minecraft:arrow - arrow */
    public static final Item f_42412_ = register("arrow");
    /** minecraft:leather - LEATHER material */
    public static final Item f_42454_ = register("leather");
    /** minecraft:oak_planks - WOOD material */
    public static final Item f_42647_ = register("oak_planks");
    /** minecraft:bamboo - BAMBOO material */
    public static final Item f_41911_ = register("bamboo");
    /** minecraft:birch_planks - BIRCH material */
    public static final Item f_42753_ = register("birch_planks");
    /** minecraft:spruce_planks - PINE material */
    public static final Item f_42700_ = register("spruce_planks");
    /** minecraft:jungle_planks - JUNGLE material */
    public static final Item f_42794_ = register("jungle_planks");
    /** minecraft:acacia_planks - ACACIA material */
    public static final Item f_42795_ = register("acacia_planks");
    /** minecraft:dark_oak_planks - DARKOAK material */
    public static final Item f_42796_ = register("dark_oak_planks");
    /** minecraft:mangrove_planks - MANGROVE material */
    public static final Item f_220174_ = register("mangrove_planks");
    /** minecraft:cobblestone - STONE material */
    public static final Item f_42594_ = register("cobblestone");
    /** minecraft:iron_ingot - IRON material */
    public static final Item f_42416_ = register("iron_ingot");
    /** minecraft:diamond - DIAMOND material */
    public static final Item f_42415_ = register("diamond");
    /** minecraft:obsidian - OBSIDIAN material */
    public static final Item f_41999_ = register("obsidian");
    /** minecraft:emerald - EMERALD material */
    public static final Item f_42616_ = register("emerald");
    /** minecraft:netherite_ingot - NETHERITE material */
    public static final Item f_42418_ = register("netherite_ingot");
    /** minecraft:copper_ingot - COPPER material */
    public static final Item f_151052_ = register("copper_ingot");
    /** minecraft:gold_ingot - GOLD material */
    public static final Item f_42417_ = register("gold_ingot");
    /** minecraft:bone - BONE material */
    public static final Item f_42500_ = register("bone");
    /** minecraft:flint - FLINT material */
    public static final Item f_42484_ = register("flint");
    /** minecraft:warped_planks - WARPWOOD material */
    public static final Item f_42798_ = register("warped_planks");
    /** minecraft:crimson_planks - CRIMSON material */
    public static final Item f_42797_ = register("crimson_planks");
    /** minecraft:quartz - QUARTZ material */
    public static final Item f_42692_ = register("quartz");
    /** minecraft:blaze_rod - BLAZEROD material */
    public static final Item f_42585_ = register("blaze_rod");
    /** minecraft:item_42102 - ENDER material */
    public static final Item f_42102_ = register("item_42102");
    /** minecraft:item_42695 - PRISMARINE material */
    public static final Item f_42695_ = register("item_42695");
    /** minecraft:item_42516 - second ingredient of the almanach recipe */
    public static final Item f_42516_ = register("item_42516");
    /** minecraft:item_42574 - the tool the scythe delegates block breaking to */
    public static final Item f_42574_ = register("item_42574");
    /** minecraft:item_42545 - drawn by the spell and blazoid renderers */
    public static final Item f_42545_ = register("item_42545");
    /** minecraft:item_41980 - blazoid projectile type 0 */
    public static final Item f_41980_ = register("item_41980");
    /** minecraft:item_220192 - blazoid projectile type 1 */
    public static final Item f_220192_ = register("item_220192");
    /** minecraft:item_42745 - blazoid projectile, other types */
    public static final Item f_42745_ = register("item_42745");
    /** minecraft:item_42410 - dropped by a blood tree */
    public static final Item f_42410_ = register("item_42410");
    /** minecraft:item_42499 - feeds a blood tree */
    public static final Item f_42499_ = register("item_42499");
    /** minecraft:item_42262 - feeds a blood tree */
    public static final Item f_42262_ = register("item_42262");
    /** minecraft:item_42100 - shown by the almanach */
    public static final Item f_42100_ = register("item_42100");
    /** minecraft:item_220219 - almanach fallback item */
    public static final Item f_220219_ = register("item_220219");

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), new Item(new Item.Properties()));
    }
}
