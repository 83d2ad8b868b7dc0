/*
 * Abstract base for the mod's armor items: each piece carries a list of part slots, and its stats,
 * colors and tooltip come from the materials stored in the stack through the Equipment methods.
 * Attribute modifiers give a speed value from the average part weight and an armor value from the
 * ARMOR stat, only for the matching slot and an unbroken stack. Damage is routed through
 * damage_Mod_Item, and the default stack fills every part slot with its shape's default material.
 */
package com.prirarel.blacksmith_forge.armor;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.tool_parts.Quintuple;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;
import com.prirarel.blacksmith_forge.visual.armor.ClientExtension;
import com.prirarel.blacksmith_forge.visual.text.Helper;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public abstract class Mod_Armor extends ArmorItem implements Equipment {


    @Nonnull
    private final List<Mod_Item.ToolPart_Slot> toolParts;
    private final Quintuple uuids = new Quintuple();
    /**
     * Cache for getPrettyName, filled on first call for every type except chestplate.
     */
    private String prettyName;

    protected Mod_Armor(ArmorItem.Type t, @Nonnull List<Mod_Item.ToolPart_Slot> toolParts) {
        // The LEATHER material is only what the superclass gets; the armor value in
        // getAttributeModifiers comes from Tool_Stat.ARMOR.
        super(ArmorMaterials.LEATHER, t, new Item.Properties());
        this.toolParts = toolParts;
    }


    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return is_Valid_Enchantment(stack, enchantment);
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
    	// The stat times 7.5, truncated: 2.0 gives 15, 1.3 gives 9 (from 9.75).
    	return (int) (7.5 * get_Tool_Stat(stack, Tool_Stat.ENCHANTABILITY));
    }

    @Override
    public @NotNull List<Mod_Item.ToolPart_Slot> getToolParts() {
        return toolParts;
    }

    @Override
    public @NotNull Multimap<Attribute, AttributeModifier> getAttributeModifiers(@NotNull EquipmentSlot equipmentSlot, ItemStack stack) {

        final ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        // Wrong slot or broken stack gives an empty multimap. canEquip ignores its entity
        // argument, so null is passed.
        if (this.canEquip(stack, equipmentSlot, null) && !isBroken(stack)) {
            double speed  = .1D;
            if (stack != null && stack.m_41720_() instanceof ArmorItem) {
                speed = get_Armor_Speed(stack);
            }
            // The same speed value feeds f_22279_ and f_22280_ as MULTIPLY_BASE; f_22284_ gets the
            // armor stat as ADDITION.
            builder.put(Attributes.f_22279_, new AttributeModifier(uuids.a, "armor_speed_modifier", speed,
                    AttributeModifier.Operation.MULTIPLY_BASE));
            builder.put(Attributes.f_22280_, new AttributeModifier(uuids.b, "armor_fly_speed_modifier", speed,
                    AttributeModifier.Operation.MULTIPLY_BASE));
            builder.put(Attributes.f_22284_, new AttributeModifier(uuids.c, "armor_armor_modifier", getArmor(stack),
                    AttributeModifier.Operation.ADDITION));
        }

        return builder.build();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Prints the item to stderr on each call.
        System.err.println("initializeClient "+ this);
        consumer.accept(new ClientExtension());
    }


    public abstract String getArmorTexture(ItemStack stack, Entity entity,
                                           EquipmentSlot slot, String type);


    @Override
    public void m_7836_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Player player) {
        super.m_7836_(stack, world, player);

        // The message uses the stack's m_41786_ text and is sent through both m_5661_ and
        // m_213846_.
        String message = "You crafted a " + stack.m_41786_().getString();

        player.m_5661_(Component.m_130674_(message), true);
        player.m_213846_(Component.m_130674_(message));

        m_7626_(stack);
    }


    /**
     * One minus the average part weight, halved: total 3.0 over 4 parts gives (1 - 0.75) * 0.5 =
     * 0.125; an average above 1 gives a negative value. With no counted parts it is 0/0, which is
     * NaN.
     */
    private float get_Armor_Speed(ItemStack stack) {
        return (float) (1.0 - (getWeight(stack)[0] / getWeight(stack)[1])) * 0.5F;
    }

    private double getArmor(ItemStack stack) {

        return get_Tool_Stat(stack, Tool_Stat.ARMOR);
    }

    /**
     * Adds shape weight times material weight for every copy of every slot; returns {total weight,
     * number of counted parts}.
     */
    private double[] getWeight(ItemStack stack) {
        double weight = 0;
        double partCount = 0;
        for (Mod_Item.ToolPart_Slot slot : this.getToolParts()) {
            for (int i = 0; i < slot.num; i++) {
                double w = slot.shape.getStat(Tool_Stat.WEIGHT) * get_Part_Material(stack, slot.shape, i).getWeight();
                // only parts with positive weight are counted
                if (w > 0) {
                    weight += w;
                    partCount += 1;
                }
            }
        }
        return new double[]{weight, partCount};
    }

    public boolean canEquip(ItemStack stack, EquipmentSlot equipmentSlot, Entity entity) {
        // Only the slot is compared; stack and entity play no part.
        return equipmentSlot == this.getEquipmentSlot(stack);
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        EquipmentSlot equipmentslot;
        switch(this.f_265916_) {
            case HELMET:
                equipmentslot = EquipmentSlot.HEAD;
                break;
            case CHESTPLATE:
                equipmentslot = EquipmentSlot.CHEST;
                break;
            case LEGGINGS:
                equipmentslot = EquipmentSlot.LEGS;
                break;
            case BOOTS:
                equipmentslot = EquipmentSlot.FEET;
                break;
            default:
                // Reached only for a Type constant other than the four handled above.
                throw new IncompatibleClassChangeError();
        }
        return equipmentslot;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Wear is recorded by damage_Mod_Item; returning 0 leaves no damage for the caller to
        // apply.
        damage_Mod_Item(stack, amount);
        return 0;
    }


    @Override
    public @NotNull Rarity m_41460_(@NotNull ItemStack stack) {
        return Rarity.RARE;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        Helper.add(tooltip, "§farmor: §2", getArmor(stack));

        final int durability = get_Durability(stack);
        tooltip.add(Component.m_130674_("§fdurability: §2" + durability + "§f/§2" + get_Max_Durability(stack)));
        // Red (§4) when speed is negative, else green (§2); 0.125 prints as "13 %", since
        // Math.round(12.5) is 13.
        tooltip.add(Component.m_130674_("§fspeed: " + ((get_Armor_Speed(stack) < 0) ? "§4" : "§2") +
                String.format("%d %%", Math.round(get_Armor_Speed(stack) * 100))));

        Helper.add(tooltip, "  §fweight: §2", getWeight(stack)[0]);
        Helper.add(tooltip, "  §fenchantability: §2", getEnchantmentValue(stack));

        Helper.append_NBT_Data_With_Tooltip(stack, level, tooltip, flag);
    }

    @Override
    public ModItemColor getColor(ItemStack stack, int tint_index) {
        assert tint_index >= 0;
        // Same mapping as in Chain_Armor, but over ARMOR_PLATE parts: boots tint n≥1 uses part
        // n-1, others fall back to part 0 when out of range.
        if (this.f_265916_ == Type.BOOTS && tint_index >= 1) {
            tint_index--;
            return get_Part_Material(stack, ToolPartShapes.ARMOR_PLATE, tint_index).color();
        }
        if (tint_index >= n_of_Part_Type(ToolPartShapes.ARMOR_PLATE))
            tint_index = 0;
        return get_Part_Material(stack, ToolPartShapes.ARMOR_PLATE, tint_index).color();
    }

    @Override
    public @NotNull ItemStack m_7968_() {
        // Adds each slot's default material once per copy index, so the stack has a full set of
        // parts.
        ItemStack stack = new ItemStack(this);
        for (Mod_Item.ToolPart_Slot slot : getToolParts()) {
            for (int i = 0; i < slot.num; i++) {
                addToolPart(stack, slot.shape, slot.shape.getDefaultMaterial(), i);
            }
        }
        return stack;
    }

    public int getMaxDamage(ItemStack stack) {
        return get_Max_Durability(stack);
    }

    public int getDamage(ItemStack stack) {
        // Max minus current durability, capped at max-1: max 100, durability 0 gives 99;
        // durability 100 gives 0.
        int i = get_Max_Durability(stack) - get_Durability(stack);
        i = Math.min(i, get_Max_Durability(stack) - 1);
        return i;
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack stack) {
        return mod_Item_Tag(stack);
    }

    @Override
    public String getPrettyName() {
        if (prettyName == null) {
            String s;
            switch (this.f_265916_) {
                case HELMET -> s = "Helmet";
                case CHESTPLATE -> s = "Chestplate";
                case LEGGINGS -> s = "Leggings";
                case BOOTS -> s = "Boots";
                default -> throw new IncompatibleClassChangeError();
            }
            String name = s;
            // Returns before prettyName is set, so chestplates get no "Plate " prefix and are
            // recomputed on every call.
            if (this.f_265916_ == Type.CHESTPLATE) {
                return this instanceof Chain_Armor ? "Chain Shirt" : "Chestplate";
            }
            // A Shield_Mod is named "Shield", with the same prefix rule: a PlateArmor helmet
            // becomes "Plate Helmet".
            if (this instanceof Shield_Mod)
                name = "Shield";
            String type_name = "";
            if (this instanceof Chain_Armor)
                type_name = "Chain ";
            else if (this instanceof PlateArmor)
                type_name = "Plate ";
            prettyName = type_name + name;
        }
        return prettyName;
    }


}
