// Stand-in for Minecraft 1.19.4: the chat colours (with their RGB values) and text formats, by § code.
package net.minecraft;

import java.util.Locale;
import java.util.regex.Pattern;

public enum ChatFormatting {
    BLACK('0', 0x000000),
    DARK_BLUE('1', 0x0000AA),
    DARK_GREEN('2', 0x00AA00),
    DARK_AQUA('3', 0x00AAAA),
    DARK_RED('4', 0xAA0000),
    DARK_PURPLE('5', 0xAA00AA),
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555),
    BLUE('9', 0x5555FF),
    GREEN('a', 0x55FF55),
    AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555),
    LIGHT_PURPLE('d', 0xFF55FF),
    YELLOW('e', 0xFFFF55),
    WHITE('f', 0xFFFFFF),
    OBFUSCATED('k', null),
    BOLD('l', null),
    STRIKETHROUGH('m', null),
    UNDERLINE('n', null),
    ITALIC('o', null),
    RESET('r', null);

    public static final char PREFIX_CODE = '\u00a7';
    private static final Pattern STRIP_FORMATTING = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    /** getChar */
    public char m_178510_() {
        return code;
    }

    /** isFormat: bold, italic, ... (not a colour, not reset) */
    public boolean m_126661_() {
        return color == null && this != RESET;
    }

    /** isColor */
    public boolean m_126664_() {
        return color != null;
    }

    /** getColor: RGB, null for formats */
    public Integer m_126665_() {
        return color;
    }

    /** getName */
    public String m_126666_() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** getByName (case-insensitive; null when unknown) */
    public static ChatFormatting m_126657_(String name) {
        if (name == null) {
            return null;
        }
        for (ChatFormatting f : values()) {
            if (f.name().equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    /** getByCode */
    public static ChatFormatting m_126645_(char c) {
        char lower = Character.toLowerCase(c);
        for (ChatFormatting f : values()) {
            if (f.code == lower) {
                return f;
            }
        }
        return null;
    }

    /** stripFormatting: removes the § codes */
    public static String m_126649_(String text) {
        return text == null ? null : STRIP_FORMATTING.matcher(text).replaceAll("");
    }

    @Override
    public String toString() {
        return "" + PREFIX_CODE + code;
    }
}
