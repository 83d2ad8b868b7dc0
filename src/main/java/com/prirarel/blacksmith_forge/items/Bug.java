/*
 * An item with fixed styled text, a use action that changes nothing, and a static helper that maps
 * tool stats to lowercase property keys.
 */
package com.prirarel.blacksmith_forge.items;

import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Tool_Stat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class Bug extends Item {
    public Bug() {
        super(new Item.Properties());
    }

    /**
     * The material argument is never read, so the result depends only on stat;
     * HANDLE_SPEED_MODIFIER maps to "handle_speed" rather than to its own name, and any other
     * constant falls back to "durability".
     */
    public static String getMaterial_Property(Example_Materials material, Tool_Stat stat) {
        return switch (stat) {
            case DURABILITY -> "durability";
            case MINING_SPEED -> "mining_speed";
            case ATTACK_DAMAGE -> "attack_damage";
            case MINING_LEVEL -> "mining_level";
            case ENCHANTABILITY -> "enchantability";
            case WEIGHT -> "weight";
            case ARMOR -> "armor";
            case HANDLE_SPEED_MODIFIER -> "handle_speed";
            default -> "durability";
        };
    }

    @NotNull
    @Override
    public Component m_7626_(@NotNull ItemStack stack) {
        // Builds the literal "Bug", then applies a style taken from a second "Bug" component with
        // a boolean flag set and the dark purple colour.
        return Component.m_130674_("Bug").m_6881_()
                .m_6270_(Component.m_130674_("Bug").m_7383_()
                        .m_131155_(true).m_131140_(ChatFormatting.DARK_PURPLE));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // Hands back the held stack through m_19098_ without touching it or the level.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
}
