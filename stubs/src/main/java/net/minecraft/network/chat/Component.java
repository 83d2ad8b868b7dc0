// Stand-in for Minecraft 1.19.4: chat text (literal or translatable) with a style and sibling
// components; getString() is the plain text of it and its siblings.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

public interface Component {
    /** getStyle */
    Style m_7383_();

    /** getSiblings */
    List<Component> m_7360_();

    /** copy: a mutable deep copy */
    MutableComponent m_6881_();

    /** The plain text of this component and its siblings. */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    /** nullToEmpty: a literal, empty for null */
    static MutableComponent m_130674_(String text) {
        return MutableComponent.literal(text == null ? "" : text);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return MutableComponent.literal("");
    }

    /** JSON text form of components, as in item lore. */
    class Serializer {
        /** toJson */
        public static String m_130703_(Component c) {
            return toJsonTree(c).toString();
        }

        private static JsonObject toJsonTree(Component c) {
            JsonObject o = new JsonObject();
            MutableComponent m = c instanceof MutableComponent mc ? mc : c.m_6881_();
            if (m.translationKey() != null) {
                o.addProperty("translate", m.translationKey());
                if (m.translationArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.translationArgs()) {
                        if (a instanceof Component ac) {
                            with.add(toJsonTree(ac));
                        } else {
                            with.add(String.valueOf(a));
                        }
                    }
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", m.literalText());
            }
            Style s = m.m_7383_();
            if (s.m_131135_() != null) {
                o.addProperty("color", s.m_131135_().m_131274_());
            }
            addFlag(o, "bold", s.boldValue());
            addFlag(o, "italic", s.italicValue());
            addFlag(o, "underlined", s.underlinedValue());
            addFlag(o, "strikethrough", s.strikethroughValue());
            addFlag(o, "obfuscated", s.obfuscatedValue());
            if (!m.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : m.m_7360_()) {
                    extra.add(toJsonTree(sib));
                }
                o.add("extra", extra);
            }
            return o;
        }

        private static void addFlag(JsonObject o, String name, Boolean value) {
            if (value != null) {
                o.addProperty(name, value);
            }
        }
    }
}
