/*
 * Throwable tool. Using it in the air on the server spawns one Thrown_Shuriken, or three with
 * enchantment f_44959_. It also sets an item cooldown from attack speed and enchantment f_44960_,
 * and damages the stack by 2 unless f_44952_ is present. get_Cooldown feeds the cooldown step,
 * add_Multishot adds the two side throws, and isa compares two shuriken stacks part by part. It
 * allows no tool actions and always reports itself damageable.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.advanced.MassMiningEffect;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.entities.Thrown_Shuriken;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;
import com.prirarel.blacksmith_forge.visual.SoundsUtil;

import java.io.File;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;

import org.jetbrains.annotations.NotNull;

public class Shuriken extends Mod_Tool {

    private Shuriken(Item.Properties properties) {
        super(properties, PART_LISTS.SHURIKEN);

    }

    public Shuriken() {
        this(new Item.Properties());

    }

    /**
     * Two stacks match only when both hold Shurikens and every part slot from getToolParts() has
     * the same material on both, at every index below slot.num. Materials are compared as
     * references with !=, not with equals. A non-Shuriken on either side gives false.
     */
    public boolean isa(ItemStack stack1, ItemStack stack2) {
        if (stack1.m_41720_() instanceof Shuriken &&
                stack2.m_41720_() instanceof Shuriken) {

            for (Mod_Item.ToolPart_Slot slot : getToolParts()) {
                for (int i = 0; i < slot.num; i++) {
                    if (get_Part_Material(stack1, slot.shape, i) !=
                            get_Part_Material(stack2, slot.shape, i))
                        return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ModItemColor getColor(ItemStack stack, int tintIndex) {
        // Negative tint indices give white; index n takes the colour of SHURIKEN_BLADE part n.
        if (tintIndex < 0)
            return ModItemColor.WHITE;
        return get_Part_Material(stack, ToolPartShapes.SHURIKEN_BLADE, tintIndex).color();
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        System.err.println("DIR: "+new File("").getAbsolutePath());
        // itemstack is built with m_41777_() from the held stack. It is the stack the thrown
        // entities receive and the one damage_Mod_Item reduces.
        ItemStack itemstack = player.m_21120_(hand).m_41777_();

        // The sound plays before any check, so it also plays on the client, during cooldown, and
        // for a broken or wrong item.
        SoundsUtil.playCustomSound(level, player.m_20182_(), SoundsUtil.My_Sounds.SHURIKEN_THROW);

        if (itemstack != null && !itemstack.m_41619_()
                && itemstack.m_41720_() instanceof Shuriken && !isBroken(itemstack)) {

            // The client only returns PASS; spawning, cooldown and damage happen on the server.
            if (level.m_5776_()) {
                return new InteractionResultHolder<>(InteractionResult.PASS, itemstack);
            }

            // Nothing is thrown while m_41519_(this) is true, and the result is still PASS.
            if (!player.m_36335_().m_41519_(this)) {
                int enchLvl = itemstack.getEnchantmentLevel(Enchantments.f_44960_);
                // Cooldown = get_Cooldown x 2 / (2 + level). With attack speed 1.0 the base is 70,
                // and level 2 of f_44960_ halves it to 35; level 0 keeps the full value.
                int coolDown = MassMiningEffect.double_to_Int(get_Cooldown(itemstack) * (2D / (2.0 + enchLvl)));

                player.m_36335_().m_41524_(this, coolDown);

                System.err.println("use " + level + " " + player + " "
                        + getColor(itemstack, 0) + " "
                        + getColor(itemstack, 1) + " " + getColor(itemstack, 2));

                // The side shurikens are spawned before the centre one.
                if (itemstack.getEnchantmentLevel(Enchantments.f_44959_) > 0) {
                    add_Multishot(level, player, itemstack);
                }

                Thrown_Shuriken shuriken = new Thrown_Shuriken(level, itemstack, player, player.m_20154_());
                level.m_7967_(shuriken);
                assert shuriken.f_19853_ != null;
                // Without f_44952_, a throw costs 2 durability however many shurikens it spawns.
                if (itemstack.getEnchantmentLevel(Enchantments.f_44952_) == 0) {
                    damage_Mod_Item(itemstack, 2);
                }
            }

            return new InteractionResultHolder<>(InteractionResult.PASS, itemstack);
        } else {
            return new InteractionResultHolder<>(InteractionResult.FAIL, itemstack);
        }
    }

    /**
     * Spawns two extra shurikens aimed along the look vector turned by +0.3 and -0.3 radians. The
     * first and third components are rotated as a pair and the second is kept. For a look of (0,
     * 0, 1), +0.3 gives about (0.296, 0, 0.955) and -0.3 gives about (-0.296, 0, 0.955).
     */
    private void add_Multishot(Level level, Player player, ItemStack itemstack) {

        Vec3 look;
        double cosAngle;
        double sinAngle;
        double rotatedX;
        double rotatedY;
        double rotatedZ;


        look = player.m_20154_();
        cosAngle = Math.cos(0.3);
        sinAngle = Math.sin(0.3);
        rotatedX = look.f_82479_ * cosAngle + look.f_82481_ * sinAngle;
        rotatedY = look.f_82480_;
        rotatedZ = look.f_82481_ * cosAngle - look.f_82479_ * sinAngle;
        Thrown_Shuriken shuriken = new Thrown_Shuriken(level, itemstack, player, new Vec3(rotatedX, rotatedY, rotatedZ));
        level.m_7967_(shuriken);


        look = player.m_20154_();
        cosAngle = Math.cos(-0.3);
        sinAngle = Math.sin(-0.3);
        rotatedX = look.f_82479_ * cosAngle + look.f_82481_ * sinAngle;
        rotatedY = look.f_82480_;
        rotatedZ = look.f_82481_ * cosAngle - look.f_82479_ * sinAngle;
        shuriken = new Thrown_Shuriken(level, itemstack, player, new Vec3(rotatedX, rotatedY, rotatedZ));
        level.m_7967_(shuriken);

    }


    /**
     * 70 divided by the ATTACK_SPEED stat, converted with double_to_Int: a speed of 2.0 gives 35,
     * and 0.5 gives 140.
     */
    private int get_Cooldown(ItemStack itemstack) {
        double atkSpd = get_Tool_Stat(itemstack, Tool_Stat.ATTACK_SPEED);
        return MassMiningEffect.double_to_Int(70.0D / atkSpd);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return true;
    }

    /**
     * No tool actions at all, broken or not.
     */
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        return false;
    }

    @Override
    public @NotNull InteractionResult m_6225_(@NotNull UseOnContext pContext) {
        return super.m_6225_(pContext);
    }

    /**
     * Only logs; stopping use has no game effect here.
     */
    @Override
    public void onStopUsing(ItemStack pStack, LivingEntity pEntity, int pCount) {
        System.err.println("onStopUsing " + pStack + " " + pEntity + " " + pCount);
    }
}
