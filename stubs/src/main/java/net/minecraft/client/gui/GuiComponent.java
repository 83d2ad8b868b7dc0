// Stand-in for Minecraft 1.19.4: GuiComponent, the GUI drawing helpers; fills are no-ops, text goes to the font's record.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public abstract class GuiComponent {
    /** fill: nothing is drawn */
    public static void m_93172_(PoseStack poseStack, int minX, int minY, int maxX, int maxY, int color) {
    }

    /** drawCenteredString */
    public static void m_93215_(PoseStack poseStack, Font font, Component text, int centerX, int y, int color) {
        String s = text.getString();
        font.m_92883_(poseStack, s, centerX - font.m_92895_(s) / 2.0F, y, color);
    }
}
