/*
 * Lists every material a part can be made of. Each holds float stats, a mining level, a handle
 * speed and a deferred supplier of its crafting item. Constants built from full stat lists
 * register themselves as tiers while the enum loads; the wood variants copy WOOD's stats but keep
 * their own item. Parts read values through get_Stat, which routes each Tool_Stat to one getter.
 * Materials can be found by constant name, by item string or by item, and color, toString and
 * getItemName give the visual, display and item-path forms.
 */
package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.generated.generated.init.GeneratedModItems;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.TierSortingRegistry;

import org.jetbrains.annotations.NotNull;

public enum Example_Materials implements BaseMaterial {
    /**
     * Arguments in order are mining speed, weight, durability, attack damage, enchantability,
     * armor multiplier, crafting item, mining level and handle speed. So IRON below has mining
     * speed 6, weight 1, mining level 2 and handle speed 1.
     */
    LEATHER(0, 0.5, 0.4, 0, 0.2, 0.8, () -> Items.f_42454_, 0, 0),
    WOOD(2, 0.6, 0.4, 0.66666666666666666, 0.2, 0.7, () -> Items.f_42647_, 0, 1.3),
    BAMBOO(2, 0.4, 0.3, 0.83333333333333333, 0.2, 0.7, () -> Items.f_41911_, 0, 1.6),
    BLOODWOOD(6, 0.6, 0.7, 1, 0.7, 0.9, () -> GeneratedModItems.BLOOD_WOOD_LOG.get(), 2, 1.8),
    EBONY(3, 0.6, 0.7, 0.83333333333333333, 1, 0.7, () -> GeneratedModItems.EBONY_LOG.get(), 1, 1.5),
    /**
     * These copy WOOD's stats and mining level but keep their own crafting item.
     */
    BIRCH(WOOD, () -> Items.f_42753_),
    PINE(WOOD, () -> Items.f_42700_),
    JUNGLE(WOOD, () -> Items.f_42794_),
    ACACIA(WOOD, () -> Items.f_42795_),
    DARKOAK(WOOD, () -> Items.f_42796_),
    MANGROVE(WOOD, () -> Items.f_220174_),
    STONE(4, 2, 0.4, 0.83333333333333333, 0.5, 0, () -> Items.f_42594_, 1, 0.5),
    IRON(6, 1, 1, 1, 0.7, 1, () -> Items.f_42416_, 2, 1),
    DIAMOND(8, 1.2, 6, 1.16666666666666666, 0.7, 1.4, () -> Items.f_42415_, 3, 0.2),
    OBSIDIAN(10, 1.2, 12, 1.3333333333333333, 3, 1.6, () -> Items.f_41999_, 4, 0.2),
    EMERALD(7, 1, 9, 1, 5, 1.3, () -> Items.f_42616_, 2, 0.2),
    NETHERITE(10, 1, 8, 1.5, 0.7, 1.5, () -> Items.f_42418_, 4, 0.8),
    COPPER(5, 1, 0.7, 0.83333333333333333, 3, 0.7, () -> Items.f_151052_, 2, 1.5),
    GOLD(3, 2, 0.7, 0.83333333333333333, 6, 0.7, () -> Items.f_42417_, 2, 1.6),
    BONE(2, 0.75, 0.8, 0.91666666666666666, 1, 1.1, () -> Items.f_42500_, 1, 1.4),
    FLINT(6, 0.9, 0.3, 0.9, 0.2, 0, () -> Items.f_42484_, 1, 0.2),
    WARPWOOD(6, 0.7, 0.4, 1, 0.2, 0.8, () -> Items.f_42798_, 2, 1.7),
    CRIMSON(6, 0.7, 0.4, 1, 0.2, 0.8, () -> Items.f_42797_, 2, 1.7),
    ENDER(7, 0.6, 2, 1.16666666666666666, 1, 0.7, () -> Items.f_42102_, 2, 1.7),
    QUARTZ(4, 0.7, 1.5, 1.16666666666666666, 0.2, 0.1, () -> Items.f_42692_, 2, 0.2),
    PRISMARINE(4, 1, 2, 1.3333333333333333, 3, 0.7, () -> Items.f_42695_, 2, 0.2),
    BLAZEROD(6, 1.0, 0.15, 1.16666666666666666, 2, 0, () -> Items.f_42585_, 2, 0),
    NIHILUM(6, 1, 0.7, 1.16666666666666666, 3, 1, () -> Mod_Items.nihilum_rod, 2, 1.5),
    HYPOTHERMIUM(6, 1, 0.3, 1.16666666666666666, 3, 0, () -> Mod_Items.blizzard_rod, 2, 0),
    RAINBOWIUM(3, 1, 0.6, 0.66666666666666666, 1, 1, () -> Mod_Items.rainbow_ingot, 1, 1),;

