// Stand-in for Minecraft 1.19.4: an arrow: flies with drag and gravity, hits the first entity (damage from
// speed x base damage, fire, knockback, then gone) or sticks in the first block, and a touching player
// picks up a stuck arrow as allowed by pickup.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Moves the arrow each tick, hands any hit to the damage or sticking code, and frees a stuck arrow
 * once its block stops blocking motion; any hit found is used, so a player owner can hit any
 * player, whereas Minecraft ignores the hit when that owner may not harm the target player.
 */
public abstract class AbstractArrow extends Projectile {
    /** inGround */
    protected boolean f_36703_;
    /** pickup */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    /** shakeTime */
    public int f_36706_;
    @Nullable private BlockPos stuckIn;
    private int life;
    private double baseDamage = 2.0;
    private int knockback;
    private boolean critArrow;
    @Nullable private SoundEvent soundEvent;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) {
            f_36705_ = Pickup.ALLOWED;
        }
    }

    /** setSoundEvent */
    public void m_36740_(SoundEvent sound) {
        this.soundEvent = sound;
    }

    /** setKnockback */
    public void m_36735_(int knockback) {
        this.knockback = knockback;
    }

    /** getPickupItem: what a player gets for it */
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    /** tryPickup: by the pickup rule */
    protected boolean m_142470_(Player player) {
        return switch (f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY -> player.m_7500_();
            default -> false;
        };
    }

    /** playerTouch: a stuck arrow is picked up */
    @Override
    public void m_6123_(Player player) {
        if (!m_9236_().f_46443_ && (f_36703_ || f_19794_) && f_36706_ <= 0 && m_142470_(player)) {
            m_146870_();
        }
    }

    /** doPostHurtEffects: what a hit living target gets besides damage */
    protected void m_7761_(LivingEntity target) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36706_ > 0) {
            --f_36706_;
        }
        if (f_36703_) {
            if (stuckIn != null && !isMotionBlocking(m_9236_().m_8055_(stuckIn))) {
                f_36703_ = false;
                stuckIn = null;
                m_20256_(new Vec3(f_19796_.m_188501_() * 0.2F, f_19796_.m_188501_() * 0.2F, f_19796_.m_188501_() * 0.2F));
                life = 0;
            } else {
                if (!m_9236_().f_46443_ && ++life >= 1200) {
                    m_146870_();
                }
                return;
            }
        }
        Vec3 pos = m_20182_();
        Vec3 next = pos.m_82549_(m_20184_());
        HitResult hit = f_19794_ ? null : findHit(pos, next);
        if (hit != null && !m_213877_()) {
            m_6532_(hit);
            f_19812_ = true;
        }
        if (m_213877_() || f_36703_) {
            return;
        }
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        faceMovement();
        double drag = m_20069_() ? 0.6 : 0.99;
        v = v.m_82490_(drag);
        m_20256_(m_20068_() ? v : v.m_82520_(0.0, -0.05, 0.0));
    }

    /** onHitEntity: damage = ceil(speed x base damage) by the arrow source; fire and knockback; then gone, or bounces if not hurt */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        Vec3 v = m_20184_();
        double speed = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82480_ * v.f_82480_ + v.f_82481_ * v.f_82481_);
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(speed * baseDamage, Integer.MAX_VALUE)));
        if (critArrow) {
            damage += f_19796_.m_188503_(damage / 2 + 2);
        }
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (owner instanceof LivingEntity living) {
            living.m_6703_(target instanceof LivingEntity lt ? lt : null);
        }
        if (m_6060_()) {
            // Fire is set before the hurt call and kept even when the hurt fails, unlike
            // Minecraft, which restores the target's old fire time after a failed hurt and never
            // ignites an enderman.
            target.m_20254_(5);
        }
        if (target.m_6469_(source, damage)) {
            if (target instanceof LivingEntity living) {
                if (knockback > 0) {
                    double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
                    if (h > 0) {
                        // Knockback here ignores the target's knockback resistance, which
                        // Minecraft applies as a factor of one minus that resistance.
                        living.m_5997_(v.f_82479_ / h * knockback * 0.6, 0.1, v.f_82481_ / h * knockback * 0.6);
                    }
                }
                m_7761_(living);
            }
            m_146870_();
        } else {
            m_20256_(v.m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
            if (!m_9236_().f_46443_ && v.f_82479_ * v.f_82479_ + v.f_82480_ * v.f_82480_ + v.f_82481_ * v.f_82481_ < 1.0E-7) {
                m_146870_();
            }
        }
    }

    /** onHitBlock: sticks where it hit */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        stuckIn = hit.m_82425_();
        Vec3 at = hit.m_82450_();
        Vec3 v = m_20184_();
        double len = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82480_ * v.f_82480_ + v.f_82481_ * v.f_82481_);
        Vec3 back = len > 0 ? v.m_82490_(0.05 / len) : new Vec3(0, 0, 0);
        m_6034_(at.f_82479_ - back.f_82479_, at.f_82480_ - back.f_82480_, at.f_82481_ - back.f_82481_);
        // Velocity is zeroed here, whereas Minecraft sets it to the offset from the arrow to the
        // hit point, so unsticking there scales that offset instead of drawing fresh random
        // motion.
        m_20256_(new Vec3(0, 0, 0));
        f_36703_ = true;
        f_36706_ = 7;
        critArrow = false;
        life = 0;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("inGround", f_36703_ ? 1 : 0);
        tag.m_128405_("life", life);
        tag.m_128405_("pickup", f_36705_.ordinal());
        tag.m_128347_("damage", baseDamage);
        tag.m_128405_("crit", critArrow ? 1 : 0);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128451_("inGround") != 0;
        life = tag.m_128451_("life");
        f_36705_ = Pickup.values()[Math.max(0, Math.min(2, tag.m_128451_("pickup")))];
        if (tag.m_128441_("damage")) {
            baseDamage = tag.m_128459_("damage");
        }
        critArrow = tag.m_128451_("crit") != 0;
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
