// Stand-in for Minecraft 1.19.4: one hit's damage: its type (with key and tags) and the direct and causing entities.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    /** getEntity: the entity that caused the damage (shooter, attacker) */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity: the entity that hit (arrow, attacker) */
    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    /** type */
    public DamageType m_269415_() {
        return type.m_203334_();
    }

    /** getMsgId */
    public String m_19385_() {
        return m_269415_().msgId();
    }

    /** is(tag): the type is in the damage-type tag */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.m_203656_(tag);
    }

    /** is(key): the type has that key */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        ResourceLocation id = DamageSources.REGISTRY.m_7981_(m_269415_());
        return id != null && id.equals(key.m_135782_());
    }

    /** isCreativePlayer */
    public boolean m_19390_() {
        return causingEntity instanceof Player p && p.m_7500_();
    }

    /** getSourcePosition */
    @Nullable
    public Vec3 m_7270_() {
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
