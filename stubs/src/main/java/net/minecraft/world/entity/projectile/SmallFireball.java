// Stand-in for Minecraft 1.19.4: a blaze's small fireball: flies straight, accelerating along its power,
// sets what it hits on fire for 5 s with 5 damage, and is gone on any hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Flies without gravity, adding its power before drag each tick, and is removed on the server
 * after any hit.
 */
public class SmallFireball extends Projectile {
    private double xPower;
    private double yPower;
    private double zPower;

    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public SmallFireball(Level level, LivingEntity shooter, double xPower, double yPower, double zPower) {
        this(EntityType.f_20527_, level);
        m_5602_(shooter);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        double len = Math.sqrt(xPower * xPower + yPower * yPower + zPower * zPower);
        if (len != 0.0) {
            this.xPower = xPower / len * 0.1;
            this.yPower = yPower / len * 0.1;
            this.zPower = zPower / len * 0.1;
        }
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) {
            return;
        }
        Vec3 pos = m_20182_();
        HitResult hit = findHit(pos, pos.m_82549_(m_20184_()));
        if (hit != null) {
            m_6532_(hit);
            if (m_213877_()) {
                return;
            }
        }
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        faceMovement();
        double drag = m_20069_() ? 0.8 : 0.95;
        m_20256_(v.m_82520_(xPower, yPower, zPower).m_82490_(drag));
        if (!m_9236_().f_46443_ && f_19797_ > 1200) {
            m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        if (!m_9236_().f_46443_) {
            target.m_20254_(5);
            target.m_6469_(m_269291_().m_269453_(this, m_19749_()), 5.0F);
        }
    }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        if (!m_9236_().f_46443_) {
            m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
    }
}
