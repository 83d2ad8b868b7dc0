// Stand-in for the Patchouli API: a book template value, backed by a JSON element. Item stacks are
// stored as "namespace:item#count" followed by their NBT (if any), as Patchouli writes them.
package vazkii.patchouli.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public interface IVariable {
    JsonElement unwrap();

    default String asString() {
        JsonElement e = unwrap();
        return e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    default Number asNumber() {
        return unwrap().getAsNumber();
    }

    static IVariable wrap(JsonElement element) {
        JsonElement e = element == null ? JsonNull.INSTANCE : element;
        return () -> e;
    }

    static IVariable wrap(String s) {
        return wrap(s == null ? JsonNull.INSTANCE : new JsonPrimitive(s));
    }

    static IVariable wrap(Number n) {
        return wrap(n == null ? JsonNull.INSTANCE : new JsonPrimitive(n));
    }

    static IVariable empty() {
        return wrap(JsonNull.INSTANCE);
    }

    /** A value from an ItemStack, String, Number or JsonElement. */
    static IVariable from(Object value) {
        if (value == null) {
            return empty();
        }
        if (value instanceof ItemStack stack) {
            String s = BuiltInRegistries.ITEM.m_7981_(stack.m_41720_()) + "#" + stack.m_41613_();
            if (stack.m_41783_() != null) {
                s += stack.m_41783_().toString();
            }
            return wrap(s);
        }
        if (value instanceof String s) {
            return wrap(s);
        }
        if (value instanceof Number n) {
            return wrap(n);
        }
        if (value instanceof JsonElement e) {
            return wrap(e);
        }
        throw new IllegalArgumentException("No variable serializer for " + value.getClass().getName());
    }
}
