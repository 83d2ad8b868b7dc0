/*
 * A jar item that captures blocks and mobs. Using it on a block while the player's m_6047_ check
 * holds lifts that block, with its block entity data, into one jar split from the stack. Otherwise
 * the jar is placed as a JarBlock beside the clicked face. Interacting with a mob stores the mob
 * in the jar and removes it. The tooltip lists the captured block and mob names, and the item
 * draws through JarRenderer.
 */
package com.prirarel.blacksmith_forge.items.jar;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.visual.SoundsUtil;
import com.prirarel.blacksmith_forge.visual.item.JarRenderer;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Clearable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class Warded_Jar extends Item {

    public Warded_Jar() {
        super(new Properties());
    }

    @NotNull
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Without a player neither branch runs and no sound plays.
        if(context.m_43723_() == null) return InteractionResult.PASS;

        SoundsUtil.playCustomSound(context.m_43725_(), context.m_8083_(),SoundsUtil.My_Sounds.OPEN_JAR);
        if (context.m_43723_().m_6047_()) return pickJar(context);
        else return placeJar(context);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The display name is the same whatever the stack holds.
        return Component.m_130674_("Warded Jar").m_6881_();
    }

    private InteractionResult pickJar(UseOnContext context) {
        Level level = context.m_43725_();
        System.err.println("Warded_Jar.useOn");
        ItemStack itemStack = context.m_43722_();
        Player player = context.m_43723_();
        // A jar that already holds a block takes no second one, which would overwrite it.
        CompoundTag held = itemStack.m_41737_("blockstate");
        if (player == null || (held != null && !held.m_128456_())) return InteractionResult.PASS;
        BlockState state = level.m_8055_(context.m_8083_());
        // read the block entity before the block is removed
        BlockEntity blockEntity = level.m_7702_(context.m_8083_());
        CompoundTag entityTag = new CompoundTag();

        if (blockEntity != null) {
            entityTag = Jar_Util.get_EntityTag(blockEntity);
        }
        // The block is replaced only after its state and block entity data are captured. A
        // container is emptied first, so its removal does not also drop what the jar now holds.
        Clearable.m_18908_(blockEntity);
        level.m_7731_(context.m_8083_(), Blocks.f_50016_.m_49966_(), 3);

        // Only one jar is split off and filled. With a stack of 4, the held stack keeps 3 empty
        // jars; with 1, the held stack is left empty.
        ItemStack newstack = itemStack.m_41620_(1);
        Jar_Util.set_Tag_of_Jar_Item(newstack, state, entityTag);

        // If m_36356_ reports that the filled jar did not go in, it is passed to m_19983_ instead,
        // so it is not lost.
        boolean suc = player.m_36356_(newstack);
        if (!suc) {
            player.m_19983_(newstack);
        }

        return InteractionResult.SUCCESS;
    }

    private InteractionResult placeJar(UseOnContext context) {
        ItemStack itemStack = context.m_43722_();
        Level level = context.m_43725_();
        // The jar goes in the neighbouring cell on the side of the clicked face, not into the
        // clicked block itself.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        ((JarBlock) Block_Auto_Register.JAR.get()).placeInWorld(level, pos, itemStack);
        // One jar is consumed unless there is no player or the player's m_7500_ check holds.
        if (context.m_43723_() != null && !context.m_43723_().m_7500_()) {
            itemStack.m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        // Each line appears only when its tag exists and shows that tag's stored "name" string.
        CompoundTag tag = stack.m_41698_("blockstate");
        if (tag != null)
            tooltip.add(Component.m_130674_("blockstate: "+tag.m_128461_("name")));

        CompoundTag tag2 = stack.m_41698_("mob");
        if(tag2 != null)
	        tooltip.add(Component.m_130674_("mob: "+tag2.m_128461_("name")));
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
        // With several jars in hand, one is split off, filled and given back. A single jar is
        // filled in place. Non-mob entities, and any entity when the jar already holds a mob (a
        // "mob" tag with data), are left alone but still return SUCCESS.
        CompoundTag held = stack.m_41737_("mob");
        if(entity instanceof Mob mob && (held == null || held.m_128456_())) {
            ItemStack jar = player.m_21120_(hand);
            // For example, with 3 jars in hand one is split off and filled, 2 stay in the hand,
            // and the filled jar goes to the inventory or to m_19983_. With 1 jar, the held stack
            // itself is filled.
            boolean isMult = jar.m_41613_() > 1;
            if(isMult) jar = jar.m_41620_(1);
            System.err.println("JARRING mob: " + mob + " with " + stack + " in hand " + jar);
            Mob_Jar.Mob_2_Jar(jar, mob);
            if(isMult) {
                boolean suc = player.m_36356_(jar);
                if (!suc) {
                    player.m_19983_(jar);
                }
                System.err.println("suc = " + suc);
            }
            // The mob is removed only after its data has been written to the jar.
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Supplies JarRenderer's shared instance as this item's custom renderer.
     */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        System.err.println("initializeClient WARDED JAR");
        consumer.accept(new IClientItemExtensions() {
            @Nullable
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return JarRenderer.instance();
            }
        });
    }
}
