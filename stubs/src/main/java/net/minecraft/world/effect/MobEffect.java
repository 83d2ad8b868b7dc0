// Stand-in for Minecraft 1.19.4: a status effect: colour, the attribute modifiers it applies while
// active and its per-tick action (applyEffectTick on the ticks isDurationEffectTick allows).
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final int color;
    private final boolean beneficial;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    public MobEffect(boolean beneficial, int color) {
        this.beneficial = beneficial;
        this.color = color;
    }

    /** getDescriptionId: effect.<namespace>.<path> */
    public String m_19481_() {
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.m_7981_(this);
        return id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_();
    }

    /** addAttributeModifier: per amplifier level (amount * (amplifier + 1)) */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        // The name is read at this call, so a modifier added before the effect is registered is
        // named "effect.unregistered". Vanilla reads the description id lazily.
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), m_19481_(), amount, op));
        return this;
    }

    /** addAttributeModifiers: put this effect's modifiers on the entity */
    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = map.m_22146_(e.getKey());
            if (inst != null) {
                AttributeModifier m = e.getValue();
                inst.m_22130_(m);
                inst.m_22125_(new AttributeModifier(m.m_22209_(), m.m_22214_(), m.m_22218_() * (amplifier + 1), m.m_22217_()));
            }
        }
    }

    /** removeAttributeModifiers */
    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = map.m_22146_(e.getKey());
            if (inst != null) {
                inst.m_22130_(e.getValue());
            }
        }
    }

    /** applyEffectTick: what the effect does on the ticks isDurationEffectTick allows */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** isDurationEffectTick */
    public boolean m_6584_(int duration, int amplifier) {
        // Always false in this stub, so only subclasses that override it act per tick. In vanilla
        // this base method itself schedules the ticks of regeneration, poison, wither and hunger.
        return false;
    }

    @Override
    public String toString() {
        return m_19481_();
    }
}