    /**
     * Materials refused when canBe is asked about ARMOR.
     */
    private static final Set<Example_Materials> armor_Blacklist = new HashSet<>(Arrays.asList(
            Example_Materials.STONE, Example_Materials.ENDER, Example_Materials.FLINT, Example_Materials.BLAZEROD, Example_Materials.QUARTZ, HYPOTHERMIUM
    ));
    private final float mining_speed, weight, durability, attack_damage, enchantability, armor, handle_speed;
    /**
     * Held as a supplier so the item is looked up only when getCraftingItem runs, not while the
     * enum constants are built.
     */
    private final Supplier<Item> craftingItem;
    private final int mining_level;

    //all weapon materials have a standard of mining-speed, weight, durability, attack_damage, enchantability, armor
    Example_Materials(double mining_speed, double weight, double durability, double attack_damage, double enchantability, double armorMultiplier, Supplier<Item> craftingItem, int mining_level, double handleSpeed) {
        // Stats arrive as doubles and are stored as floats, so values like 0.83333333333333333
        // lose precision.
        this.mining_speed = (float) mining_speed;
        this.weight = (float) weight;
        this.durability = (float) durability;
        this.attack_damage = (float) attack_damage;
        this.enchantability = (float) enchantability;
        this.armor = (float) armorMultiplier;
        this.craftingItem = craftingItem;
        this.mining_level = mining_level;
        this.handle_speed = (float) handleSpeed;

        // Each mining level places the tier after one vanilla tier and before the next; level 2,
        // for example, sits after IRON and before DIAMOND. Level 4 sits after NETHERITE with
        // nothing after it, and any other level is treated like 0. getName already works here
        // because the enum name is set before this body runs.
        switch (this.mining_level) {
            case 0 -> TierSortingRegistry.registerTier(this, ResourceLocation.fromNamespaceAndPath("blacksmith_forge", this.getName()), List.of(Tiers.WOOD), List.of(Tiers.STONE));
            case 1 -> TierSortingRegistry.registerTier(this, ResourceLocation.fromNamespaceAndPath("blacksmith_forge", this.getName()), List.of(Tiers.STONE), List.of(Tiers.IRON));
            case 2 -> TierSortingRegistry.registerTier(this, ResourceLocation.fromNamespaceAndPath("blacksmith_forge", this.getName()), List.of(Tiers.IRON), List.of(Tiers.DIAMOND));
            case 3 -> TierSortingRegistry.registerTier(this, ResourceLocation.fromNamespaceAndPath("blacksmith_forge", this.getName()), List.of(Tiers.DIAMOND), List.of(Tiers.NETHERITE));
            case 4 -> TierSortingRegistry.registerTier(this, ResourceLocation.fromNamespaceAndPath("blacksmith_forge", this.getName()), List.of(Tiers.NETHERITE), List.of());
            default -> TierSortingRegistry.registerTier(this, ResourceLocation.fromNamespaceAndPath("blacksmith_forge", this.getName()), List.of(Tiers.WOOD), List.of(Tiers.STONE));
        }
    }

