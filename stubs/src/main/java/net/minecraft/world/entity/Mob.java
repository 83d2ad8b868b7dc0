// Stand-in for Minecraft 1.19.4: a mob with AI: goal and target selectors (run by priority each tick),
// a target, look/move controls, straight-line navigation, sensing, spawn hooks and melee attack.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_;
    /** targetSelector */
    public final GoalSelector f_21346_;
    /** xpReward */
    protected int f_21364_;
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.navigation = new PathNavigation(this, level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    /** checkMobSpawnRules: spawners always, else there must be ground under the position */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Any motion-blocking block below allows a spawn here, while Minecraft asks the block
        // below whether it is a valid spawn for this type.
        return reason == MobSpawnType.SPAWNER || isMotionBlocking(level.m_8055_(pos.m_7495_()));
    }

    /** registerGoals: subclasses add their goals (called from the constructor on the server) */
    protected void m_8099_() {
    }

    /** getTarget */
    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return lookControl;
    }

    /** getMoveControl */
    public MoveControl m_21566_() {
        return moveControl;
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return navigation;
    }

    /** getSensing */
    public Sensing m_21574_() {
        return sensing;
    }

    /** setPathfindingMalus (kept; the straight-line navigation does not read it) */
    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    /** getMaxHeadXRot */
    public int m_8132_() {
        return 40;
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        m_21564_(speed);
    }

    /** doHurtTarget: hits with the attack-damage attribute and pushes by attack knockback */
    public boolean m_7327_(Entity target) {
        // Only the attribute values count here, while Minecraft also adds enchantment damage and
        // knockback, sets fire for Fire Aspect and can disable a shield.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = (float) m_21133_(Attributes.f_22282_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt && knockback > 0 && target instanceof LivingEntity living) {
            double a = m_146908_() * Math.PI / 180.0;
            living.m_147240_(knockback * 0.5, Math.sin(a), -Math.cos(a));
            m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
        }
        return hurt;
    }

    /** interact: the mob's own mobInteract */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // This stub goes straight to mobInteract, while Minecraft first handles leads, name tags
        // and spawn eggs.
        return m_6071_(player, hand);
    }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** finalizeSpawn: default keeps the group data */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        return groupData;
    }

    /** checkSpawnRules */
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
        return true;
    }

    /** customServerAiStep */
    protected void m_8024_() {
    }

    @Override
    protected void m_6140_() {
        super.m_6140_();
        sensing.m_26789_();
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        navigation.m_7638_();
        m_8024_();
        moveControl.m_8126_();
        lookControl.m_8128_();
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        return target != this && super.m_6779_(target) && !(target instanceof Player p && p.m_7500_());
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("PersistenceRequired", persistenceRequired ? 1 : 0);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128451_("PersistenceRequired") != 0;
    }
}
