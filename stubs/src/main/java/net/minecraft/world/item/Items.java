// Stand-in for Minecraft 1.19.4: Items, the vanilla items the mod names, registered in BuiltInRegistries.ITEM
// when this class loads (ids from the mod's context, neutral minecraft:item_<n> where nothing tells), and
// the block items of the vanilla blocks, and plain items for the vanilla tool, armor piece and prismarine gem that
// the stand-in's Forge tag placeholders name.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42398_ = register("stick");
    public static final Item f_42412_ = register("arrow");
    public static final Item f_42454_ = register("leather");
    public static final Item f_42647_ = register("oak_planks");
    public static final Item f_41911_ = register("bamboo");
    public static final Item f_42753_ = register("birch_planks");
    public static final Item f_42700_ = register("spruce_planks");
    public static final Item f_42794_ = register("jungle_planks");
    public static final Item f_42795_ = register("acacia_planks");
    public static final Item f_42796_ = register("dark_oak_planks");
    public static final Item f_220174_ = register("mangrove_planks");
    public static final Item f_42594_ = register("cobblestone");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_41999_ = register("obsidian");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_42418_ = register("netherite_ingot");
    public static final Item f_151052_ = register("copper_ingot");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42500_ = register("bone");
    public static final Item f_42484_ = register("flint");
    public static final Item f_42798_ = register("warped_planks");
    public static final Item f_42797_ = register("crimson_planks");
    public static final Item f_42692_ = register("quartz");
    public static final Item f_42585_ = register("blaze_rod");
    /** ENDER material */
    public static final Item f_42102_ = register("item_42102");
    /** PRISMARINE material */
    public static final Item f_42695_ = register("item_42695");
    /** second ingredient of the almanach recipe */
    public static final Item f_42516_ = register("item_42516");
    /** the tool the scythe delegates block breaking to */
    public static final Item f_42574_ = register("item_42574");
    /** drawn by the spell and blazoid renderers */
    public static final Item f_42545_ = register("item_42545");
    /** blazoid projectile type 0 */
    public static final Item f_41980_ = register("item_41980");
    /** blazoid projectile type 1 */
    public static final Item f_220192_ = register("item_220192");
    /** blazoid projectile, other types */
    public static final Item f_42745_ = register("item_42745");
    /** dropped by a blood tree */
    public static final Item f_42410_ = register("item_42410");
    /** feeds a blood tree */
    public static final Item f_42499_ = register("item_42499");
    /** feeds a blood tree */
    public static final Item f_42262_ = register("item_42262");
    /** shown by the almanach */
    public static final Item f_42100_ = register("item_42100");
    /** almanach fallback item */
    public static final Item f_220219_ = register("item_220219");

    /** the wheat crop's seeds: its block item, as the game has it */
    public static final Item WHEAT_SEEDS = BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", "wheat_seeds"),
            new BlockItem(Blocks.WHEAT, new Item.Properties()));

    static {
        // forge:tools, forge:armors and forge:gems/prismarine name these (plain items here)
        for (String id : new String[] {"iron_pickaxe", "iron_chestplate", "prismarine_crystals"}) {
            register(id);
        }
        // As in the game, every other block gets an item of its own id (air, fluids and fire get none).
        for (Map.Entry<ResourceLocation, Block> e : BuiltInRegistries.BLOCK.entrySet()) {
            BlockState state = e.getValue().m_49966_();
            if (!Item.BY_BLOCK.containsKey(e.getValue()) && !BuiltInRegistries.ITEM.containsKey(e.getKey()) && !state.m_60795_()
                    && state.m_60819_().isEmpty() && !(e.getValue() instanceof BaseFireBlock)) {
                BuiltInRegistries.ITEM.register(e.getKey(), new BlockItem(e.getValue(), new Item.Properties()));
            }
        }
    }

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), new Item(new Item.Properties()));
    }
}
