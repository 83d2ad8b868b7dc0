/*
 * Arrow-based projectile cast from a staff. The casting constructor stores the staff stack and the
 * caster, then init aims the entity along the caster's m_20154_ vector and places it at m_146892_.
 * Each tick it emits two particle types and is discarded once f_19797_ passes 1200. A block hit
 * removes it as KILLED, while a hit on a LivingEntity other than the caster deals the stack's
 * ATTACK_DAMAGE stat. The static lastCastStack lets the type constructor, which has no caster,
 * reuse the most recently cast stack.
 */
package com.prirarel.blacksmith_forge.entities;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.a_tools.Staff;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.Mod_Items;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class Spell extends Arrow {



    /**
     * Null for entities built by the type constructor, so in m_5790_ the caster comparison and the
     * damage source both receive null.
     */
    private final Player player;
    // last cast stack, reused by the entity-type constructor
    private static ItemStack lastCastStack;

    @NotNull
    private ItemStack item_Stack = Mod_Items.staff.m_7968_();
    private long renderTime;
    private int Hit = 0;


    public Spell(Level level, @NotNull ItemStack item_Stack, Player player) {
        super(level, player);
        System.err.println(
                "SPEll cast : " + f_19853_.m_5776_()
                + " " + getMaterials(item_Stack)
        );
        this.item_Stack = item_Stack;
        this.player = player;
        // Shared by all Spell instances in every level; each new cast overwrites it.
        lastCastStack = item_Stack;

        init();
    }

    public Spell(EntityType<Spell> spell_Type, Level level) {
        super(Entity_Init.THROWN_SHURIKEN.get(), level);
        System.err.println(
                "spell cast WEIRD CONSTR: " + level.m_5776_()
                + " " + getMaterials(item_Stack)
        );
        // Built from a save or as a client's copy: no caster, and the position and motion come
        // with the entity's data.
        player = null;

        if (lastCastStack!=null) item_Stack = lastCastStack;

        m_20242_(true);
    }

    /**
     * Concatenates getName of every non-null part material, slot by slot and index 0 to num - 1,
     * with no separator. A slot with num 2 and both materials set adds two names. Stacks whose
     * item is not Equipment give an empty string.
     */
    private static String getMaterials(ItemStack stack) {
        String st = "";
        if (stack.m_41720_() instanceof Equipment equipment) {
            for (Mod_Item.ToolPart_Slot slot : equipment.getToolParts()) {
                for (int i = 0; i < slot.num; i++) {
                    if (equipment.get_Part_Material(stack, slot.shape, i) != null) {
                        st += equipment.get_Part_Material(stack, slot.shape, i).getName();
                    }
                }
            }
        }
        return st;
    }


    /**
     * Needs a non-null player, so only the casting constructor calls it. The player's m_20154_
     * vector, scaled by 0.5, is both the velocity and the argument to m_19920_.
     */
    private void init() {
        m_20242_(true);

        Vec3 lookVec = player.m_20154_()
                .m_82490_(0.5);
        m_20256_(lookVec);
        m_20219_(player.m_146892_());

        m_19920_(1.0F, lookVec);


    }

    @Override
    public @NotNull EntityType<?> m_6095_() {
        return Entity_Init.SPELL.get();
    }

    public @NotNull ItemStack getItem() {
        return this.item_Stack;
    }


    @Override
    public void m_8119_() {
        super.m_8119_();

        f_19853_.m_7106_(ParticleTypes.f_123770_, m_20185_(), m_20186_(), m_20189_(),
                0d, 0d, 0d);
        f_19853_.m_7106_(ParticleTypes.f_123783_, m_20185_(), m_20186_(), m_20189_(),
                0d, 0d, 0d);

        // Removal here uses DISCARDED, unlike the KILLED reason used on a block hit.
        if (f_19797_ > 1200) this.m_142687_(RemovalReason.DISCARDED);
    }

    @Override
    public void m_8060_(@NotNull BlockHitResult blockHitResult) {
        // Hit counts block hits on this instance and is only printed.
        Hit++;
        System.err.println("Hit " + Hit + " " + m_20075_());

        super.m_8060_(blockHitResult);

        // f_19861_ is set after the super call, so it holds its value regardless of what the super
        // call did.
        f_19861_ = true;
        this.m_142687_(RemovalReason.KILLED);
    }

    public boolean m_20147_() {
        return true;
    }

    protected void m_5790_(@NotNull EntityHitResult entityHitResult) {

        // super.m_5790_ is not called, so Arrow's own entity-hit handling is skipped and only the
        // damage below applies.
        Entity target = entityHitResult.m_82443_();

        // The caster is never damaged by its own spell.
        if (target != null && target instanceof LivingEntity && !target.m_7306_(player)) {


            // Damage applies only when the stored stack's item is a Staff; otherwise the hit does
            // nothing. The stat is read from the stack at impact time.
            if (item_Stack.m_41720_() instanceof Staff item) {
                float spellDamage =
                        (float) item.get_Tool_Stat(item_Stack, Tool_Stat.ATTACK_DAMAGE);

                DamageSource damageSource =
                        f_19853_.m_269111_().m_269390_(target, player);

                target.m_6469_(damageSource, spellDamage);

            }
        }


    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    public boolean m_142470_(@NotNull Player p) {
        return false;
    }

    public boolean m_20068_() {
        return true;
    }
}
