// Stand-in for Minecraft 1.19.4: a text colour as RGB, with the name of the chat colour it came from.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    /** fromRgb */
    public static TextColor m_131266_(int rgb) {
        for (ChatFormatting f : ChatFormatting.values()) {
            if (f.m_126664_() && f.m_126665_() == (rgb & 0xFFFFFF)) {
                return new TextColor(rgb, f.m_126666_());
            }
        }
        return new TextColor(rgb, null);
    }

    /** fromLegacyFormat: null for a non-colour format */
    public static TextColor m_131270_(ChatFormatting f) {
        return f.m_126664_() ? new TextColor(f.m_126665_(), f.m_126666_()) : null;
    }

    /** parseColor: "#RRGGBB" or a chat colour's lower-case name ("red"); null when not a colour */
    public static TextColor m_131268_(String s) {
        if (s == null) {
            return null;
        }
        if (s.startsWith("#")) {
            try {
                return m_131266_(Integer.parseInt(s.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (ChatFormatting f : ChatFormatting.values()) {
            if (f.m_126664_() && f.m_126666_().equals(s)) {
                return m_131270_(f);
            }
        }
        return null;
    }

    /** serialize: the colour name, or #RRGGBB */
    public String m_131274_() {
        return name != null ? name : String.format("#%06X", value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor t && t.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return m_131274_();
    }
}
