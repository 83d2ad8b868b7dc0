/*
 * Abstract base for blaze-like hostile mobs, where each subclass supplies the particle, the fire
 * block and a factory that builds the projectile. The constructor stores the factory and sets path
 * costs, and m_8099_ registers the inner BlazeAttackGoal. That goal drives a cycle of melee,
 * charging and shots, and each shot is built by projectileSupplier from the shooter, a spawn point
 * and a unit direction. A synced byte holds the charged flag, which only the goal writes through
 * setCharged and which isCharged reads. Each tick the mob slows its falls, and m_8024_ lifts it
 * toward targets that are higher than a randomly chosen offset.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

import com.mojang.datafixers.util.Function6;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public abstract class Blazoid_Common extends Monster {
    /**
     * Synced byte of flags, of which only the lowest bit is used, as the charged flag. It is
     * registered as 0 in m_8097_, so every mob starts uncharged.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID =
            SynchedEntityData.m_135353_(Blazoid_Common.class, EntityDataSerializers.f_135027_);
    /**
     * Particle that the subclass chooses; three are emitted each tick in the client-side branch of
     * m_8107_.
     */
    private final ParticleOptions particleType;
    /**
     * Creates the projectile that is shot at the target.
     *
     * @param level  world
     * @param entity the shooting entity
     * @param pos    spawnpoint
     * @param mov    shooting direction
     */
    private Projectile_Factory projectileSupplier = (level, entity, pos, mov, unusedA, unusedB) -> {
        // The last two factory arguments are ignored here. This default is overwritten by the
        // constructor, which always assigns the caller's factory.
        SmallFireball fireball = new SmallFireball(level, entity, pos.f_82479_, pos.f_82480_, pos.f_82481_);
        fireball.m_146884_(pos);
        fireball.m_20256_(mov);
        return fireball;
    };
    /**
     * How far the target's eye height must exceed this mob's before m_8024_ pushes the mob upward.
     * It starts at 0.5 and is re-rolled every 100 calls.
     */
    private float allowedHeightOffset;
    /**
     * Countdown of m_8024_ calls. Starting at 0, it makes the first call re-roll the offset at
     * once.
     */
    private int nextHeightOffsetChangeTick;

    /**
     * @param projectileSupplier is a function that returns a projectile based on the
     *                           shoot function's parameters.
     */
    protected Blazoid_Common(EntityType<? extends Blazoid_Common> entityType, Level level, ParticleOptions particleType, Projectile_Factory projectileSupplier) {
        super(entityType, level);
        this.allowedHeightOffset = 0.5F;
        this.particleType = particleType;
        // Per-block-type path costs: water 8, lava -1 and both fire types 0.
        this.m_21441_(BlockPathTypes.WATER, 8.0F);
        this.m_21441_(BlockPathTypes.LAVA, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.projectileSupplier = projectileSupplier;
        this.f_21364_ = 10;
    }

    /**
     * Takes the Monster attribute builder and sets three attributes to 6, 0.23 and 48. The
     * f_22277_ value of 48 is what getFollowDistance reads, so the ranged attack only runs within
     * 48 blocks, a squared distance below 2304.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22281_, (double) 6.0F).m_22268_(Attributes.f_22279_, (double) 0.23F).m_22268_(Attributes.f_22277_, (double) 48.0F);
    }

    /**
     * Default texture in the minecraft namespace; Blizzard and End_Blaze override it.
     */
    public ResourceLocation getTextureLocation() {
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/blaze.png");
    }

    /**
     * Blizzard returns a vanilla Blocks state and End_Blaze returns the registered PORTAL_FIRE;
     * nothing in this class reads it.
     */
    public abstract BlockState getFireBlock();

    /**
     * Movement goals go to f_21345_ and targeting goals to f_21346_, and lower numbers win. So
     * attacking at 4 outranks strolling at 7, and the two looking goals share 8.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(4, new BlazeAttackGoal(this));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, (double) 1.0F));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, (double) 1.0F, 0.0F));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Striking back at whatever hurt it comes at priority 1, ahead of seeking the nearest
        // player at 2.
        this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this, new Class[0])).m_26044_(new Class[0]));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11701_;
    }

    protected SoundEvent m_7975_(@NotNull DamageSource ds) {
        return SoundEvents.f_11704_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_11703_;
    }

    public float m_213856_() {
        return 1.0F;
    }

    public void m_8107_() {
        // While f_19861_ is false and the mob is moving down, its vertical speed is multiplied by
        // 0.6 each tick. For example, -0.5 becomes -0.3, which gives a slow descent.
        if (!this.f_19861_ && this.m_20184_().f_82480_ < (double) 0.0F) {
            this.m_20256_(this.m_20184_().m_82542_((double) 1.0F, 0.6D, (double) 1.0F));
        }

        // Client branch, the same flag that Blizzard negates for its server-only freezing. There
        // is a 1 in 24 chance of an ambient sound unless m_20067_ holds, and the two random floats
        // yield values from 1 to under 2 and from 0.3 to under 1.0.
        if (this.f_19853_.f_46443_) {
            if (this.f_19796_.m_188503_(24) == 0 && !this.m_20067_()) {
                this.f_19853_.m_7785_(this.m_20185_() + (double) 0.5F, this.m_20186_() + (double) 0.5F, this.m_20189_() + (double) 0.5F, SoundEvents.f_11702_, this.m_5720_(), 1.0F + this.f_19796_.m_188501_(), this.f_19796_.m_188501_() * 0.7F + 0.3F, false);
            }

            // Three particles per tick at points from m_20208_, m_20187_ + 0.3 and m_20262_, all
            // with zero velocity.
            for (int i = 0; i < 3; ++i) {
                this.f_19853_.m_7106_(
                        this.particleType,
                        this.m_20208_((double) 0.5F),
                        this.m_20187_() + 0.3D,
                        this.m_20262_(0.5D),
                        0.0D, 0.0D, 0.0D);
            }
        }

        super.m_8107_();
    }

    public boolean m_6126_() {
        return false;
    }

    protected void m_8024_() {
        --this.nextHeightOffsetChangeTick;
        if (this.nextHeightOffsetChangeTick <= 0) {
            this.nextHeightOffsetChangeTick = 100;
            // Every 100 calls a new offset is drawn from m_216328_ with 0.5 and 6.891.
            this.allowedHeightOffset = (float) this.f_19796_.m_216328_((double) 0.5F, 6.891);
        }

        LivingEntity livingentity = this.m_5448_();
        // When the target's eyes are more than the offset higher and m_6779_ accepts it, vertical
        // speed is pulled toward 0.3 by adding (0.3 - vy) * 0.3. From vy = 0 this adds 0.09, and
        // at vy = 0.3 it adds nothing.
        if (livingentity != null && livingentity.m_20188_() > this.m_20188_() + (double) this.allowedHeightOffset && this.m_6779_(livingentity)) {
            Vec3 vec3 = this.m_20184_();
            this.m_20256_(this.m_20184_().m_82520_((double) 0.0F, ((double) 0.3F - vec3.f_82480_) * (double) 0.3F, (double) 0.0F));
            this.f_19812_ = true;
        }

        super.m_8024_();
    }

    @Override
    public boolean m_6060_() {
        return super.m_6060_();
    }

    /**
     * Reads only the lowest bit of the synced byte; any other bits are ignored.
     */
    public boolean isCharged() {
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    private void setCharged(boolean p_33940_) {
        byte b0 = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (p_33940_) {
            b0 = (byte) (b0 | 1);
        } else {
            // -2 has every bit set except the lowest, so this clears only the charged bit; for
            // example, 0b11 becomes 0b10.
            b0 = (byte) (b0 & -2);
        }

        this.f_19804_.m_135381_(DATA_FLAGS_ID, b0);
    }

    /**
     * Six-argument function of level, shooter, spawn point and direction, plus two untyped extras
     * that no shown factory reads.
     */
    interface Projectile_Factory extends Function6<Level, LivingEntity, Vec3, Vec3, Object, Object, Projectile> {
    }

    /**
     * Per-tick attack behaviour. Within 2 blocks the mob uses melee; within follow range it runs a
     * charge-then-burst of shots; otherwise it chases a target seen within the last few ticks.
     * attackTime counts down every m_8037_ call and gates both melee hits and shot steps, while
     * attackStep tracks the position in the cycle.
     */
    static class BlazeAttackGoal extends Goal {
        private final Blazoid_Common blaze;
        private int attackStep;
        private int attackTime;
        private int lastSeen;

        BlazeAttackGoal(Blazoid_Common p_33975_) {
            this.blaze = p_33975_;
            // Claims MOVE and LOOK, so other goals that need those flags can't run at the same
            // time.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Runs only while a target exists, m_6084_ holds for it and m_6779_ accepts it.
         */
        public boolean m_8036_() {
            LivingEntity livingentity = this.blaze.m_5448_(); // getTarget()
            return livingentity != null && livingentity.m_6084_() && this.blaze.m_6779_(livingentity);
        }

        /**
         * Each start resets the cycle to step 0, so the next ready tick charges again.
         */
        public void m_8056_() {
            this.attackStep = 0;
        }

        /**
         * Stopping clears the charged flag and lastSeen, so an interrupted burst doesn't leave the
         * mob charged.
         */
        public void m_8041_() {
            this.blaze.setCharged(false);
            this.lastSeen = 0;
        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            --this.attackTime;
            LivingEntity livingentity = this.blaze.m_5448_();
            if (livingentity != null) {
                // Seeing the target resets lastSeen; otherwise lastSeen counts the consecutive
                // ticks the target has been unseen.
                boolean flag = this.blaze.m_21574_().m_148306_(livingentity);
                if (flag) {
                    this.lastSeen = 0;
                } else {
                    ++this.lastSeen;
                }

                double d0 = this.blaze.m_20280_(livingentity);
                // d0 is a squared distance, so below 4 means within 2 blocks.
                if (d0 < (double) 4.0F) {
                    // Close but unseen: this tick ends here and skips the super call at the end.
                    if (!flag) {
                        return;
                    }

                    // Melee lands at most once every 20 ticks, while the move control keeps
                    // steering onto the target.
                    if (this.attackTime <= 0) {
                        this.attackTime = 20;
                        this.blaze.m_7327_(livingentity);
                    }

                    this.blaze.m_21566_().m_6849_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_(), 1.0D);
                } else if (d0 < this.getFollowDistance() * this.getFollowDistance() && flag) {
                    double d1 = livingentity.m_20185_() - this.blaze.m_20185_();
                    double d2 = livingentity.m_20227_(0.5D) - this.blaze.m_20227_(0.5D);
                    double d3 = livingentity.m_20189_() - this.blaze.m_20189_();
                    if (this.attackTime <= 0) {
                        // Step 1 charges and waits 60 ticks, and steps 2 to 4 each wait 6. Step 5
                        // waits 100, resets attackStep to 0 and uncharges before the shot check
                        // below. So only steps 2, 3 and 4 fire: three shots 6 ticks apart after a
                        // 60-tick charge, then a 100-tick pause.
                        ++this.attackStep;

                        if (this.attackStep == 1) {
                            this.attackTime = 60;
                            this.blaze.setCharged(true);
                        } else if (this.attackStep <= 4) {
                            this.attackTime = 6;
                        } else {
                            this.attackTime = 100;
                            this.attackStep = 0;
                            this.blaze.setCharged(false);
                        }

                        if (this.attackStep > 1) {
                            double d4 = Math.sqrt(Math.sqrt(d0)) * 0.5D;
                            if (!this.blaze.m_20067_()) {
                                this.blaze.f_19853_.m_5898_((Player) null, 1018, this.blaze.m_20183_(), 0);
                            }

                            for (int i = 0; i < 1; ++i) {
                                // The spawn point is 0.5 above the mob's half-height. The
                                // direction runs from that point to the target's m_146892_ point,
                                // with the target read again through m_5448_, and is normalized.
                                Vec3 pos = new Vec3(this.blaze.m_20185_(), this.blaze.m_20227_(0.5D) + 0.5D, this.blaze.m_20189_());
                                Vec3 mov = this.blaze.m_5448_().m_146892_();
                                mov = mov.m_82546_(pos);
                                mov = mov.m_82541_();
                                System.out.println(mov);

                                // The subclass factory chooses the projectile type and any change
                                // to the direction.
                                Projectile projectile = this.blaze.projectileSupplier.apply(
                                        this.blaze.f_19853_,
                                        this.blaze,
                                        pos,
                                        mov,
                                        "", ""
                                );

                                // The projectile is only added to the level when m_5776_ is false;
                                // otherwise it is dropped.
                                if (!this.blaze.f_19853_.m_5776_()) {
                                    this.blaze.f_19853_.m_7967_(projectile);
                                }
                            }
                        }
                    }

                    this.blaze.m_21563_().m_24960_(livingentity, 10.0F, 10.0F);
                } else if (this.lastSeen < 5) {
                    this.blaze.m_21566_().m_6849_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_(), 1.0D);
                }

                super.m_8037_();
            }
        }

        /**
         * Follow-distance attribute, 48 from createAttributes, used as the radius of the ranged
         * branch.
         */
        private double getFollowDistance() {
            return this.blaze.m_21133_(Attributes.f_22277_);
        }
    }
}
