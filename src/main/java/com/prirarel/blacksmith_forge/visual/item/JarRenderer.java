/*
 * Draws a jar item as up to three layers in a fixed order: a block taken from the stack by
 * Jar_Util and shrunk into the middle of the unit cube, then a mob from Mob_Jar placed near the
 * bottom and sized by its own dimensions, then the base_jar item drawn through the game's item
 * renderer. One lazily created instance is shared. The block layer and the mob layer are each
 * skipped when the stack yields nothing for them, and the later layers are still drawn.
 */
package com.prirarel.blacksmith_forge.visual.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.items.jar.Jar_Util;
import com.prirarel.blacksmith_forge.items.jar.Mob_Jar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public final class JarRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Created by the first instance() call and reused afterwards, so the log message appears only
     * once.
     */
    private static JarRenderer INSTANCE;
    private final ItemRenderer delegate;

    private JarRenderer(Minecraft mc) {
        super(mc.m_167982_(), mc.m_167973_());
        this.delegate = mc.m_91291_();
    }

    public static JarRenderer instance() {
        if (INSTANCE == null) {
            System.err.println("JAR renderer instantiated");
            INSTANCE = new JarRenderer(Minecraft.m_91087_());
        }
        return INSTANCE;
    }

    @Override
    public void m_108829_(ItemStack itemStack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
        // Content and mob are drawn first and the shell last, and all three use the same pose
        // stack, buffer, light and overlay.
        render_Jar_Content(itemStack, pose, buffer, light, overlay);
        render_Jar_Mob(itemStack, pose, buffer, light, overlay);

        pose.m_85836_();
        // Only the shell gets the 0.5 offset on every axis; the two helpers apply their own
        // offsets inside their own m_85836_/m_85849_ pair.
        pose.m_85837_(0.5, 0.5, 0.5);
        // The shell is always the default stack of base_jar, not the stack being drawn, so its
        // look never depends on the jar's contents; the level is null and the seed is 0.
        this.delegate.m_269128_(Mod_Items.base_jar.m_7968_(), context, light, overlay, pose, buffer, null,0);
        pose.m_85849_();
    }

    static void render_Jar_Content(ItemStack itemStack, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        BlockState block = Jar_Util.getBlock_from_JarItem(itemStack);
        // An empty result returns here, but the caller still goes on to draw the mob and the
        // shell.
        if (block == null){
            System.err.println("Block is null");
            return;
        }

        poseStack.m_85836_();
        float scale = 0.7f;
        // With scale 0.7, translate is (1 - 0.7) / 2 = 0.15, so 0.15 + 0.7 + 0.15 = 1 leaves equal
        // margins on both sides; change the two values together.
        float translate = (1 - scale)/2;
        poseStack.m_252880_(translate, translate, translate);
        poseStack.m_85841_(scale, scale, scale);
        Minecraft.m_91087_().m_91289_().renderSingleBlock(block, poseStack, buffer, combinedLight, combinedOverlay, ModelData.EMPTY, null);
        poseStack.m_85849_();
    }
    static void render_Jar_Mob(ItemStack itemStack, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Uses the client's current level from f_91073_; a null mob returns before any pose stack
        // call, so nothing is left pushed.
        Mob mob = Mob_Jar.getRenderMob(itemStack, Minecraft.m_91087_().f_91073_);
        if (mob == null) return;

        EntityRenderer<? super Mob> er = Minecraft.m_91087_().m_91290_().m_114382_(mob);
        poseStack.m_85836_();
        // Centred on the two horizontal axes with a 0.08 vertical offset, applied before adjust()
        // adds its mob-specific changes.
        poseStack.m_85837_(0.5, 0.08, 0.5);
        adjust(mob, poseStack);
        er.m_7392_(mob, 0, 0, poseStack, buffer, combinedLight);
        poseStack.m_85849_();
    }
    private static void adjust(Mob mob, PoseStack poseStack){
        // The reference size is the larger of m_20205_ × 1.4 and m_20206_ × 0.8; with 0.9 and 1.4
        // that is max(1.26, 1.12) = 1.26, which gives a final factor of about 0.79.
        float height = Math.max(mob.m_20205_() * 1.4f, mob.m_20206_() * 0.8f);
        // Only the first matching branch runs, and EnderMan gets an offset but no extra factor.
        if (mob instanceof Ghast) {
            poseStack.m_85837_(0, 0.5, 0);
            poseStack.m_85841_(0.9f, 0.9f, 0.9f);
        } else if (mob instanceof Squid || mob instanceof GlowSquid) {
            poseStack.m_85837_(0, 0.8, 0);
            poseStack.m_85841_(0.7f, 0.7f, 0.7f);
        } else if (mob instanceof Cow ||
            mob instanceof Pig ||
            mob instanceof Hoglin ||
            mob instanceof Horse ||
            mob instanceof Llama ||
            mob instanceof Donkey ||
            mob instanceof Mule ||
            mob instanceof Goat ||
            mob instanceof PolarBear) {
            poseStack.m_85837_(0, 0, -0.14);
            poseStack.m_85841_(0.75f, 0.75f, 0.75f);
        } else if (mob instanceof EnderMan){
            poseStack.m_85837_(0, 0, -0.26);
        }
        // Applied to every mob after its branch, so a per-type factor multiplies with 1/height
        // rather than replacing it.
        poseStack.m_85841_(1/height, 1/height, 1/height);
    }
}
