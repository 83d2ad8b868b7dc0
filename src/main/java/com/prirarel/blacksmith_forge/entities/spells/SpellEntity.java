/*
 * A spell projectile built on Arrow that flies with m_20242_(true) set and passes tick, block-hit
 * and entity-hit events to its Spell, only when a spell is present and f_19853_.m_5776_() is
 * false. The casting constructor stores caster, spell and stack, records the stack in a static
 * field, and aims the projectile along the player's look vector. The EntityType constructor has no
 * player or spell, so that entity only spawns particles, and it borrows the last cast stack for
 * getItem. Several boolean overrides return fixed values, and every isInFluidType overload returns
 * false.
 */
package com.prirarel.blacksmith_forge.entities.spells;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.entities.spells.a.Spell;
import com.prirarel.blacksmith_forge.items.Mod_Items;

import java.util.function.BiPredicate;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;

public class SpellEntity extends Arrow {
    /**
     * Shared by all instances: each cast overwrites it and the type constructor reads it, so such
     * an entity takes whichever stack was cast last, not necessarily its own.
     */
    private static ItemStack lastCastStack;
    private final Player player;
    private final Spell spell;
    @NotNull
    private ItemStack item_Stack = Mod_Items.staff.m_7968_();
    private long renderTime;
    /**
     * Counts m_8060_ calls and is used only in the print there.
     */
    private int Hit = 0;

    //Spawn with item
    public SpellEntity(Level level, @NotNull ItemStack item_Stack, Player player, Spell spell) {
        super(level, player);
        this.spell = spell;
        System.err.println("SPEll cast : " + f_19853_.m_5776_() + " " + getMaterials(item_Stack));
        this.item_Stack = item_Stack;
        this.player = player;
        lastCastStack = item_Stack;
        // Must follow the player assignment, since init reads the player's look vector and
        // position.
        init();
    }

    //Spawn weird.
    public SpellEntity(EntityType<SpellEntity> SpellType, Level level) {
        super(SpellType, level);
        System.err.println("spell cast WEIRD CONSTR: " + level.m_5776_() + " " + getMaterials(item_Stack));
        player = null;
        spell = null;
        if (lastCastStack != null) {
            item_Stack = lastCastStack;
        }
        // Repeats the call init makes, as this path never runs init.
        m_20242_(true);
    }

    /**
     * Joins the names of all non-null part materials, slot by slot and index 0 to slot.num - 1,
     * with no separator; stacks whose item is not Equipment add nothing.
     */
    private static String getMaterials(ItemStack stack) {
        String st = "";
        if (stack.m_41720_() instanceof Equipment e) {
            for (Mod_Item.ToolPart_Slot slot : e.getToolParts()) {
                for (int i = 0; i < slot.num; i++) {
                    if (e.get_Part_Material(stack, slot.shape, i) != null)
                        st += e.get_Part_Material(stack, slot.shape, i).getName();
                }
            }
        }
        return st;
    }

    private void init() {
        m_20242_(true);
        Vec3 lookVec = player.m_20154_();
        // The look vector scaled by 0.13 is the starting motion, e.g. a look of (1, 0, 0) gives
        // (0.13, 0, 0).
        lookVec = lookVec.m_82490_(0.13F);
        m_20256_(lookVec);
        m_20219_(player.m_146892_());
        m_19920_(0.2F, lookVec);
    }

    @Override
    @NotNull
    public EntityType<?> m_6095_() {
        return Entity_Init.SPELL.get();
    }

    @NotNull
    public ItemStack getItem() {
        return item_Stack;
    }

    @Override
    public void m_8119_() {
        // Arrow's own tick runs before the spell hook.
        super.m_8119_();
        if (spellValid()) {
            spell.onTick(f_19853_, this);
        }
        // Runs on every tick, on both sides, whether or not a spell is set.
        f_19853_.m_7106_(ParticleTypes.f_123770_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
        f_19853_.m_7106_(ParticleTypes.f_123783_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
    }

    private boolean spellValid() {
        return spell != null && !f_19853_.m_5776_();
    }

    @Override
    public void m_8060_(@NotNull BlockHitResult p_214048_1_) {
        if (spellValid()) {
            spell.onBlockHit(f_19853_, this, p_214048_1_);
        }
        Hit++;
        System.err.println("Hit " + Hit + " " + m_20075_());
    }

    public boolean m_20147_() {
        return true;
    }

    /**
     * Also skips super, so hitting an entity does only what the spell does.
     */
    protected void m_5790_(@NotNull EntityHitResult result) {
        if (spellValid()) {
            spell.onEntityHit(f_19853_, this, result);
        }
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_142470_(@NotNull Player p) {
        return false;
    }

    public boolean m_20068_() {
        return true;
    }

    public boolean m_20069_() {
        return false;
    }

    public boolean m_5842_() {
        return false;
    }

    public boolean m_20077_() {
        return false;
    }

    public boolean m_20070_() {
        return false;
    }

    public boolean m_20072_() {
        return false;
    }

    /**
     * All three overloads answer false whatever fluid is asked about.
     */
    @Override
    public boolean isInFluidType(FluidType type) {
        return false;
    }

    @Override
    public boolean isInFluidType(FluidState fluidState) {
        return false;
    }

    @Override
    public boolean isInFluidType(BiPredicate<FluidType, Double> predicate) {
        return false;
    }

    public void m_7601_(@NotNull BlockState p_37263_, @NotNull Vec3 p_37264_) {
    }

    public boolean canSwimInFluidType(FluidType fluidType) {
        return true;
    }
}
