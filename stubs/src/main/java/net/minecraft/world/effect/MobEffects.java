// Stand-in for Minecraft 1.19.4: the vanilla effects the mod names; registered in BuiltInRegistries.MOB_EFFECT.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Absorption is a plain effect in this stub and grants no absorption health, unlike vanilla, where
 * it adds 4 per level while active.
 */
public class MobEffects {
    /** MOVEMENT_SLOWDOWN (slowness): -15% speed per level */
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(false, 0x5A6C81)
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** CONFUSION (nausea) */
    public static final MobEffect f_19604_ = register("nausea", new MobEffect(false, 0x551D4A));
    /** REGENERATION: heals 1 every 50 >> amplifier ticks */
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(true, 0xCD5CAB) {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            int k = 50 >> amplifier;
            return k <= 0 || duration % k == 0;
        }
    });
    /** FIRE_RESISTANCE: fire does not hurt */
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(true, 0xE49A3A));
    /** WATER_BREATHING */
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect(true, 0x2E5299));
    /** POISON: 1 damage every 25 >> amplifier ticks, never below 1 health */
    public static final MobEffect f_19614_ = register("poison", new MobEffect(false, 0x4E9331) {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() > 1.0F) {
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            }
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            int k = 25 >> amplifier;
            return k <= 0 || duration % k == 0;
        }
    });
    /** ABSORPTION */
    public static final MobEffect f_19617_ = register("absorption", new MobEffect(true, 0x2552A5));
    /** GLOWING */
    public static final MobEffect f_19619_ = register("glowing", new MobEffect(false, 0x94A061));

    private static MobEffect register(String name, MobEffect effect) {
        return BuiltInRegistries.MOB_EFFECT.register(new ResourceLocation("minecraft", name), effect);
    }
}
