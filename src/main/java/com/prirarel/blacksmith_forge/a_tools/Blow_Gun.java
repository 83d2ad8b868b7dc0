/*
 * Implements a blow gun that shoots arrows taken from the player's inventory. m_7203_ restarts the
 * animation clock, and m_5929_ calls fireArrow once count is 1 or less. fireArrow needs an arrow,
 * no cooldown and an unbroken stack before it spends durability, sets a cooldown and spawns the
 * arrow. The attack-damage stat sets arrow speed, and the attack-speed stat sets the cooldown. The
 * static fields are shared by every Blow_Gun stack and drive the animation choice and clock.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.advanced.MassMiningEffect;
import com.prirarel.blacksmith_forge.advanced.Material_Effects;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;
import com.prirarel.blacksmith_forge.visual.text.Helper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class Blow_Gun extends Mod_Tool
{
    // for animation
    static long current_anim = System.currentTimeMillis();
    /**
     * Set when m_6164_ first picks an animation and cleared by fireArrow, so one random choice
     * holds until the next shot attempt.
     */
    static boolean inUse = false;
    static UseAnim currentAnimation = UseAnim.NONE;

    public Blow_Gun ()
    {
        super(new Item.Properties(), PART_LISTS.BLOW_GUN);
    }

    @Override
    public void m_7373_ (@NotNull ItemStack stack, Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag)
    {
        tooltip.add(mod_Item_Tag(stack));

        tooltip.add(Component.m_130674_("§isBroken: §2" + isBroken(stack)));
        tooltip.add(Component.m_130674_("§fdurability: §2" + get_Durability(stack) + "§f/§2" + get_Max_Durability(stack)));

        // The arrow speed and shooting speed lines show getAttackDamage and getAttackSpeed, so the
        // attack stats appear under the blow gun's own labels.
        Helper.add(tooltip, "§farrow speed: §2", getAttackDamage(stack));
        Helper.add(tooltip, "§fshooting speed: §2", getAttackSpeed(stack));
        Helper.add(tooltip, "§fknockback: §2", getKnockback(stack));
        Helper.add(tooltip, "§fenchantability: §2", getMeanEnchantmentValue(stack));

        Helper.append_NBT_Data_With_Tooltip(stack, level, tooltip, flag);

        tooltip.add(Component.m_130674_(get_Material_Effects(stack).toString()));
    }

    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_ (@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);

        // Resetting the shared clock makes getAnimationTick count from zero and keeps
        // isAnimationActive true for about the next 1000 ms.
        current_anim = System.currentTimeMillis();

        player.m_6672_(hand);

        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_ (Level level, LivingEntity entityLiving, ItemStack stack, int count)
    {
        // Fires once, when count reaches 1 or less, from the hand that started the use.
        if(count <= 1) {
            fireArrow(level, (Player) entityLiving, entityLiving.m_7655_());
        }
    }

    @NotNull
    public InteractionResultHolder<ItemStack> fireArrow (@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand)
    {
        // Cleared before any check, even when nothing is fired, so the next m_6164_ call draws a
        // fresh animation.
        inUse = false;

        ItemStack stack = player.m_21120_(hand);
        double arrow_speed = get_Arrow_Speed(stack);
        // has_arrow and getArrowStack test the same tag ItemTags.f_13161_, so once has_arrow is
        // true the search finds a matching stack.
        boolean has_arrow = player.m_150109_().m_204075_(ItemTags.f_13161_);
        boolean in_cool_down = player.m_36335_().m_41519_(this);

        if(has_arrow && !in_cool_down && !isBroken(stack)) {
            //shoot arrow
            ItemStack arrow_stack = getArrowStack(player);

            // With enchantment level 0, the result of m_41620_(1) on the found stack is given to
            // the arrow; otherwise the found stack itself is used.
            if(stack.getEnchantmentLevel(Enchantments.f_44952_) == 0) {
                arrow_stack = arrow_stack.m_41620_(1);
            }

            damage_Mod_Item(stack, 1.0);

            player.m_36335_().m_41524_(this, get_Cooldown(player.m_21120_(hand)));

            Arrow arrow = new Arrow(level, player);
            arrow.m_36735_(0);
            arrow.m_36878_(arrow_stack);

            // apply material effects
            for(Material_Effects.Effect e : get_Material_Effects(stack)) {
                e.apply_To_Arrow(arrow);
            }

            arrow.m_246865_(player.m_20154_().m_82541_().m_82490_(arrow_speed));

            level.m_7967_(arrow);

            arrow.m_146884_(arrow.m_20182_().m_82549_(arrow.m_20184_()));

            return InteractionResultHolder.m_19090_(stack);
        } else {
            return InteractionResultHolder.m_19100_(stack);
        }
    }

    @NotNull
    @Override
    public UseAnim m_6164_ (@NotNull ItemStack stack)
    {
        // rand is drawn on every call but used only while inUse is false: below 0.4 gives NONE,
        // 0.4 to 0.7 gives CUSTOM, and the rest gives BLOCK, about 40%, 30% and 30%.
        double rand = Math.random();

        if(!inUse) {
            if(rand < 0.4) {
                currentAnimation = UseAnim.NONE;
            } else if(rand < 0.7) {
                currentAnimation = UseAnim.CUSTOM;
            } else {
                currentAnimation = UseAnim.BLOCK;
            }

            inUse = true;

            System.out.println("Selected animation: " + currentAnimation);
        }

        System.out.println("return animation: " + currentAnimation);

        return currentAnimation;
    }

    private int get_Cooldown (ItemStack stack)
    {
        // Cooldown is 80 / speed^2.5 ticks: speed 1 gives 80, speed 2 gives 80 / 5.66 ≈ 14, and
        // speed 0.5 gives about 453.
        double attack_speed = get_Tool_Stat(stack, Tool_Stat.ATTACK_SPEED);

        attack_speed = Math.pow(attack_speed, 2.5);

        return MassMiningEffect.double_to_Int(80 / attack_speed);
    }

    private double get_Arrow_Speed (ItemStack stack)
    {
        // Speed is 2 * damage^2.5: damage 1 gives 2.0, and damage 2 gives about 11.3.
        double arrow_speed = get_Tool_Stat(stack, Tool_Stat.ATTACK_DAMAGE);

        arrow_speed = (Math.pow(arrow_speed, 2.5)) * 2;

        return arrow_speed;
    }

    private ItemStack getArrowStack (Player player)
    {
        // Slots are scanned in index order and the first tagged stack is returned, or
        // ItemStack.f_41583_ when none matches.
        for(int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);

            if(stack.m_204117_(ItemTags.f_13161_)) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public ModItemColor getColor (ItemStack stack, int tint_index)
    {
        // Index 1 is the binding, and every other index uses the barrel material; both lookups
        // pass 0 as the extra argument.
        return switch (tint_index){
            case 0 -> get_Part_Material(stack, ToolPartShapes.BLOW_GUN_BARREL, 0).color();
            case 1 -> get_Part_Material(stack, ToolPartShapes.BINDING, 0).color();
            default -> get_Part_Material(stack, ToolPartShapes.BLOW_GUN_BARREL, 0).color();
        };
    }

    //#### Animation ####
    @Override
    public int m_8105_ (ItemStack stack)
    {
        return 20;
    }

    public float getAnimationTick (ItemStack itemStack)
    {
        // Milliseconds since current_anim become ticks at 20 per second: 250 ms gives 5.0.
        float time_diff = System.currentTimeMillis() - current_anim;

        return (time_diff / 1000) * 20;
    }

    public boolean isAnimationActive (ItemStack itemStack)
    {
        float time_diff = System.currentTimeMillis() - current_anim;

        // Active while fewer than 20 ticks, that is under 1000 ms, have passed since current_anim.
        return (time_diff / 1000) * 20 < m_8105_(itemStack);
    }
}
