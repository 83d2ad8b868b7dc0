// Stand-in for Minecraft 1.19.4: the damage-source factory a level hands out (level.m_269111_()); holds
// the damage-type registry (tags from data/*/tags/damage_type may be added to it).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    public static final MappedRegistry<DamageType> REGISTRY = new MappedRegistry<>(Registries.DAMAGE_TYPE);

    static {
        for (java.lang.reflect.Field f : DamageTypes.class.getFields()) {
            try {
                @SuppressWarnings("unchecked")
                ResourceKey<DamageType> key = (ResourceKey<DamageType>) f.get(null);
                REGISTRY.register(key.m_135782_(), new DamageType(key.m_135782_().m_135815_(), 0.1F));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // The stand-in reads f_268745_ as "is fire" (fire resistance, fire immunity) and f_268738_ as
        // "bypasses invulnerability", as the mod's End_Blaze does; its own fire and void sources join them.
        REGISTRY.addToTag(DamageTypeTags.f_268745_, REGISTRY.m_7745_(DamageTypes.SOURCE_269549.m_135782_()));
        REGISTRY.addToTag(DamageTypeTags.f_268745_, REGISTRY.m_7745_(DamageTypes.SOURCE_269387.m_135782_()));
        REGISTRY.addToTag(DamageTypeTags.f_268745_, REGISTRY.m_7745_(DamageTypes.FIREBALL.m_135782_()));
        REGISTRY.addToTag(DamageTypeTags.f_268738_, REGISTRY.m_7745_(DamageTypes.OUT_OF_WORLD.m_135782_()));
    }

    public static Holder<DamageType> holder(ResourceKey<DamageType> key) {
        return REGISTRY.wrap(REGISTRY.m_7745_(key.m_135782_()));
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(holder(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(holder(key), direct, causing);
    }

    /** thrown(direct, causing) */
    public DamageSource m_269390_(Entity direct, @Nullable Entity causing) {
        return source(DamageTypes.THROWN, direct, causing);
    }

    /** mobAttack(attacker) */
    public DamageSource m_269333_(LivingEntity attacker) {
        return source(DamageTypes.MOB_ATTACK, attacker, attacker);
    }

    /** playerAttack(player) */
    public DamageSource m_269075_(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player, player);
    }

    /** arrow(arrow, shooter) */
    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity shooter) {
        return source(DamageTypes.ARROW, arrow, shooter);
    }

    /** the fire source the mod's fireball spell uses */
    public DamageSource m_269549_() {
        return source(DamageTypes.SOURCE_269549);
    }

    /** the fire source the portal fire uses */
    public DamageSource m_269387_() {
        return source(DamageTypes.SOURCE_269387);
    }

    /** drown */
    public DamageSource m_269063_() {
        return source(DamageTypes.DROWN);
    }

    /** magic */
    public DamageSource m_269425_() {
        return source(DamageTypes.MAGIC);
    }

    /** outOfWorld (kill) */
    public DamageSource m_269341_() {
        return source(DamageTypes.OUT_OF_WORLD);
    }

    /** fireball(fireball, shooter) */
    public DamageSource m_269453_(Entity fireball, @Nullable Entity shooter) {
        return source(DamageTypes.FIREBALL, fireball, shooter);
    }
}
