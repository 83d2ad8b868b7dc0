// Stand-in for Minecraft 1.19.4: the component implementation: literal text or a translation key
// with arguments (shown as the key followed by the arguments), a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** The literal text (null for a translatable component). */
    String literalText() {
        return text;
    }

    /** The translation key (null for a literal). */
    String translationKey() {
        return key;
    }

    Object[] translationArgs() {
        return args;
    }

    /** The text of this component without its siblings. */
    private String ownText() {
        if (key == null) {
            return text;
        }
        // Minecraft looks the key up in the loaded language and puts the arguments at its %s
        // markers; this stub prints the key, then each argument after a space.
        StringBuilder sb = new StringBuilder(key);
        for (Object a : args) {
            sb.append(' ').append(a instanceof Component c ? c.getString() : String.valueOf(a));
        }
        return sb.toString();
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component c : siblings) {
            sb.append(c.getString());
        }
        return sb.toString();
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    /** setStyle */
    public MutableComponent m_6270_(Style s) {
        this.style = s;
        return this;
    }

    /** append(component) */
    public MutableComponent m_7220_(Component c) {
        siblings.add(c);
        return this;
    }

    /** withStyle(format) */
    public MutableComponent m_130940_(ChatFormatting f) {
        return m_6270_(style.m_131157_(f));
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(text, key, args.clone());
        c.style = style;
        for (Component s : siblings) {
            // Each sibling is copied here; Minecraft's copy puts the same sibling objects in a new
            // list.
            c.siblings.add(s.m_6881_());
        }
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(c.text, text) && java.util.Objects.equals(c.key, key)
                && java.util.Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, key, style, siblings);
    }

    @Override
    public String toString() {
        return getString();
    }
}
