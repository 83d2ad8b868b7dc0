// Stand-in for Minecraft 1.19.4 + Forge 45: Screen, a GUI screen with its widgets; input is dispatched for real, drawing is a no-op and tooltips are recorded.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public abstract class Screen extends GuiComponent {
    private static boolean shiftDown;
    private static boolean controlDown;
    private static boolean altDown;

    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;

    private final List<AbstractWidget> children = new ArrayList<>();
    private List<Component> lastTooltip = List.of();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** init(minecraft, width, height): sets the size, drops the old widgets and runs init() */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** addWidget */
    protected <T extends AbstractWidget> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    /** render: nothing is drawn (widgets added with addWidget are not rendered) */
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    /** renderBackground: nothing is drawn */
    public void m_7333_(PoseStack poseStack) {
    }

    /** mouseClicked: the first widget that takes the click ends it */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : children) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    /** mouseMoved */
    public void m_94757_(double mouseX, double mouseY) {
    }

    /** keyPressed: Escape closes the screen */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** onClose */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** removed */
    public void m_7861_() {
    }

    /** renderTooltip (Forge): records the lines instead of drawing them */
    public void renderTooltip(PoseStack poseStack, List<Component> lines, Optional<?> image, int x, int y, ItemStack stack) {
        this.lastTooltip = List.copyOf(lines);
    }

    /** The lines of the last tooltip rendered on this screen. */
    public List<Component> lastTooltip() {
        return lastTooltip;
    }

    /** hasControlDown */
    public static boolean m_96637_() {
        return controlDown;
    }

    /** hasShiftDown */
    public static boolean m_96638_() {
        return shiftDown;
    }

    /** hasAltDown */
    public static boolean m_96639_() {
        return altDown;
    }

    /** Sets the held modifier keys (there is no keyboard; the launcher or a test sets them). */
    public static void setModifierKeys(boolean shift, boolean control, boolean alt) {
        shiftDown = shift;
        controlDown = control;
        altDown = alt;
    }
}
