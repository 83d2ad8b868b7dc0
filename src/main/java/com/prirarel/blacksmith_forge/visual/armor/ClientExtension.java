/*
 * Client item extension that supplies the armour model for a worn item. It has CubeMaker build a
 * tinted copy of the model it is given. It also runs two calls on the player whenever the helmet
 * overlay is rendered.
 */
package com.prirarel.blacksmith_forge.visual.armor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class ClientExtension implements IClientItemExtensions {
    @NotNull
    @Override
    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
        EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        try {
            return CubeMaker.setCubes(original, itemStack, equipmentSlot);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void renderHelmetOverlay(ItemStack stack, Player player, int width, int height, float partialTick) {
        player.m_5446_().getString();
        player.m_7662_(0, new MerchantOffers(), 0, 0, true, true);
    }
}
