// Stand-in for Minecraft 1.19.4: Font; a fixed 6-pixel advance per visible character (formatting codes are skipped), draws are recorded, not rendered.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;

public class Font {
    /** Horizontal advance of every character, in GUI pixels. */
    public static final int CHAR_WIDTH = 6;
    private static final int RECORDED = 512;

    private final Deque<String> drawn = new ArrayDeque<>();

    /** width */
    public int m_92895_(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                count++;
            }
        }
        return count * CHAR_WIDTH;
    }

    /** draw: records the text, returns the x after it */
    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        record(text);
        return (int) x + m_92895_(text);
    }

    /** drawInBatch: records the text, returns the x after it */
    public int m_271703_(String text, float x, float y, int color, boolean dropShadow, Matrix4f matrix,
                         MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        record(text);
        return (int) x + m_92895_(text) + (dropShadow ? 1 : 0);
    }

    void record(String text) {
        synchronized (drawn) {
            if (drawn.size() == RECORDED) {
                drawn.removeFirst();
            }
            drawn.addLast(text);
        }
    }

    /** The most recently drawn strings (up to 512), oldest first. */
    public List<String> drawnText() {
        synchronized (drawn) {
            return List.copyOf(drawn);
        }
    }

    public enum DisplayMode {
        NORMAL
    }
}
