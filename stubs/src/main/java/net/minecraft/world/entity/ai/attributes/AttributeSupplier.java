// Stand-in for Minecraft 1.19.4: the default attributes (base values) of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Collections.unmodifiableMap(new LinkedHashMap<>(instances));
    }

    /** builder */
    public static Builder m_22244_() {
        return new Builder();
    }

    /** createInstance: a fresh instance with this supplier's base value, or null if the attribute is not here */
    @Nullable
    public AttributeInstance m_22250_(Attribute attribute) {
        AttributeInstance template = instances.get(attribute);
        if (template == null) {
            return null;
        }
        AttributeInstance inst = new AttributeInstance(attribute);
        inst.m_22102_(template);
        return inst;
    }

    /** getValue */
    public double m_22245_(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        // An attribute this supplier lacks gives its default value here, where vanilla throws
        // IllegalArgumentException.
        return inst == null ? attribute.m_22082_() : inst.m_22135_();
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder(AttributeSupplier from) {
            from.instances.forEach((a, i) -> {
                AttributeInstance copy = new AttributeInstance(a);
                copy.m_22102_(i);
                builder.put(a, copy);
            });
        }

        /** add(attribute) with its default value */
        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.m_22082_());
        }

        /** add(attribute, baseValue) */
        public Builder m_22268_(Attribute attribute, double value) {
            AttributeInstance inst = new AttributeInstance(attribute);
            inst.m_22100_(value);
            builder.put(attribute, inst);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(builder);
        }
    }
}
