/*
 * Item that stores a blood tree's non-position data in its stack under the "stats" key. When used
 * on a block, it spawns a tree at the clicked position carrying that data. Tag_2_Item writes the
 * key, while the use override and the tooltip read it back, so all three depend on the same key
 * string. The client renderer is supplied through a shared SaplingRenderer instance.
 */
package com.prirarel.blacksmith_forge.entities.tree;

import com.prirarel.blacksmith_forge.visual.entity.SaplingRenderer;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class Blood_Tree_Sapling extends Item {

    public Blood_Tree_Sapling() {
        super(new Properties());
    }

    /**
     * Stores under "stats" a fresh tag filled by the tree; position data is left out, so the tree
     * is placed wherever the sapling is next used.
     */
    public static void Tag_2_Item(ItemStack stack, Blood_Tree bloodTree){
        CompoundTag tag = getTagFromBloodTree(bloodTree);
        stack.m_41700_("stats", tag);
    }

    private static CompoundTag getTagFromBloodTree(Blood_Tree bloodTree){
        CompoundTag tag = new CompoundTag();
        return bloodTree.addNonPositionSaveData(tag);
    }

    /**
     * Returns the given tree untouched when there is no tag. Otherwise the tag's values are
     * restored into that tree and a new tree is built from them at pos, so the passed-in tree only
     * carries the restored data and is then dropped.
     */
    private static Blood_Tree Tag_2_BloodTree(CompoundTag tag, Blood_Tree bloodTree, BlockPos pos){

        System.err.println("Tag_2_BloodTree() called");

        if (tag == null) return bloodTree;

        bloodTree.restoreNnPositionData(tag);
        Blood_Tree copy = new Blood_Tree(bloodTree.f_19853_, pos,
                bloodTree.data.get_Growth_Stage(), bloodTree.data.getWhiteList(), bloodTree.data.XP, bloodTree.data.food);

        System.err.println("Tag_2_BloodTree() finished");

        return copy;
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack stack) {
        return Component.m_130674_("Blood Tree Sapling");
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext context) {
        ItemStack stack = context.m_43722_();

        // A blank tree (stage 0, empty whitelist, zero XP and food) in the used level at the
        // clicked position; it is kept as is only when the stack has no "stats" entry.
        Blood_Tree bloodTree = new Blood_Tree(context.m_43725_(), context.m_8083_(), 0, new long[0], 0, 0);
        bloodTree = Tag_2_BloodTree(stack.m_41737_("stats"), bloodTree, context.m_8083_());

        // The tree is added to the level before the stack is reduced by one, and every call
        // returns SUCCESS.
        context.m_43725_().m_7967_(bloodTree);
        context.m_43722_().m_41774_(1);

        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        CompoundTag tag = stack.m_41737_("stats");
        // Nothing is shown for a missing or empty tag. Otherwise the raw tag text is shown.
        if (tag != null && !tag.m_128456_()) {
            tooltip.add(Component.m_130674_(tag.toString()));
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public @org.jetbrains.annotations.Nullable BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Every sapling stack shares this single renderer instance.
                return SaplingRenderer.instance;
            }
        });
    }
}
