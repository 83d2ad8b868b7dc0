// Stand-in for Minecraft 1.19.4: a projectile: its owner (who shot it), what it may hit, hit dispatch,
// shooting in a direction, and finding the first block or entity on this tick's flight segment.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the owner as a reference plus its id, and finds each tick's first hit by stepping through
 * block cells, then slab-testing enlarged entity boxes up to that block; subclasses move the
 * projectile and handle the hit.
 */
public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** getOwner */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) {
            return cachedOwner;
        }
        if (ownerUUID != null && m_9236_() != null) {
            Entity e = m_9236_().m_46003_(ownerUUID);
            if (e != null) {
                cachedOwner = e;
            }
            return e;
        }
        return null;
    }

    /** canHitEntity: alive, pickable, not a spectator, not the owner until the projectile has left it */
    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) {
            return false;
        }
        Entity owner = m_19749_();
        return owner == null || leftOwner || target != owner;
    }

    /** onHit: to onHitEntity or onHitBlock */
    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult e) {
            m_5790_(e);
        } else if (hit instanceof BlockHitResult b) {
            m_8060_(b);
        }
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult hit) {
    }

    /** onHitBlock */
    protected void m_8060_(BlockHitResult hit) {
    }

    /** Turns the projectile to face its movement. */
    void faceMovement() {
        Vec3 v = m_20184_();
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(v.f_82480_, h) * 180.0 / Math.PI));
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) {
            Entity owner = m_19749_();
            leftOwner = owner == null || !intersects(owner.m_20191_().m_82400_(1.0), m_20191_());
        }
        super.m_8119_();
    }

    /** The first thing on the segment from here to here + movement: an entity (nearest) or a block, or null. */
    @Nullable
    HitResult findHit(Vec3 from, Vec3 to) {
        BlockHitResult block = clipBlocks(from, to);
        Vec3 end = block != null ? block.m_82450_() : to;
        EntityHitResult entity = clipEntities(from, end);
        return entity != null ? entity : block;
    }

    @Nullable
    private BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Blocks are found by sampling the segment at most 0.05 apart and testing whole cells, so
        // the hit point can fall up to one step short of the face, a partly filled cell counts as
        // full and the starting cell is never tested, unlike Minecraft's exact ray trace against
        // collision shapes.
        int steps = Math.max(1, (int) Math.ceil(len / 0.05));
        BlockPos last = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            double x = from.f_82479_ + dx * t, y = from.f_82480_ + dy * t, z = from.f_82481_ + dz * t;
            BlockPos p = BlockPos.m_274561_(x, y, z);
            if (p.equals(last)) {
                continue;
            }
            Direction face = faceBetween(last, p);
            last = p;
            if (isMotionBlocking(m_9236_().m_8055_(p))) {
                double tp = (double) (i - 1) / steps;
                Vec3 at = new Vec3(from.f_82479_ + dx * tp, from.f_82480_ + dy * tp, from.f_82481_ + dz * tp);
                return new BlockHitResult(at, face, p, false);
            }
        }
        return null;
    }

    private static Direction faceBetween(BlockPos from, BlockPos to) {
        int dx = to.m_123341_() - from.m_123341_(), dy = to.m_123342_() - from.m_123342_(), dz = to.m_123343_() - from.m_123343_();
        if (dy != 0) {
            return dy > 0 ? Direction.DOWN : Direction.UP;
        }
        if (dx != 0) {
            return dx > 0 ? Direction.WEST : Direction.EAST;
        }
        return dz > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    @Nullable
    private EntityHitResult clipEntities(Vec3 from, Vec3 to) {
        AABB swept = new AABB(Math.min(from.f_82479_, to.f_82479_), Math.min(from.f_82480_, to.f_82480_), Math.min(from.f_82481_, to.f_82481_),
                Math.max(from.f_82479_, to.f_82479_), Math.max(from.f_82480_, to.f_82480_), Math.max(from.f_82481_, to.f_82481_)).m_82400_(1.0);
        Entity best = null;
        double bestT = Double.MAX_VALUE;
        for (Entity e : m_9236_().m_45976_(Entity.class, swept)) {
            if (e == this || !m_5603_(e)) {
                continue;
            }
            double t = clipBox(e.m_20191_().m_82400_(0.3), from, to);
            if (t >= 0 && t < bestT) {
                bestT = t;
                best = e;
            }
        }
        if (best == null) {
            return null;
        }
        return new EntityHitResult(best, new Vec3(from.f_82479_ + (to.f_82479_ - from.f_82479_) * bestT,
                from.f_82480_ + (to.f_82480_ - from.f_82480_) * bestT, from.f_82481_ + (to.f_82481_ - from.f_82481_) * bestT));
    }

    /** Fraction 0..1 of the segment where it enters the box (0 if it starts inside), or -1 if it misses. */
    private static double clipBox(AABB b, Vec3 from, Vec3 to) {
        double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_};
        double[] hi = {b.f_82291_, b.f_82292_, b.f_82293_};
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double tMin = 0.0, tMax = 1.0;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-12) {
                if (o[a] < lo[a] || o[a] > hi[a]) {
                    return -1;
                }
            } else {
                double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) {
                    return -1;
                }
            }
        }
        return tMin;
    }

    static boolean intersects(AABB a, AABB b) {
        return a.f_82288_ < b.f_82291_ && a.f_82291_ > b.f_82288_ && a.f_82289_ < b.f_82292_ && a.f_82292_ > b.f_82289_
                && a.f_82290_ < b.f_82293_ && a.f_82293_ > b.f_82290_;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128359_("Owner", ownerUUID.toString());
        }
        tag.m_128405_("LeftOwner", leftOwner ? 1 : 0);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Owner")) {
            ownerUUID = UUID.fromString(tag.m_128461_("Owner"));
            cachedOwner = null;
        }
        leftOwner = tag.m_128451_("LeftOwner") != 0;
    }
}
