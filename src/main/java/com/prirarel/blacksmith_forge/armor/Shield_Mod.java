/*
 * Defines a shield item on top of the mod's armor framework. It is built as a chestplate-type
 * armor with the shield part list, but getEquipmentSlot always answers OFFHAND, so canEquip
 * accepts only the offhand. It allows only the default shield tool actions and uses the block
 * animation. On use it hands the held stack's hand to m_6672_ and returns the same stack. getColor
 * picks one of three parts by tint index and returns that part's material color.
 */
package com.prirarel.blacksmith_forge.armor;

import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

public class Shield_Mod extends Mod_Armor {
    public Shield_Mod() {
        // canEquip compares against getEquipmentSlot, not this armor type, so equipping follows
        // the offhand override below.
        super(ArmorItem.Type.CHESTPLATE, PART_LISTS.SHIELD);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // No texture path is supplied for any stack, entity or slot.
        return null;
    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot equipmentSlot, Entity entity) {
        // Because getEquipmentSlot always gives OFFHAND, this accepts only the offhand; asking
        // about CHEST, for example, gives false.
        return equipmentSlot == this.getEquipmentSlot(stack);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Only actions in Forge's default shield set are allowed, whatever the stack holds.
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.OFFHAND;
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack p_41452_) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(@NotNull ItemStack p_41454_) {
        // Fixed value of 72000, the same for every stack.
        return 72000;
    }

    /**
     * Reads the stack in the given hand, passes that hand to m_6672_, and wraps the unchanged
     * stack with m_19096_; the level argument is never read.
     */
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level p_41432_, Player player, @NotNull InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    //coloring info
    @Override
    public ModItemColor getColor(ItemStack stack, int index) {
        Example_Materials mat;
        // Tint index 0 and 1 pick the first and second armor plate and 2 the first handle. Any
        // other index, such as 5, falls back to the first plate.
        switch (index){
            case 0:
                mat = get_Part_Material(stack, ToolPartShapes.ARMOR_PLATE, 0);
                break;
            case 1:
                mat = get_Part_Material(stack, ToolPartShapes.ARMOR_PLATE, 1);
                break;
            case 2:
                mat = get_Part_Material(stack, ToolPartShapes.HANDLE, 0);
                break;
            default:
                mat = get_Part_Material(stack, ToolPartShapes.ARMOR_PLATE, 0);
        }
        // The color comes from the chosen part's material as mapped in Example_Materials.color.
        return mat.color();
    }
}
