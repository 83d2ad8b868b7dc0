/*
 * Fire spell whose block and entity hits scale with the magic strength of the staff stored on the
 * spell entity. Each hit turns that strength into a power scale. When f_46443_ is false it applies
 * fire, damage and sound, and when it is true it spawns particles. Both hits end by discarding the
 * spell entity, and both share the splash helper that ignites and damages living entities in a
 * box. The per-tick hook does nothing.
 */
package com.prirarel.blacksmith_forge.entities.spells.c;

import com.prirarel.blacksmith_forge.a_tools.Staff;
import com.prirarel.blacksmith_forge.entities.spells.a.Spell;
import com.prirarel.blacksmith_forge.entities.spells.d.SpellEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class fireball implements Spell {

    @Override
    public void onTick(Level level, SpellEntity spellEntity) {

    }

    @Override
    public ParticleOptions getParticle() {
        return ParticleTypes.f_123810_;
    }

    @Override
    public void onBlockHit(Level level, SpellEntity spellEntity, @NotNull BlockHitResult blockHitResult) {
        BlockPos hitPos = blockHitResult.m_82425_();
        Vec3 hitVec = blockHitResult.m_82450_();

        float magicStrength = getMagicStrength(spellEntity);
        // Strength 30 gives 0.5 + 1.5 × 0.5 = 1.25.
        float powerScale = calculatePowerScale(magicStrength);

        if (!level.f_46443_) {
            // The int cast truncates, so scale 0.5 gives (int)2.5 = 2 and scale 1.25 gives 6; the
            // radius equals the scale.
            int fireDuration = (int)(5.0F * powerScale);
            double radius = 1.0 * powerScale;

            // light nearby entities on fire
            setNearbyEntitiesOnFire(level, hitVec, radius, fireDuration, spellEntity, powerScale);

            // set nearby blocks on fire
            for (int x = -2; x <= 2; x++) {
                for (int y = -1; y <= 2; y++) {
                    for (int z = -2; z <= 2; z++) {
                        // The x and z range of -2..2 and the y range of -1..2 cover 5 × 4 × 5 =
                        // 100 cells around hitPos, each tested on itself and on firePos.m_7495_()
                        // before rolling.
                        BlockPos firePos = hitPos.m_7918_(x, y, z);
                        if (level.m_46859_(firePos) && !level.m_8055_(firePos.m_7495_()).m_60795_()) {
                            // The chance grows linearly, 0.15 at scale 0.5 and 0.6 at scale 2.0,
                            // and is rolled separately for each cell.
                            float fireChance = 0.3F * powerScale;
                            if (level.f_46441_.m_188501_() < fireChance) {
                                level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
                            }
                        }
                    }
                }
            }

            // play fire sound
            level.m_5594_(null, hitPos, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F * powerScale, 1.0F);
        }

        // spawn particles, fire explosion effect
        if (level.f_46443_) {
            // The count is 20 × scale truncated, so 10 at 0.5 and 40 at 2.0. Each particle starts
            // at the block centre offset by up to ±scale per axis, with velocity up to ±0.25 ×
            // scale.
            int particleCount = (int)(20.0F * powerScale);
            for (int i = 0; i < particleCount; i++) {
                double x = hitPos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 2.0 * powerScale;
                double y = hitPos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 2.0 * powerScale;
                double z = hitPos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 2.0 * powerScale;

                level.m_7106_(ParticleTypes.f_123744_,
                        x, y, z,
                        (level.f_46441_.m_188500_() - 0.5) * 0.5 * powerScale,
                        (level.f_46441_.m_188500_() - 0.5) * 0.5 * powerScale,
                        (level.f_46441_.m_188500_() - 0.5) * 0.5 * powerScale);
            }
        }

        // discard entity after hitting block
        spellEntity.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    @Override
    public void onEntityHit(Level level, SpellEntity spellEntity, @NotNull EntityHitResult entityHitResult) {
        Entity hitEntity = entityHitResult.m_82443_();
        Vec3 hitVec = entityHitResult.m_82450_();

        float magicStrength = getMagicStrength(spellEntity);
        float powerScale = calculatePowerScale(magicStrength);

        if (!level.f_46443_) {
            float baseDamage = 4.0F;
            // Direct damage is 4 × scale, so 2 at scale 0.5 and 8 at 2.0.
            float scaledDamage = baseDamage * powerScale;
            int fireDuration = (int)(5.0F * powerScale);
            double radius = 1.0 * powerScale;

            // Only a LivingEntity target takes the direct damage and fire; any other hit entity
            // still triggers the splash and the sound.
            if (hitEntity instanceof LivingEntity living) {
                living.m_6469_(spellEntity.m_269291_().m_269549_(), scaledDamage);
                living.m_20254_(fireDuration);
            }

            // The splash box is centred on the hit point and skips only the caster, so a living
            // target inside it also goes through the splash pass on top of the direct hit.
            setNearbyEntitiesOnFire(level, hitVec, radius, fireDuration, spellEntity, powerScale);

            level.m_5594_(null, hitEntity.m_20183_(), SoundEvents.f_11936_, SoundSource.PLAYERS, 1.0F * powerScale, 1.0F);
        }

        if (level.f_46443_) {
            int particleCount = (int)(15.0F * powerScale);
            for (int i = 0; i < particleCount; i++) {
                // Particles spread around the target's position across m_20205_ sideways and up
                // over m_20206_, both stretched by the scale; 15 × 0.5 truncates to 7 particles.
                double x = hitEntity.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * hitEntity.m_20205_() * powerScale;
                double y = hitEntity.m_20186_() + level.f_46441_.m_188500_() * hitEntity.m_20206_() * powerScale;
                double z = hitEntity.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * hitEntity.m_20205_() * powerScale;

                level.m_7106_(ParticleTypes.f_123744_,
                        x, y, z,
                        (level.f_46441_.m_188500_() - 0.5) * 0.3 * powerScale,
                        level.f_46441_.m_188500_() * 0.3 * powerScale,
                        (level.f_46441_.m_188500_() - 0.5) * 0.3 * powerScale);
            }
        }

        // This runs on both branches, so every entity hit discards the spell entity.
        spellEntity.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    private float getMagicStrength(SpellEntity spellEntity) {
        // The fallback strength of 20 maps to scale 0.5, used when the stack is null or passes the
        // m_41619_ check.
        ItemStack staffStack = spellEntity.getItem();
        if (staffStack != null && !staffStack.m_41619_()) {
            return (float) Staff.getMagicStrength(staffStack);
        }
        return 20.0F; // Default magic strength if staff is not found
    }

    private float calculatePowerScale(float magicStrength) {
        // strength 20 gives 0.5x, strength 40 gives 2.0x
        float normalized = (magicStrength - 20.0F) / 20.0F;
        // The slope is 0.075 per point and nothing clamps it, so strength 60 gives 3.5 and the 0.3
        // × scale fire chance reaches 1.05, which ignites every candidate cell.
        return 0.5F + (1.5F * normalized);
    }

    private void setNearbyEntitiesOnFire(Level level, Vec3 center, double radius, int fireDuration, SpellEntity sourceEntity, float powerScale) {
        // The box is a cube of half-width radius around center, so at scale 0.5 it spans 1 block
        // per side.
        AABB area = new AABB(
                center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
                center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius
        );

        List<LivingEntity> nearbyEntities = level.m_45976_(LivingEntity.class, area);
        for (LivingEntity entity : nearbyEntities) {
            // skip the caster
            if (entity == sourceEntity.m_19749_()) {
                continue;
            }

            entity.m_20254_(fireDuration);

            // apply small fire damage based on power
            float splashDamage = 2.0F * powerScale;
            // Splash damage is 2 × scale, half the direct hit, and is built with the same damage
            // source expression from the spell entity.
            entity.m_6469_(sourceEntity.m_269291_().m_269549_(), splashDamage);
        }
    }
}
