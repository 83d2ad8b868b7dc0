// Stand-in for Forge 45: an item's client-side render hooks (custom item renderer, armor model, helmet
// overlay), given by Item.initializeClient; the defaults change nothing.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    /** The extensions the stack's item hands to Item.initializeClient (asked once per item), else DEFAULT. */
    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    static IClientItemExtensions of(Item item) {
        return ClientItemExtensionsCache.get(item);
    }

    /** The renderer for items drawn by code; null means the plain item model. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }

    /** The model to draw the armor with; by default the original one. */
    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        return original;
    }

    /** Draws an overlay while the helmet is worn; nothing by default. */
    default void renderHelmetOverlay(ItemStack stack, Player player, int width, int height, float partialTick) {
    }
}
