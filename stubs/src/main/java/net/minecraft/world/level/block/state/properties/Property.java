// Stand-in for Minecraft 1.19.4: a named block-state property with a fixed set of possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    /** getName */
    public String m_61708_() {
        return name;
    }

    /** getPossibleValues, in a fixed order */
    public abstract Collection<T> getPossibleValues();

    /** getName(value): the value as written in NBT and state strings */
    public abstract String getName(T value);

    /** getValue(name): parses a value name (case-insensitive) */
    public Optional<T> m_6215_(String value) {
        for (T v : getPossibleValues()) {
            if (getName(v).equalsIgnoreCase(value) || v.toString().equalsIgnoreCase(value)) {
                return Optional.of(v);
            }
        }
        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Property<?> p && p.name.equals(name) && p.clazz == clazz
                && p.getPossibleValues().equals(getPossibleValues());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, clazz, getPossibleValues());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", values=" + getPossibleValues() + "}";
    }
}