    /**
     * Unlike the full constructor, this one never calls TierSortingRegistry.registerTier.
     */
    Example_Materials(Example_Materials base, Supplier<Item> craftingItem) {
        this.mining_speed = base.mining_speed;
        this.weight = base.weight;
        this.durability = base.durability;
        this.attack_damage = base.attack_damage;
        this.enchantability = base.enchantability;
        this.armor = base.armor;
        this.craftingItem = craftingItem;
        this.mining_level = base.mining_level;
        this.handle_speed = base.handle_speed;
    }

    /**
     * Upper-cases the name before lookup, so "iron" gives IRON. Any unknown name, including
     * toString forms like "oak-wood", falls back to WOOD. A null name fails in toUpperCase, which
     * the catch does not cover.
     */
    public static Example_Materials byName(String name) {
        try{
            return Example_Materials.valueOf(name.toUpperCase());
        }catch(IllegalArgumentException e){
            return Example_Materials.WOOD;
        }
    }

    /**
     * Scans constants in declaration order, comparing each crafting item's string form, so the
     * first match wins. When nothing matches it throws rather than falling back.
     */
    public static Example_Materials getMaterial(String craftingItemName) {
        for (Example_Materials mat : Example_Materials.values()) {
            if (mat.getCraftingItem().toString().equals(craftingItemName)) {
                return mat;
            }
        }

        throw new IllegalStateException("No Example_Materials found for crafting item " + craftingItemName);
    }

    /**
     * Item-to-material index, filled on the first hasMaterial call rather than when the class
     * loads.
     */
    private static final Map<Item, Example_Materials> MATERIAL_ITEMS = new HashMap<>();
    public static Example_Materials hasMaterial(Item item){
        // When two constants share an item, the later one overwrites the earlier entry. Items that
        // craft no material yield null.
        if(MATERIAL_ITEMS.isEmpty()) for(Example_Materials mat : Example_Materials.values()) MATERIAL_ITEMS.put(mat.getCraftingItem(), mat);
        return MATERIAL_ITEMS.get(item);
    }

    public boolean canBe(ToolPartShapes.Type type) {
        // The switch expression has no default, so a new Type constant needs its own case here to
        // compile.
        return switch (type) {
            // Every material except LEATHER can form a tool head.
            case TOOL_HEAD -> this != Example_Materials.LEATHER; //special handling
            case ARMOR -> !armor_Blacklist.contains(this);
            case BINDINGS, OTHER -> true;
        };
    }

    public String getName() {
        return this.name().toLowerCase();
    }

    public Item getCraftingItem() {
        return this.craftingItem.get();
    }

    public float m_6624_() {
        return this.mining_speed;
    }

    public float get_Attack_Speed() {
        // Attack speed is the reciprocal of weight: STONE's weight 2 gives 0.5 and LEATHER's 0.5
        // gives 2.
        return 1 / this.weight;
    }

    public float m_6631_() {
        return this.attack_damage;
    }

    public float get_Durability() {
        return this.durability;
    }

    public float get_Handle_Speed() {
        return this.handle_speed;
    }

    public double get_Enchantibility() {
        return this.enchantability;
    }

    @Override
    public float getWeight() {
        return this.weight;
    }

    @Override
    public float get_Armor() {
        return this.armor;
    }

