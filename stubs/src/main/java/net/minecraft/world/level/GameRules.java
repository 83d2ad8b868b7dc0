// Stand-in for Minecraft 1.19.4: the game rules (boolean/int values by key) of a server.
package net.minecraft.world.level;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<String, Key<?>> KEYS = new LinkedHashMap<>();

    /** doFireTick */
    public static final Key<BooleanValue> f_46131_ = register("doFireTick", () -> new BooleanValue(true));
    /** mobGriefing */
    public static final Key<BooleanValue> f_46132_ = register("mobGriefing", () -> new BooleanValue(true));
    public static final Key<BooleanValue> KEEP_INVENTORY = register("keepInventory", () -> new BooleanValue(false));
    public static final Key<BooleanValue> DO_MOB_SPAWNING = register("doMobSpawning", () -> new BooleanValue(true));
    public static final Key<BooleanValue> DO_TILE_DROPS = register("doTileDrops", () -> new BooleanValue(true));
    public static final Key<IntegerValue> RANDOM_TICK_SPEED = register("randomTickSpeed", () -> new IntegerValue(3));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {
        KEYS.values().forEach(k -> rules.put(k, k.factory.get()));
    }

    private static <T extends Value<T>> Key<T> register(String id, Supplier<T> factory) {
        Key<T> key = new Key<>(id, factory);
        KEYS.put(id, key);
        return key;
    }

    /** All rule keys by id (for a /gamerule command). */
    public static Map<String, Key<?>> keys() {
        return Collections.unmodifiableMap(KEYS);
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) rules.get(key);
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public int getInt(Key<IntegerValue> key) {
        return getRule(key).get();
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Supplier<T> factory;

        Key(String id, Supplier<T> factory) {
            this.id = id;
            this.factory = factory;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public abstract static class Value<T extends Value<T>> {
        /** set from a command argument's text */
        public abstract void setFromString(String value);

        public abstract String serialize();

        @Override
        public String toString() {
            return serialize();
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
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
        public void setFromString(String value) {
            this.value = Boolean.parseBoolean(value);
        }

        @Override
        public String serialize() {
            return Boolean.toString(value);
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(int value) {
            this.value = value;
        }

        public int get() {
            return value;
        }

        public void set(int value, MinecraftServer server) {
            this.value = value;
        }

        @Override
        public void setFromString(String value) {
            this.value = Integer.parseInt(value.trim());
        }

        @Override
        public String serialize() {
            return Integer.toString(value);
        }
    }
}
