// Stand-in for Minecraft 1.19.4: an entity's attribute instances, made on demand from its supplier
// (an attribute the supplier lacks starts at the attribute's default instead of failing).
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /** getInstance */
    public AttributeInstance m_22146_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> {
            AttributeInstance inst = supplier.m_22250_(a);
            return inst != null ? inst : new AttributeInstance(a);
        });
    }

    /** getValue */
    public double m_22181_(Attribute attribute) {
        return attributes.containsKey(attribute) ? attributes.get(attribute).m_22135_() : supplier.m_22245_(attribute);
    }

    /** removeAttributeModifiers(modifiers) */
    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.asMap().forEach((a, ms) -> ms.forEach(m -> m_22146_(a).m_22130_(m)));
    }

    /** addTransientAttributeModifiers(modifiers) */
    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((a, m) -> {
            AttributeInstance inst = m_22146_(a);
            inst.m_22130_(m);
            inst.m_22125_(m);
        });
    }

}
