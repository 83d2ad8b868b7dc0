// Stand-in for Minecraft 1.19.4: a registry entry handle; knows its value, its key and its tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> extends Supplier<T> {
    /** value */
    T m_203334_();

    /** is(tag) */
    boolean m_203656_(TagKey<T> tag);

    /** unwrapKey: the entry's key, empty for a value with no registry */
    Optional<ResourceKey<T>> m_203543_();

    /** is(key) */
    default boolean m_203565_(ResourceKey<T> key) {
        return m_203543_().map(key::equals).orElse(false);
    }

    /** is(predicate on the key) */
    default boolean m_203425_(Predicate<ResourceKey<T>> predicate) {
        return m_203543_().map(predicate::test).orElse(false);
    }

    @Override
    default T get() {
        return m_203334_();
    }

    final class Reference<T> implements Holder<T> {
        private final MappedRegistry<T> registry;
        private final T value;

        public Reference(MappedRegistry<T> registry, T value) {
            this.registry = registry;
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return registry != null && registry.isInTag(tag, value);
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            // A reference with no registry, or whose value has no id there, gives an empty key;
            // Minecraft's Reference instead throws when asked for a key it lacks.
            if (registry == null || registry.m_7981_(value) == null) {
                return Optional.empty();
            }
            return Optional.of(ResourceKey.m_135785_(registry.key(), registry.m_7981_(value)));
        }

        @Override
        public String toString() {
            return "Reference{" + m_203543_().map(Object::toString).orElse("unregistered") + "=" + value + "}";
        }
    }
}
