// Stand-in for Minecraft 1.19.4: chat text (literal or translatable) with a style and sibling
// components; getString() is the plain text of it and its siblings.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;

public interface Component {
    /** getStyle */
    Style m_7383_();

    /** getSiblings */
    List<Component> m_7360_();

    /** copy: a mutable deep copy */
    MutableComponent m_6881_();

    /** plainCopy: the contents only, no style or siblings */
    MutableComponent m_6879_();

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

    /** translatable(key) */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key, new Object[0]);
    }

    /** translatable(key, args) */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translatable(key, args);
    }

    /** JSON text form of components, as in item lore. */
    class Serializer {
        /** toJson */
        public static String m_130703_(Component c) {
            return toJsonTree(c).toString();
        }

        /** fromJson: null for null input */
        public static MutableComponent m_130701_(String json) {
            return json == null ? null : fromJsonTree(JsonParser.parseString(json));
        }

        private static JsonElement toJsonTree(Component c) {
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

        private static MutableComponent fromJsonTree(JsonElement e) {
            if (e.isJsonPrimitive()) {
                return m_237113_(e.getAsString());
            }
            if (e.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement x : e.getAsJsonArray()) {
                    MutableComponent c = fromJsonTree(x);
                    if (first == null) {
                        first = c;
                    } else {
                        first.m_7220_(c);
                    }
                }
                return first == null ? m_237119_() : first;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = fromJsonTree(with.get(i));
                    }
                }
                c = m_237110_(o.get("translate").getAsString(), args);
            } else {
                c = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            }
            Style s = Style.f_131099_;
            if (o.has("color")) {
                s = s.m_131148_(TextColor.m_131268_(o.get("color").getAsString()));
            }
            if (o.has("bold")) {
                s = s.m_131136_(o.get("bold").getAsBoolean());
            }
            if (o.has("italic")) {
                s = s.m_131155_(o.get("italic").getAsBoolean());
            }
            if (o.has("underlined")) {
                s = s.m_131162_(o.get("underlined").getAsBoolean());
            }
            if (o.has("strikethrough")) {
                s = s.m_178522_(o.get("strikethrough").getAsBoolean());
            }
            if (o.has("obfuscated")) {
                s = s.m_178524_(o.get("obfuscated").getAsBoolean());
            }
            c.m_6270_(s);
            if (o.has("extra")) {
                for (JsonElement x : o.getAsJsonArray("extra")) {
                    c.m_7220_(fromJsonTree(x));
                }
            }
            return c;
        }
    }
}
