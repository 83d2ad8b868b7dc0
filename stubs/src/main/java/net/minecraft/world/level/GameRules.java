// Stand-in for Minecraft 1.19.4: the game rules (boolean values by key) of a server.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

/**
 * Knows only two boolean rules, doFireTick and mobGriefing, each new instance starting at the
 * registered default; BooleanValue.set ignores its server argument, whereas the game's setter
 * passes it on to report the change.
 */
public class GameRules {
    private static final Map<String, Key<BooleanValue>> KEYS = new LinkedHashMap<>();

    /** doFireTick */
    public static final Key<BooleanValue> f_46131_ = register("doFireTick", true);
    /** mobGriefing */
    public static final Key<BooleanValue> f_46132_ = register("mobGriefing", true);

    private final Map<Key<?>, BooleanValue> rules = new LinkedHashMap<>();

    public GameRules() {
        KEYS.values().forEach(k -> rules.put(k, new BooleanValue(k.defaultValue)));
    }

    private static Key<BooleanValue> register(String id, boolean defaultValue) {
        Key<BooleanValue> key = new Key<>(id, defaultValue);
        KEYS.put(id, key);
        return key;
    }

    /** The key with that id (e.g. "doFireTick"), or null. */
    public static Key<BooleanValue> key(String id) {
        return KEYS.get(id);
    }

    public BooleanValue getRule(Key<BooleanValue> key) {
        return rules.get(key);
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return rules.get(key).get();
    }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static class BooleanValue {
        private boolean value;

        public BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value, MinecraftServer server) {
            this.value = value;
        }

        @Override
        public String toString() {
            return Boolean.toString(value);
        }
    }
}
