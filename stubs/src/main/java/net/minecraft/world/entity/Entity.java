// Stand-in for Minecraft 1.19.4: an entity in a level: id, UUID, position (and last tick's), rotation,
// velocity, a bounding box from its type's size, plain block collision, fire, removal, synced data,
// Forge persistent data and NBT save/load. The level ticks it (m_146867_, f_19797_++, m_8119_) and
// tells the blocks it is inside (entityInside).
package net.minecraft.world.entity;

import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiPredicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    /** level */
    public Level f_19853_;
    /** random */
    protected final RandomSource f_19796_;
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** tickCount (the level counts it up before each tick) */
    public int f_19797_;
    /** onGround */
    public boolean f_19861_;
    /** hasImpulse */
    public boolean f_19812_;
    /** horizontalCollision */
    public boolean f_19862_;
    /** verticalCollision */
    public boolean f_19863_;
    /** noPhysics: moves through blocks */
    public boolean f_19794_;
    /** xo, yo, zo: position at the start of the tick */
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    /** yRotO, xRotO */
    public float f_19859_;
    public float f_19860_;
    /** invulnerableTime: hurt cooldown of living entities */
    public int f_19802_;

    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private float width;
    private float height;
    private AABB bb;
    @Nullable private RemovalReason removalReason;
    private int remainingFireTicks;
    private boolean silent;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private boolean wasTouchingWater;
    @Nullable private Vec3 stuckSpeedMultiplier;
    @Nullable private Component customName;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.uuid = UUID.randomUUID();
        this.f_19796_ = RandomSource.m_216327_();
        this.width = type == null ? 0.6F : type.m_20678_();
        this.height = type == null ? 1.8F : type.m_20679_();
        this.bb = makeBoundingBox(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    // ---- type, identity, level ----

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** level */
    public Level m_9236_() {
        return f_19853_;
    }

    /** setLevel: the level that holds the entity (Level.m_7967_ sets it) */
    public void setLevel(Level level) {
        this.f_19853_ = level;
    }

    /** getServer */
    @Nullable
    public MinecraftServer m_20194_() {
        return f_19853_ == null ? null : f_19853_.m_7654_();
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return f_19853_.m_269111_();
    }

    /** defineSynchedData: subclasses define their synced values here (called from the constructor) */
    protected void m_8097_() {
    }

    /** Forge: getPersistentData, kept in NBT under "ForgeData" */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- names ----

    /** getName: the custom name, else the type name */
    public Component m_7755_() {
        return customName != null ? customName : m_5677_();
    }

    /** getTypeName: the type's id path in words ("blood_tree" -> "Blood Tree") */
    public Component m_5677_() {
        // Vanilla returns the type's translatable description; this stub builds a literal from the
        // id path, so the text never goes through a language file.
        return Component.m_237113_(prettyName(EntityType.m_20613_(m_6095_())));
    }

    /** getDisplayName */
    public Component m_5446_() {
        return m_7755_();
    }

    /** setCustomName */
    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    static String prettyName(@Nullable ResourceLocation id) {
        if (id == null) {
            return "Entity";
        }
        StringBuilder sb = new StringBuilder();
        for (String w : id.m_135815_().split("_")) {
            if (!w.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(w.substring(0, 1).toUpperCase(Locale.ROOT)).append(w.substring(1));
            }
        }
        return sb.toString();
    }

    // ---- position ----

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** getX */
    public double m_20185_() {
        return position.f_82479_;
    }

    /** getY */
    public double m_20186_() {
        return position.f_82480_;
    }

    /** getZ */
    public double m_20189_() {
        return position.f_82481_;
    }

    /** getY(scale): y plus that fraction of the height */
    public double m_20227_(double scale) {
        return position.f_82480_ + height * scale;
    }

    /** getRandomX(scale) */
    public double m_20208_(double scale) {
        return position.f_82479_ + width * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    /** getRandomY */
    public double m_20187_() {
        return m_20227_(f_19796_.m_188500_());
    }

    /** getRandomZ(scale) */
    public double m_20262_(double scale) {
        return position.f_82481_ + width * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    /** getEyeHeight */
    public float m_20192_() {
        return height * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    /** getEyePosition(partialTick): between last tick's and this tick's eye position */
    public Vec3 m_20299_(float partial) {
        double x = f_19854_ + (m_20185_() - f_19854_) * partial;
        double y = f_19855_ + (m_20186_() - f_19855_) * partial + m_20192_();
        double z = f_19856_ + (m_20189_() - f_19856_) * partial;
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    /** getOnPos: the block under the feet */
    public BlockPos m_20097_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
    }

    /** getBlockStateOn */
    public BlockState m_20075_() {
        return f_19853_.m_8055_(m_20097_());
    }

    /** setPosRaw */
    public final void m_20343_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = makeBoundingBox(x, y, z);
    }

    /** setPos(x, y, z) */
    public void m_6034_(double x, double y, double z) {
        m_20343_(x, y, z);
    }

    /** setPos(vec) */
    public final void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** moveTo(x, y, z, yRot, xRot): places the entity without interpolation */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = this.yRot;
        f_19860_ = this.xRot;
    }

    /** moveTo(x, y, z) */
    public void m_6027_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    /** moveTo(vec) */
    public void m_20219_(Vec3 pos) {
        m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** teleportTo(x, y, z) */
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    /** teleportTo(level, x, y, z, relative, yRot, xRot): another level takes the entity into its list */
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        double nx = relative.contains(RelativeMovement.X) ? m_20185_() + x : x;
        double ny = relative.contains(RelativeMovement.Y) ? m_20186_() + y : y;
        double nz = relative.contains(RelativeMovement.Z) ? m_20189_() + z : z;
        float newYRot = relative.contains(RelativeMovement.Y_ROT) ? this.yRot + yRot : yRot;
        float newXRot = relative.contains(RelativeMovement.X_ROT) ? this.xRot + xRot : xRot;
        if (level == f_19853_) {
            m_7678_(nx, ny, nz, newYRot, newXRot);
            return true;
        }
        if (!m_6072_()) {
            return false;
        }
        // The same object moves into the other level here; vanilla creates a new entity in the
        // target level and removes this one.
        this.f_19853_ = level;
        m_7678_(nx, ny, nz, newYRot, newXRot);
        level.m_7967_(this);
        return true;
    }

    /** setOldPosAndRot: remembers this tick's start (the level calls it before each tick) */
    public void m_146867_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    // ---- velocity and movement ----

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement(vec) */
    public void m_20256_(Vec3 v) {
        this.deltaMovement = v;
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** addDeltaMovement */
    public void m_246865_(Vec3 v) {
        m_20256_(deltaMovement.m_82549_(v));
    }

    /** push(x, y, z) */
    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    /** moveRelative(speed, input): accelerates along the input turned by the yaw */
    public void m_19920_(float speed, Vec3 input) {
        double len2 = input.f_82479_ * input.f_82479_ + input.f_82480_ * input.f_82480_ + input.f_82481_ * input.f_82481_;
        if (len2 < 1.0E-7) {
            return;
        }
        Vec3 v = (len2 > 1.0 ? input.m_82541_() : input).m_82490_(speed);
        double sin = Math.sin(yRot * Math.PI / 180.0);
        double cos = Math.cos(yRot * Math.PI / 180.0);
        m_20256_(deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }

    /** makeStuckInBlock: the next move is scaled by the multiplier (cobwebs, berry bushes) */
    public void m_7601_(BlockState state, Vec3 multiplier) {
        this.stuckSpeedMultiplier = multiplier;
    }

    /** move(type, delta): moves by delta, stopped by blocks that block motion; sets onGround and collisions */
    public void m_6478_(MoverType moverType, Vec3 delta) {
        if (f_19794_) {
            m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
            return;
        }
        if (stuckSpeedMultiplier != null) {
            delta = new Vec3(delta.f_82479_ * stuckSpeedMultiplier.f_82479_, delta.f_82480_ * stuckSpeedMultiplier.f_82480_, delta.f_82481_ * stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = null;
            m_20256_(new Vec3(0, 0, 0));
        }
        // Every motion-blocking block counts as a full cube here, and there is no step-up. Vanilla
        // collides with each block's actual shape and lets an entity step up by its step height.
        double[] box = {bb.f_82288_, bb.f_82289_, bb.f_82290_, bb.f_82291_, bb.f_82292_, bb.f_82293_};
        double dy = clipAxis(box, 1, delta.f_82480_);
        box[1] += dy;
        box[4] += dy;
        double dx = clipAxis(box, 0, delta.f_82479_);
        box[0] += dx;
        box[3] += dx;
        double dz = clipAxis(box, 2, delta.f_82481_);
        boolean xc = dx != delta.f_82479_;
        boolean yc = dy != delta.f_82480_;
        boolean zc = dz != delta.f_82481_;
        f_19862_ = xc || zc;
        f_19863_ = yc;
        f_19861_ = yc && delta.f_82480_ < 0;
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        Vec3 d = deltaMovement;
        if (xc || yc || zc) {
            m_20334_(xc ? 0 : d.f_82479_, yc ? 0 : d.f_82480_, zc ? 0 : d.f_82481_);
        }
    }

    /** How far the box can go along the axis (0 x, 1 y, 2 z) before it meets a block that blocks motion. */
    private double clipAxis(double[] box, int axis, double d) {
        if (d == 0 || f_19853_ == null) {
            return d;
        }
        double[] swept = box.clone();
        swept[axis] = Math.min(box[axis], box[axis] + d);
        swept[axis + 3] = Math.max(box[axis + 3], box[axis + 3] + d);
        int x0 = (int) Math.floor(swept[0] - 1.0E-7), x1 = (int) Math.floor(swept[3] - 1.0E-7);
        int y0 = (int) Math.floor(swept[1] - 1.0E-7), y1 = (int) Math.floor(swept[4] - 1.0E-7);
        int z0 = (int) Math.floor(swept[2] - 1.0E-7), z1 = (int) Math.floor(swept[5] - 1.0E-7);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    if (!isMotionBlocking(f_19853_.m_8055_(new BlockPos(x, y, z)))) {
                        continue;
                    }
                    int[] b = {x, y, z};
                    boolean overlaps = true;
                    for (int a = 0; a < 3; a++) {
                        if (a != axis && (b[a] + 1 <= box[a] + 1.0E-7 || b[a] >= box[a + 3] - 1.0E-7)) {
                            overlaps = false;
                        }
                    }
                    if (!overlaps) {
                        continue;
                    }
                    if (d > 0 && b[axis] >= box[axis + 3] - 1.0E-7) {
                        d = Math.min(d, b[axis] - box[axis + 3]);
                    } else if (d < 0 && b[axis] + 1 <= box[axis] + 1.0E-7) {
                        d = Math.max(d, b[axis] + 1 - box[axis]);
                    }
                }
            }
        }
        return d;
    }

    /** Whether a block state stops entities (stand-in: not air and BlockState.blocksMotion()). */
    public static boolean isMotionBlocking(BlockState state) {
        return state != null && !state.m_60795_() && state.blocksMotion();
    }

    // ---- rotation ----

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        if (Float.isFinite(xRot)) {
            this.xRot = xRot;
        }
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return calculateViewVector(xRot, yRot);
    }

    /** getViewVector(partialTick) */
    public Vec3 m_20252_(float partial) {
        return calculateViewVector(f_19860_ + (xRot - f_19860_) * partial, f_19859_ + (yRot - f_19859_) * partial);
    }

    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double f = xRot * Math.PI / 180.0;
        double g = -yRot * Math.PI / 180.0;
        double h = Math.cos(g);
        double i = Math.sin(g);
        double j = Math.cos(f);
        double k = Math.sin(f);
        return new Vec3(i * j, -k, h * j);
    }

    // ---- size and box ----

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    /** getBbWidth */
    public float m_20205_() {
        return width;
    }

    /** getBbHeight */
    public float m_20206_() {
        return height;
    }

    private AABB makeBoundingBox(double x, double y, double z) {
        double w = width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + height, z + w);
    }

    /** distanceToSqr(entity) */
    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- ticking ----

    /** tick */
    public void m_8119_() {
        m_6075_();
    }

    /** baseTick: fire, water */
    public void m_6075_() {
        // Only the water block counts here, and there is no current push. Vanilla checks water
        // fluid in any block, waterlogged ones included, against the fluid's height, and pushes
        // the entity along the flow.
        wasTouchingWater = touches(Blocks.f_49990_);
        if (wasTouchingWater) {
            remainingFireTicks = 0;
        }
        if (remainingFireTicks > 0 && f_19853_ != null && !f_19853_.f_46443_) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    m_6469_(m_269291_().m_269549_(), 1.0F);
                }
                --remainingFireTicks;
            }
        }
        // The floor is fixed at -128 here. Vanilla uses 64 below the level's minimum build height,
        // which is -128 only where that minimum is -64.
        if (m_20186_() < -128) {
            m_6088_();
        }
    }

    /** outOfWorld: below the world's floor */
    protected void m_6088_() {
        m_146870_();
    }

    private boolean touches(net.minecraft.world.level.block.Block block) {
        if (f_19853_ == null) {
            return false;
        }
        int x0 = (int) Math.floor(bb.f_82288_ + 0.001), x1 = (int) Math.floor(bb.f_82291_ - 0.001);
        int y0 = (int) Math.floor(bb.f_82289_ + 0.001), y1 = (int) Math.floor(bb.f_82292_ - 0.001);
        int z0 = (int) Math.floor(bb.f_82290_ + 0.001), z1 = (int) Math.floor(bb.f_82293_ - 0.001);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    if (f_19853_.m_8055_(new BlockPos(x, y, z)).m_60713_(block)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** checkDespawn */
    public void m_6043_() {
    }

    // ---- removal ----

    /** remove(reason) */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    // ---- flags ----

    /** isSilent */
    public boolean m_20067_() {
        return silent;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** isInvulnerable */
    public boolean m_20147_() {
        return invulnerable;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    /** isCrouching */
    public boolean m_6047_() {
        // Vanilla reads the crouching pose; this stub returns the shift-key flag.
        return shiftKeyDown;
    }

    /** isOnGround */
    public boolean m_20096_() {
        return f_19861_;
    }

    /** setOnGround */
    public void m_6853_(boolean onGround) {
        this.f_19861_ = onGround;
    }

    /** isInWall: the eyes are inside a block that blocks motion */
    public boolean m_5830_() {
        // Vanilla tests a small box around the eyes against blocks that suffocate; here any
        // motion-blocking block at the eye position counts.
        return !f_19794_ && f_19853_ != null && isMotionBlocking(f_19853_.m_8055_(BlockPos.m_274446_(m_146892_())));
    }

    /** isPassenger */
    public boolean m_20159_() {
        // Always false, since this stub has no riding; vanilla is true while the entity rides
        // another.
        return false;
    }

    /** isVehicle */
    public boolean m_20160_() {
        // Always false here; vanilla is true while the entity carries passengers.
        return false;
    }

    /** canChangeDimensions */
    public boolean m_6072_() {
        return true;
    }

    /** canBeCollidedWith */
    public boolean m_5829_() {
        return false;
    }

    /** canCollideWith(entity) */
    public boolean m_7337_(Entity other) {
        return other.m_5829_();
    }

    /** isPickable: can be hit by projectiles and picks */
    public boolean m_6087_() {
        return false;
    }

    /** isAttackable */
    public boolean m_6097_() {
        return true;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** is(entity) */
    public boolean m_7306_(@Nullable Entity other) {
        return this == other;
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** getLightLevelDependentMagicValue (no light engine: full light) */
    public float m_213856_() {
        return 1.0F;
    }

    // ---- fluids ----

    /** isInWater */
    public boolean m_20069_() {
        return wasTouchingWater;
    }

    /** isInWaterOrRain */
    public boolean m_20070_() {
        // Rain never counts here, unlike vanilla.
        return m_20069_();
    }

    /** isInWaterOrBubble */
    public boolean m_20072_() {
        // Bubble columns do not count here, unlike vanilla.
        return m_20069_();
    }

    /** isInLava */
    public boolean m_20077_() {
        // Always false in this stub; vanilla is true while the entity touches lava.
        return false;
    }

    /** isUnderWater */
    public boolean m_5842_() {
        return f_19853_ != null && f_19853_.m_8055_(BlockPos.m_274446_(m_146892_())).m_60713_(Blocks.f_49990_);
    }

    /** Forge: isInFluidType(type) */
    public boolean isInFluidType(FluidType type) {
        // These Forge checks are always false in this stub, even in water; Forge reports the fluid
        // types the entity is actually in.
        return false;
    }

    /** Forge: isInFluidType(state) */
    public boolean isInFluidType(FluidState state) {
        return false;
    }

    /** Forge: isInFluidType(predicate over type and height) */
    public boolean isInFluidType(BiPredicate<FluidType, Double> predicate) {
        return false;
    }

    /** Forge: canSwimInFluidType */
    public boolean canSwimInFluidType(FluidType type) {
        return false;
    }

    // ---- fire ----

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        // There is no fire-protection reduction here; vanilla shortens the time for living
        // entities by their armour's fire protection.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    /** clearFire */
    public void m_20095_() {
        remainingFireTicks = 0;
    }

    /** isOnFire */
    public boolean m_6060_() {
        return remainingFireTicks > 0 && !m_5825_();
    }

    /** fireImmune */
    public boolean m_5825_() {
        return type != null && type.m_20672_();
    }

    // ---- damage and interaction ----

    /** isInvulnerableTo(source) */
    public boolean m_6673_(DamageSource source) {
        return m_213877_() || invulnerable && !source.m_269533_(DamageTypeTags.f_268738_) && !source.m_19390_();
    }

    /** hurt: plain entities take no damage */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return false;
        }
        f_19812_ = true;
        return false;
    }

    /** interact(player, hand) */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** playerTouch: a player's box touches this entity */
    public void m_6123_(Player player) {
    }

    /** spawnAtLocation(item) */
    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        return m_19984_(new ItemStack(item), 0.0F);
    }

    /** spawnAtLocation(stack) */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return m_19984_(stack, 0.0F);
    }

    /** spawnAtLocation(stack, yOffset): drops the stack as an item entity here */
    @Nullable
    public ItemEntity m_19984_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_ == null || f_19853_.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        item.m_32010_(10);
        f_19853_.m_7967_(item);
        return item;
    }

    // ---- NBT ----

    /** saveWithoutId: Pos, Motion, Rotation lists, UUID, fire, flags, Forge data, then m_7380_ */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", list(DoubleTag.m_128500_(m_20185_()), DoubleTag.m_128500_(m_20186_()), DoubleTag.m_128500_(m_20189_())));
        tag.m_128365_("Motion", list(DoubleTag.m_128500_(deltaMovement.f_82479_), DoubleTag.m_128500_(deltaMovement.f_82480_), DoubleTag.m_128500_(deltaMovement.f_82481_)));
        tag.m_128365_("Rotation", list(FloatTag.m_128566_(yRot), FloatTag.m_128566_(xRot)));
        // The UUID is written here as a string; vanilla writes it as an array of four ints.
        tag.m_128359_("UUID", uuid.toString());
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("OnGround", f_19861_ ? 1 : 0);
        tag.m_128405_("NoGravity", noGravity ? 1 : 0);
        tag.m_128405_("Silent", silent ? 1 : 0);
        tag.m_128405_("Invulnerable", invulnerable ? 1 : 0);
        if (customName != null) {
            // Only the plain text is stored here, so styling is lost; vanilla stores the component
            // as JSON.
            tag.m_128359_("CustomName", customName.getString());
        }
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData);
        }
        m_7380_(tag);
        return tag;
    }

    /** save: like saveWithoutId plus the type's id under "id"; false if it should not be saved */
    public boolean m_20223_(CompoundTag tag) {
        ResourceLocation key = EntityType.m_20613_(m_6095_());
        if (key == null || removalReason != null && !removalReason.m_146966_()) {
            return false;
        }
        tag.m_128359_("id", key.toString());
        m_20240_(tag);
        return true;
    }

    /** load: reads what saveWithoutId wrote, then m_7378_ */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", Tag.TAG_DOUBLE);
        ListTag rot = tag.m_128437_("Rotation", Tag.TAG_FLOAT);
        if (pos.size() == 3) {
            m_7678_(num(pos, 0), num(pos, 1), num(pos, 2), rot.size() == 2 ? (float) num(rot, 0) : yRot, rot.size() == 2 ? (float) num(rot, 1) : xRot);
        }
        ListTag motion = tag.m_128437_("Motion", Tag.TAG_DOUBLE);
        if (motion.size() == 3) {
            // There is no clamp here; vanilla zeroes any motion component whose size is over 10.
            m_20334_(num(motion, 0), num(motion, 1), num(motion, 2));
        }
        if (tag.m_128441_("UUID")) {
            uuid = UUID.fromString(tag.m_128461_("UUID"));
        }
        remainingFireTicks = tag.m_128451_("Fire");
        f_19861_ = tag.m_128451_("OnGround") != 0;
        noGravity = tag.m_128451_("NoGravity") != 0;
        silent = tag.m_128451_("Silent") != 0;
        invulnerable = tag.m_128451_("Invulnerable") != 0;
        if (tag.m_128441_("CustomName")) {
            customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
    }

    private static ListTag list(Tag... tags) {
        ListTag list = new ListTag();
        list.addAll(java.util.Arrays.asList(tags));
        return list;
    }

    private static double num(ListTag list, int i) {
        return ((NumericTag) list.get(i)).m_7061_();
    }

    /** readAdditionalSaveData: subclasses read their own data */
    protected void m_7378_(CompoundTag tag) {
    }

    /** addAdditionalSaveData: subclasses write their own data */
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        String name;
        try {
            name = m_7755_().getString();
        } catch (RuntimeException e) {
            name = prettyName(EntityType.m_20613_(type));
        }
        return String.format(Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), name, id, m_20185_(), m_20186_(), m_20189_());
    }

    /**
     * This stub has only two reasons, and neither is saved. Vanilla also has reasons for unloading
     * and for dimension change, and it saves entities unloaded to a chunk.
     */
    public enum RemovalReason {
        KILLED(false),
        DISCARDED(false);

        private final boolean save;

        RemovalReason(boolean save) {
            this.save = save;
        }

        /** shouldSave */
        public boolean m_146966_() {
            return save;
        }
    }
}