    @Override
    public ModItemColor color() {
        // This switch has no default, so every constant needs a case; RAINBOWIUM maps to RAINBOW.
        return switch (this) {
            case LEATHER -> ModItemColor.LEATHER;
            case WOOD -> ModItemColor.WOOD;
            case STONE -> ModItemColor.STONE;
            case IRON -> ModItemColor.IRON;
            case GOLD -> ModItemColor.GOLD;
            case DIAMOND -> ModItemColor.DIAMOND;
            case NETHERITE -> ModItemColor.NETHERITE;
            case BONE -> ModItemColor.BONE;
            case EMERALD -> ModItemColor.EMERALD;
            case FLINT -> ModItemColor.FLINT;
            case ENDER -> ModItemColor.ENDER;
            case COPPER -> ModItemColor.COPPER;
            case OBSIDIAN -> ModItemColor.OBSIDIAN;
            case BLAZEROD -> ModItemColor.BLAZEROD;
            case NIHILUM -> ModItemColor.NIHILUM;
            case QUARTZ -> ModItemColor.QUARTZ;
            case HYPOTHERMIUM -> ModItemColor.HYPOTHERMIUM;
            case PINE -> ModItemColor.PINE;
            case PRISMARINE -> ModItemColor.PRISMARINE;
            case BAMBOO -> ModItemColor.BAMBOO;
            case BIRCH -> ModItemColor.BIRCH;
            case BLOODWOOD -> ModItemColor.BLOODWOOD;
            case CRIMSON -> ModItemColor.CRIMSON;
            case EBONY -> ModItemColor.EBONY;
            case RAINBOWIUM -> ModItemColor.RAINBOW;
            case WARPWOOD -> ModItemColor.WARPWOOD;
            case JUNGLE -> ModItemColor.JUNGLE;
            case ACACIA -> ModItemColor.ACACIA;
            case DARKOAK -> ModItemColor.DARKOAK;
            case MANGROVE -> ModItemColor.MANGROVE;
        };

    }

    public int m_6604_() {
        return this.mining_level;
    }

    public int m_6601_() {
        // Constant 0 for every material.
        return 0;
    }

    @Override
    public int m_6609_() {
        // Truncates the durability multiplier, so IRON's 1.0 gives 1 and LEATHER's 0.4 gives 0.
        return (int) this.get_Durability();
    }

    @Override
    public @NotNull Ingredient m_6282_() {
        // Builds an ingredient matching only this material's crafting item.
        return Ingredient.m_43929_(new ItemLike[]{this.getCraftingItem()});
    }

    @Override
    public double get_Stat(Tool_Stat stat){
        // Movement speed and knockback both reuse weight, and mining level is widened from int.
        // Any stat without a case gives 0.
        return switch (stat) {
            case MINING_SPEED -> this.m_6624_();
            case ATTACK_SPEED -> this.get_Attack_Speed();
            case ATTACK_DAMAGE -> this.m_6631_();
            case DURABILITY -> this.get_Durability();
            case ENCHANTABILITY -> this.get_Enchantibility();
            case WEIGHT -> this.getWeight();
            case ARMOR -> this.get_Armor();
            case MOVEMENT_SPEED -> this.getWeight(); //mirrors weight
            case MINING_LEVEL -> this.m_6604_();
            case KNOCKBACK -> this.getWeight(); //mirrors weight
            default -> 0;
        };
    }

    @Override
    public String toString(){
        // Oak and its variants get a "-wood" suffix and all others their lower-case name.
        // getMaterial compares item strings, not these.
        return switch (this){
            case WOOD -> "oak-wood";
            case PINE -> "pine-wood";
            case BIRCH -> "birch-wood";
            case JUNGLE -> "jungle-wood";
            case ACACIA -> "acacia-wood";
            case DARKOAK -> "darkoak-wood";
            default -> this.getName();
        };
    }

    public boolean isVanilla() {
        return switch (this){
            // These five take their crafting items from this mod's own item classes rather than
            // the base game's Items.
            case BLOODWOOD, EBONY, NIHILUM, HYPOTHERMIUM, RAINBOWIUM -> false;
            default -> true;
        };
    }

    public String getItemName() {
        // Mod items return a path under this mod, such as "generated/ebony_log". All others fall
        // back to the crafting item's string form.
        return switch (this){
            case BLOODWOOD -> "generated/blood_wood_log";
            case EBONY -> "generated/ebony_log";
            case NIHILUM -> "nihilum_rod";
            case HYPOTHERMIUM -> "blizzard_rod";
            case RAINBOWIUM -> "rainbow_ingot";
            default -> this.getCraftingItem().toString();
        };
    }

}
