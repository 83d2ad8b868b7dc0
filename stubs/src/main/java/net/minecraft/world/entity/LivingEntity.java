// Stand-in for Minecraft 1.19.4: a living entity: health, attributes (AttributeMap from the type's defaults,
// plus the modifiers of equipped items and effects), effects, hands and armour, item use, hurt with
// shield blocking, armour and hurt cooldown, knockback, death with drops (looting from the killer's
// weapon), walking physics (gravity, friction).
package net.minecraft.world.entity;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolActions;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new LinkedHashMap<>();
    private float health;
    private float speed;
    private float lastHurt;
    /** dead: die() has run */
    protected boolean f_20890_;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private int lastHurtByPlayerTime;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    @Nullable private InteractionHand usedHand;
    /** hurtTime: ticks left of the red flash */
    public int f_20916_;
    /** deathTime */
    public int f_20919_;
    /** yBodyRot, yBodyRotO */
    public float f_20883_;
    public float f_20884_;
    /** yHeadRot, yHeadRotO */
    public float f_20885_;
    public float f_20886_;
    /** xxa, yya, zza: sideways, up and forward movement input */
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    /** jumping */
    protected boolean f_20899_;
    /** noActionTime */
    protected int f_20891_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        this.health = m_21233_();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            lastEquipment.put(slot, ItemStack.f_41583_);
        }
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // ---- attributes and health ----

    /** getAttributes */
    public AttributeMap m_21204_() {
        return attributes;
    }

    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return m_21204_().m_22146_(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return m_21204_().m_22181_(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth (0 .. max health) */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** heal */
    public void m_5634_(float amount) {
        // No heal event is posted here, unlike Forge, where LivingHealEvent can first change or
        // cancel the amount.
        if (m_21223_() > 0.0F) {
            m_21153_(m_21223_() + amount);
        }
    }

    /** getSpeed */
    public float m_6113_() {
        return speed;
    }

    /** setSpeed */
    public void m_7910_(float speed) {
        this.speed = speed;
    }

    /** setZza: forward input */
    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    /** setJumping */
    public void m_6862_(boolean jumping) {
        this.f_20899_ = jumping;
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** isSensitiveToWater: water hurts it */
    public boolean m_6126_() {
        return false;
    }

    /** getYHeadRot */
    public float m_6080_() {
        return f_20885_;
    }

    /** setYHeadRot */
    public void m_5616_(float rot) {
        this.f_20885_ = rot;
    }

    // ---- effects ----

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    /** addEffect(effect, source) */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        // This stub applies any effect, skipping the canBeAffected check and effect events, while
        // Minecraft refuses effects the entity cannot take.
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            effect.m_19544_().m_6385_(this, m_21204_(), effect.m_19564_());
            return true;
        }
        if (old.m_19558_(effect)) {
            old.m_19544_().m_6386_(this, m_21204_(), old.m_19564_());
            old.m_19544_().m_6385_(this, m_21204_(), old.m_19564_());
            return true;
        }
        return false;
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance inst = activeEffects.remove(effect);
        if (inst != null) {
            effect.m_6386_(this, m_21204_(), inst.m_19564_());
        }
        return inst != null;
    }

    /** removeAllEffects */
    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        for (MobEffect e : new ArrayList<>(activeEffects.keySet())) {
            m_21195_(e);
        }
        return any;
    }

    /** tickEffects */
    protected void m_21217_() {
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            // The callback passed here does nothing, while in Minecraft it refreshes the effect's
            // attribute modifiers when a hidden effect takes over.
            if (!inst.m_19552_(this, () -> { })) {
                m_21195_(inst.m_19544_());
            }
        }
    }

    // ---- equipment ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) {
            handItems[slot.m_20749_()] = stack;
        } else {
            armorItems[slot.m_20749_()] = stack;
        }
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** Puts the attribute modifiers of changed equipment on the entity (each item's getAttributeModifiers). */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = lastEquipment.get(slot);
            ItemStack now = m_6844_(slot);
            if (sameStack(last, now)) {
                continue;
            }
            if (!last.m_41619_()) {
                m_21204_().m_22161_(modifiersOf(last, slot));
            }
            if (!now.m_41619_()) {
                m_21204_().m_22178_(modifiersOf(now, slot));
            }
            lastEquipment.put(slot, now.m_41619_() ? ItemStack.f_41583_ : now.m_41777_());
        }
    }

    private static Multimap<Attribute, AttributeModifier> modifiersOf(ItemStack stack, EquipmentSlot slot) {
        return stack.m_41720_().getAttributeModifiers(slot, stack);
    }

    private static boolean sameStack(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) {
            return a.m_41619_() == b.m_41619_();
        }
        return a.m_41720_() == b.m_41720_() && a.m_41613_() == b.m_41613_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }

    // ---- using items ----

    /** startUsingItem: the item's onUseTick runs each tick (with the ticks left) for its use duration, then it completes */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) {
            return;
        }
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usedHand = hand;
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return usedHand == null ? InteractionHand.MAIN_HAND : usedHand;
    }

    /** stopUsingItem: Forge's onStopUsing of the item, then nothing is in use */
    public void m_21253_() {
        if (!useItem.m_41619_()) {
            useItem.m_41720_().onStopUsing(useItem, this, useItemRemaining);
        }
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
        usedHand = null;
    }

    /** completeUsingItem: the item's finishUsingItem; the stack it returns goes into the hand */
    protected void completeUsingItem() {
        InteractionHand hand = m_7655_();
        ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
        if (result != useItem) {
            m_21008_(hand, result);
        }
        m_21253_();
    }

    /** isBlocking: using an item that can shield-block for at least 5 ticks */
    public boolean isBlocking() {
        return m_6117_() && useItem.m_41720_().canPerformAction(useItem, ToolActions.SHIELD_BLOCK)
                && useItem.m_41720_().m_8105_(useItem) - useItemRemaining >= 5;
    }

    /** isDamageSourceBlocked: blocking, and the damage comes from a position in front */
    public boolean isDamageSourceBlocked(DamageSource source) {
        // No damage type gets past a shield in this stub, while Minecraft never blocks sources
        // tagged bypasses_shield or arrows that pierce.
        Vec3 from = source.m_7270_();
        if (!isBlocking() || from == null) {
            return false;
        }
        Vec3 to = new Vec3(from.f_82479_ - m_20185_(), 0.0, from.f_82481_ - m_20189_()).m_82541_();
        Vec3 look = m_20252_(1.0F);
        return to.f_82479_ * look.f_82479_ + to.f_82481_ * look.f_82481_ > 0.0;
    }

    /** hurtCurrentlyUsedShield: the shield takes wear for blocked damage (players only) */
    protected void hurtCurrentlyUsedShield(float amount) {
    }

    private void updatingUsingItem() {
        if (!m_6117_()) {
            return;
        }
        if (m_21120_(m_7655_()) != useItem) {
            m_21253_();
            return;
        }
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        if (--useItemRemaining <= 0 && !m_9236_().f_46443_) {
            completeUsingItem();
        }
    }

    // ---- combat ----

    /** canAttack(target) */
    public boolean m_6779_(LivingEntity target) {
        return target.m_142066_();
    }

    /** canBeSeenAsEnemy */
    public boolean m_142066_() {
        return !m_20147_() && m_6084_() && !m_5833_();
    }

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** setLastHurtByMob */
    public void m_6703_(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    /** hasLineOfSight: no block that stops motion between the two eye positions */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        double ddx = to.f_82479_ - from.f_82479_, ddy = to.f_82480_ - from.f_82480_, ddz = to.f_82481_ - from.f_82481_;
        double dist = Math.sqrt(ddx * ddx + ddy * ddy + ddz * ddz);
        if (dist > 128.0) {
            return false;
        }
        int steps = (int) Math.ceil(dist / 0.2);
        BlockPos last = null;
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos p = BlockPos.m_274561_(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t, from.f_82480_ + (to.f_82480_ - from.f_82480_) * t, from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
            if (!p.equals(last)) {
                last = p;
                if (isMotionBlocking(m_9236_().m_8055_(p))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /** hurt: immunity, fire resistance, hurt cooldown (10 of 20 ticks), armour, knockback, death */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        boolean fire = source.m_269533_(DamageTypeTags.f_268745_);
        if (fire && (m_21023_(MobEffects.f_19607_) || m_5825_())) {
            return false;
        }
        f_20891_ = 0;
        // A blocked hit ends here with nothing more, while in Minecraft the shield also knocks
        // back a melee attacker.
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            hurtCurrentlyUsedShield(amount);
            return false;
        }
        if (f_19802_ > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living && attacker != this) {
            m_6703_(living);
            if (attacker instanceof Player) {
                lastHurtByPlayerTime = 100;
            }
        }
        Entity direct = source.m_7640_();
        if (direct != null && direct != this) {
            double dx = direct.m_20185_() - m_20185_();
            double dz = direct.m_20189_() - m_20189_();
            if (dx * dx + dz * dz < 1.0E-4) {
                dx = (Math.random() - Math.random()) * 0.01;
                dz = (Math.random() - Math.random()) * 0.01;
            }
            m_147240_(0.4, dx, dz);
        }
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    /** actuallyHurt: takes the damage after armour off the health (a negative amount takes nothing) */
    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return;
        }
        // Only armour lowers damage in this stub, while Minecraft also applies Resistance,
        // protection enchantments and absorption, and Forge posts its hurt and damage events.
        amount = m_21161_(source, amount);
        if (amount > 0.0F) {
            m_21153_(m_21223_() - amount);
        }
    }

    /** getDamageAfterArmorAbsorb */
    protected float m_21161_(DamageSource source, float damage) {
        // Every source is lowered by armour here, while Minecraft skips this step for sources
        // tagged bypasses_armor.
        float armor = (float) m_21133_(Attributes.f_22284_);
        float toughness = (float) m_21133_(Attributes.f_22285_);
        if (armor <= 0) {
            return damage;
        }
        float f = 2.0F + toughness / 4.0F;
        float g = Math.max(armor * 0.2F, Math.min(armor - damage / f, 20.0F));
        return damage * (1.0F - g / 25.0F);
    }

    /** knockback(strength, x, z): pushed away from (x, z) relative to this entity */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) {
            return;
        }
        f_19812_ = true;
        Vec3 d = m_20184_();
        Vec3 k = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(d.f_82479_ / 2.0 - k.f_82479_, f_19861_ ? Math.min(0.4, d.f_82480_ / 2.0 + strength) : d.f_82480_, d.f_82481_ / 2.0 - k.f_82481_);
    }

    /** die: drops the loot (m_7472_); the body is removed 20 ticks later */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) {
            return;
        }
        f_20890_ = true;
        if (!m_9236_().f_46443_) {
            m_6668_(source);
        }
    }

    /** dropAllDeathLoot: the looting level is the killer's main-hand Looting */
    protected void m_6668_(DamageSource source) {
        boolean byPlayer = lastHurtByPlayerTime > 0 || source.m_7639_() instanceof Player;
        int looting = source.m_7639_() instanceof LivingEntity killer ? killer.m_21205_().getEnchantmentLevel(Enchantments.LOOTING) : 0;
        // Only the custom loot drops here, while Minecraft also drops the loot table and
        // experience, and Forge fires LootingLevelEvent to adjust the looting level.
        m_7472_(source, looting, byPlayer);
    }

    /** dropCustomDeathLoot(source, looting, recentlyHitByPlayer) */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitByPlayer) {
    }

    /** tickDeath */
    protected void m_6153_() {
        ++f_20919_;
        // The body is removed on the client too here, while Minecraft removes it only on the
        // server.
        if (f_20919_ >= 20 && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    protected void m_6088_() {
        m_6469_(m_269291_().m_269341_(), 4.0F);
    }

    /** getAmbientSound */
    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    /** getHurtSound */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        // This stub gives null here and from getDeathSound, while Minecraft gives the generic hurt
        // and generic death sounds.
        return null;
    }

    /** getDeathSound */
    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    // ---- ticking ----

    @Override
    public void m_6075_() {
        super.m_6075_();
        // This tick has no air supply, drowning or suffocation in walls, unlike Minecraft's base
        // tick.
        if (f_20916_ > 0) {
            --f_20916_;
        }
        if (f_19802_ > 0) {
            --f_19802_;
        }
        if (lastHurtByPlayerTime > 0) {
            --lastHurtByPlayerTime;
        }
        if (m_21224_()) {
            m_6153_();
        }
        if (!m_9236_().f_46443_) {
            m_21217_();
        }
        f_20886_ = f_20885_;
        f_20884_ = f_20883_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        updatingUsingItem();
        if (!m_9236_().f_46443_) {
            detectEquipmentUpdates();
        }
        // A dying entity skips aiStep here and so stops moving, while Minecraft still runs aiStep
        // and travel for it with its inputs cleared.
        if (m_21224_()) {
            return;
        }
        m_8107_();
        if (f_20902_ != 0 || f_20900_ != 0) {
            f_20883_ = m_146908_();
        }
    }

    /** aiStep: water hurts sensitive mobs, the server AI runs, then the entity travels */
    public void m_8107_() {
        if (!m_9236_().f_46443_) {
            if (m_6126_() && m_20070_()) {
                m_6469_(m_269291_().m_269063_(), 1.0F);
            }
            m_6140_();
        }
        if (f_20899_ && f_19861_) {
            // Jump speed is fixed at 0.42 here, while Minecraft adds Jump Boost and scales it by
            // the jump factor of the block below.
            m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
            f_19812_ = true;
        }
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    /** serverAiStep */
    protected void m_6140_() {
        ++f_20891_;
    }

    /** travel(input): accelerates by the input, moves with collisions, then gravity and friction */
    public void m_7023_(Vec3 input) {
        double gravity = m_20068_() ? 0.0 : 0.08;
        if (m_20069_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 d = m_20184_().m_82490_(0.8);
            m_20334_(d.f_82479_, d.f_82480_ - gravity / 16.0, d.f_82481_);
            return;
        }
        // Ground friction takes slipperiness 0.6 for every block, while Minecraft reads it from
        // the block below, so ice and slime blocks act like stone here.
        float friction = f_19861_ ? 0.6F * 0.91F : 0.91F;
        float accel = f_19861_ ? m_6113_() * (0.21600002F / (0.6F * 0.6F * 0.6F)) : 0.02F;
        m_19920_(accel, input);
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_ * friction, (d.f_82480_ - gravity) * 0.98, d.f_82481_ * friction);
    }

    // ---- NBT ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Active effects and attributes are not saved, while Minecraft writes them as
        // ActiveEffects and Attributes.
        tag.m_128347_("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Health")) {
            m_21153_((float) tag.m_128459_("Health"));
        }
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
