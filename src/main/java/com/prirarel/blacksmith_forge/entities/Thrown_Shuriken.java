/*
 * Arrow-based projectile for a thrown shuriken. The thrown stack and the thrower's UUID live in
 * synced entity data under SHURIKEN and THROWER; m_8097_ gives them defaults, the save tag writes
 * and reads them, and getItem and getThrower read them for every later step. A block hit plays a
 * block-specific sound, sprays 20 block particles and sets the stuck flags. A hit on a living
 * entity other than the thrower deals enchantment-adjusted ATTACK_DAMAGE, applies enchantment and
 * material effects, and may discard the shuriken by a pierce-dependent chance. With the f_44955_
 * enchantment, m_142470_ can repair a matching shuriken in the thrower's inventory and remove the
 * entity.
 */
package com.prirarel.blacksmith_forge.entities;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.a_tools.Shuriken;
import com.prirarel.blacksmith_forge.advanced.MassMiningEffect;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.visual.SoundsUtil;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class Thrown_Shuriken extends Arrow {

    /**
     * Both accessors are registered against this class. m_8097_ supplies their defaults during
     * super construction, before either constructor writes real values.
     */
    private static final EntityDataAccessor<ItemStack> SHURIKEN =
            SynchedEntityData.m_135353_(Thrown_Shuriken.class, EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<Optional<UUID>> THROWER =
            SynchedEntityData.m_135353_(Thrown_Shuriken.class, EntityDataSerializers.f_135041_);

    @NotNull
    private final Shuriken shuriken = Mod_Items.shuriken;
    private long renderTime;


    private int Hit = 0;



    public Thrown_Shuriken(Level level, ItemStack stack, Player player, Vec3 lookAngle) {
        super(level, player);

        // Both values are stored before init, because init uses getThrower to place and rotate the
        // entity.
        f_19804_.m_135381_(SHURIKEN, stack);
        f_19804_.m_135381_(THROWER, Optional.of(player.m_20148_()));

        init(lookAngle);
    }

    public Thrown_Shuriken(EntityType<Thrown_Shuriken> thrownShurikenEntityType, Level level) {
        super(Entity_Init.THROWN_SHURIKEN.get(), level);

        // THROWER is still empty here, so init only sets a velocity of (0, 0, 0.8) and skips
        // placement and rotation.
        init(new Vec3(0, 0, 1));
    }






    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(SHURIKEN, Mod_Items.shuriken.m_7968_());
        // An empty Optional means there is no thrower, so getThrower returns null.
        f_19804_.m_135372_(THROWER, Optional.empty());

    }

    /**
     * Both keys are written to the save data and read back on load, so a reloaded shuriken keeps
     * its stack and its thrower.
     */
    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Shuriken", getItem().m_41739_(new CompoundTag()));
        f_19804_.m_135370_(THROWER).ifPresent(uuid -> tag.m_128359_("Thrower", uuid.toString()));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is optional; a missing key leaves the current synced value. UUID.fromString
        // throws IllegalArgumentException on a malformed Thrower string.
        if (tag.m_128441_("Shuriken"))
            f_19804_.m_135381_(SHURIKEN, ItemStack.m_41712_(tag.m_128469_("Shuriken")));
        if (tag.m_128441_("Thrower"))
            f_19804_.m_135381_(THROWER, Optional.of(UUID.fromString(tag.m_128461_("Thrower"))));
    }






    private void init(Vec3 lookAngle) {
        m_20242_(true);
        m_36740_(SoundEvents.f_12332_);


        // The look vector is scaled by 0.8, so (0, 0, 1) becomes a velocity of (0, 0, 0.8).
        double _Multiplier = 0.8;
        Vec3 lookVec = lookAngle
                .m_82490_(_Multiplier);


        double scale_x = 0.9 + Math.random() * 0.2;
        double scale_y = 0.9 + Math.random() * 0.2;
        double scale_z = 0.9 + Math.random() * 0.2;

        m_20256_(lookVec);

        // Placed at the thrower's m_20185_ and m_20189_, with the height raised by m_20192_.
        if (getThrower()!=null) {
            m_6027_(getThrower().m_20185_(), getThrower().m_20186_() + getThrower().m_20192_(),
                    getThrower().m_20189_());

            // One angle, uniform in [-90, 90) degrees, is passed to both m_146926_ and m_146922_.
            double rotationAngle = Math.random() * 180 - 90;
            m_146926_((float) rotationAngle);
            m_146922_((float) rotationAngle);
        }
    }

    @Override
    public @NotNull EntityType<?> m_6095_() {
        return Entity_Init.THROWN_SHURIKEN.get();
    }

    @NotNull
    public ItemStack getItem() {
        // Read from synced data, so every copy of the entity reports the same stack.
        return f_19804_.m_135370_(SHURIKEN);
    }

    /**
     * renderTime is only stored and returned here; setTime must be called before the value means
     * anything.
     */
    public long getTime() {
        return renderTime;
    }

    public void setTime(long time) {
        this.renderTime = time;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (f_19797_ > 1200) this.m_142687_(RemovalReason.DISCARDED);
    }

    @Override
    public void m_8060_(@NotNull BlockHitResult blockHitResult) {

        Direction direction = blockHitResult.m_82434_();
        BlockState block = f_19853_.m_8055_(blockHitResult.m_82425_());

        // When the hit block passes m_60795_, the neighbour on the hit face is used for the sound
        // and particles instead; for example, a face of UP selects the block above.
        if (block.m_60795_()) {
            block = f_19853_.m_8055_(blockHitResult.m_82425_().m_121945_(direction));

        }

        SoundsUtil.playCustomSound(f_19853_, blockHitResult.m_82425_(), block);

        Hit++;
        System.err.println("Hit " + Hit + " " + block);
        System.err.println("Hit IN Block");



        // The super call comes after the sound and before the particles, so the particles use the
        // entity position left by the super call.
        super.m_8060_(blockHitResult);

        // Twenty particles of the hit block are scattered within ±0.6 in x and z and ±0.75 in y
        // around the entity.
        for (int x = 0; x < 20; x++) {
            f_19853_.m_7106_(
                    new  BlockParticleOption(
                            ParticleTypes.f_123794_, block),
                    m_20185_() + (Math.random()) * 1.2d - 0.6d,
                    m_20186_() + (Math.random()) * 1.5d - 0.75d,
                    m_20189_() + (Math.random()) * 1.2d - 0.6d,
                    0d, 0d, 0d);
        }

        f_19861_ = true;
        f_36703_ = true;

        // The entity is discarded at impact only when the stack has f_44955_, the thrower is a
        // Player, and m_142470_ succeeds; that call also repairs an inventory stack.
        if (enchanted_With(Enchantments.f_44955_)
                && getThrower() instanceof Player thrower && m_142470_(thrower))
            this.m_142687_(RemovalReason.DISCARDED);

    }



    public boolean m_20147_() {
        return true;
    }

    protected void m_5790_(@NotNull EntityHitResult entityHitResult) {
        // Returns at once when f_19853_.m_5776_() is true, so damage and effects run only when it
        // is false.
        if (f_19853_.m_5776_()) return;

        Entity target = entityHitResult.m_82443_();

        if (target != null && target instanceof LivingEntity && !target.m_7306_(getThrower())) {

            if (target instanceof LivingEntity livingEntity) {
                handle_Enchantments_and_Damage(livingEntity, shuriken);
            }



        }


    }

    private void handle_Enchantments_and_Damage(LivingEntity target, Item item) {
        // The base stat is multiplied by 1 + 0.4 × the level of f_44988_, then the bane, sharp and
        // sm bonuses for the target's m_6336_ are added. For example, a base of 4 with level 2
        // gives 4 × 1.8 = 7.2 plus those bonuses. MassMiningEffect.double_to_Int converts the
        // total before m_6469_ is called.
        double shurikenDamage =
                ((Shuriken) item).get_Tool_Stat(getItem(), Tool_Stat.ATTACK_DAMAGE);

        assert f_19853_ != null;
        final DamageSource damageSource = f_19853_
                .m_269111_().m_269390_(target, getThrower());

        double power = getItem().getEnchantmentLevel(Enchantments.f_44988_);
        shurikenDamage *= (1 + power*0.4d);

        double baneOfArthropods = getItem().getEnchantmentLevel(Enchantments.f_44979_);
        float bane = Enchantments.f_44979_
                .getDamageBonus((int) baneOfArthropods, target.m_6336_(), getItem());
        double sharpness = getItem().getEnchantmentLevel(Enchantments.f_44977_);
        float sharp = Enchantments.f_44977_
                .getDamageBonus((int) sharpness, target.m_6336_(), getItem());
        double smite = getItem().getEnchantmentLevel(Enchantments.f_44978_);
        float sm = Enchantments.f_44978_
                .getDamageBonus((int) smite, target.m_6336_(), getItem());

        shurikenDamage += bane + sharp + sm;
        target.m_6469_(damageSource, MassMiningEffect.double_to_Int(shurikenDamage));

        // The f_44990_ and f_44981_ checks each call m_20254_ with 4 × their level, one after the
        // other when both are present.
        if (enchanted_With(Enchantments.f_44990_))
            target.m_20254_(4 * getItem().getEnchantmentLevel(Enchantments.f_44990_));

        if (enchanted_With(Enchantments.f_44981_))
            target.m_20254_(4 * getItem().getEnchantmentLevel(Enchantments.f_44981_));

        // The m_7677_ (the thrower attacks the target) and m_7675_ (the target is hurt by the
        // thrower) hooks of every enchantment on the stack run with its level.
        getItem().getAllEnchantments()
                .forEach((enchantment, integer) -> {
                    enchantment.m_7677_((LivingEntity) getThrower(), target, integer);
                    enchantment.m_7675_(target, getThrower(), integer);
                });

        // Material effects are looked up from the thrown stack and applied to the target after all
        // enchantment hooks.
        shuriken.get_Material_Effects(getItem()).attack_Enemy(target);


        int pierce = getItem().getEnchantmentLevel(Enchantments.f_44961_);

        // Discard chance by the level of f_44961_: 0 gives 60%, 1 gives 40%, 2 gives 20%, 3 gives
        // 10%, and 4 or more never discards here.
        double chance = switch (pierce) {
            case 0 -> 0.6d;
            case 1 -> 0.4d;
            case 2 -> 0.2d;
            case 3 -> 0.1d;
            default -> 0d;
        };

        if (Math.random()<chance)
            m_142687_(RemovalReason.DISCARDED);


        // The same recovery check as for a block hit. It can still run when the roll above has
        // already discarded the entity.
        if (enchanted_With(Enchantments.f_44955_)
                && getThrower() instanceof Player thrower && m_142470_(thrower))
            m_142687_(RemovalReason.DISCARDED);
    }

    /**
     * Only the presence of the enchantment key is tested; its level is ignored.
     */
    private boolean enchanted_With(Enchantment enchantment) {
        return getItem().getAllEnchantments()
                .containsKey(enchantment);
    }

    @Override
    public boolean m_6087_() {
        return super.m_6087_();
    }

    /**
     * Walks f_35974_ of the player's m_150109_ in order. The first Shuriken stack that
     * shuriken.isa matches with the thrown stack and that is below its max durability gets
     * damage_Mod_Item(s, -2.0), and the method returns true. Returns false when there is no such
     * stack. pickable, itemCount and shs are only printed.
     */
    public boolean m_142470_(@NotNull Player player) {
        final boolean pickable = true;

        int itemCount = player.m_150109_().f_35974_.size();
        int shs = 0;

        for (ItemStack s : player.m_150109_().f_35974_) {
            if (s.m_41720_() instanceof Shuriken) {
                shs++;

                if (shuriken.isa(getItem(), s) &&
                        shuriken.get_Durability(s) < shuriken.get_Max_Durability(s)) {
                    System.err.println("pickup " + pickable + " " + itemCount + " " + shs);

                    shuriken.damage_Mod_Item(s, -2.0);
                    return true;
                }
            }
        }
        System.err.println("tryPickup " + pickable + " " + itemCount + " " + shs);
        return false;
    }

    protected @NotNull ItemStack m_7941_() {
        // The pickup stack is the stack held in synced data, so it matches what getItem reports.
        return getItem();
    }

    public boolean m_20068_() {
        return true;
    }




    /**
     * Resolves the stored UUID through f_19853_.m_46003_. The result is null when no UUID is
     * stored or that lookup gives null.
     */
    private Entity getThrower() {
        Optional<UUID> optional = f_19804_.m_135370_(THROWER);
        return optional.map((t) -> f_19853_.m_46003_(t)).orElse(null);
    }

}
