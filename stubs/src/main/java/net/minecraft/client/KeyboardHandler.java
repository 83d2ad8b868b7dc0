// Stand-in for Minecraft 1.19.4 + Forge 45: KeyboardHandler, the client's key input: the open screen gets the press, then Forge posts InputEvent.Key.
package net.minecraft.client;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** keyPress: the window's key callback (GLFW key, scan code, action, modifier bits) */
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        if (minecraft.f_91080_ != null && action != GLFW.GLFW_RELEASE) {
            minecraft.f_91080_.m_7933_(key, scanCode, modifiers);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
