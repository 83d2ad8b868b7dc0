/*
 * Spawns a spell as a gravity-free projectile built on the vanilla arrow, launched from beside the
 * caster's eyes along their look direction. The cast stack and the spell's particle are stored in
 * synced entity data, so each copy of the entity can emit its particle every tick and read the
 * stack back through getItem. Tick, block-hit and entity-hit events are passed to the Spell
 * instance only when it is present and the level check in spellValid passes. The entity removes
 * itself after maxLife ticks, and many fluid and state queries are overridden to return fixed
 * answers.
 */
package com.prirarel.blacksmith_forge.entities.spells.d;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.entities.spells.a.Spell;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import java.util.function.BiPredicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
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
     * The cast stack, synced like PARTICLE, so every copy of the entity reads its own cast's
     * stack through getItem.
     */
    private static final EntityDataAccessor<ItemStack> ITEM =
            SynchedEntityData.m_135353_(SpellEntity.class, EntityDataSerializers.f_135033_);
    private final Player player;
    private static final EntityDataAccessor<ParticleOptions> PARTICLE =
            SynchedEntityData.m_135353_(SpellEntity.class, EntityDataSerializers.f_135036_);

    /**
     * Static, so one value is shared by every SpellEntity; once any entity fills it, the fallback
     * particle branch in the tick method is skipped for all instances while it stays non-null.
     */
    private static ParticleOptions particle = null;

    private final Spell spell; // the actual instance of the spell

    @NotNull
    private ItemStack item_Stack = Mod_Items.staff.m_7968_();
    private long renderTime;
    private int Hit = 0;

    /**
     * Lifetime limit in ticks; 600 ticks is thirty seconds at the standard rate of twenty ticks
     * per second.
     */
    private static int maxLife = 600;


    public SpellEntity(Level level, @NotNull ItemStack item_stack, Player player, Spell spell) {
        super(level, player);
        this.spell = spell;
        VersionUtil.err("SPEll cast : " + f_19853_.m_5776_() + " " + getMaterials(item_stack));
        f_19804_.m_135381_(PARTICLE, spell.getParticle());
        // The caster must be assigned before init runs, because init reads this.player for the
        // position and the velocity.
        item_Stack = item_stack;

        this.player = player;

        f_19804_.m_135381_(ITEM, item_stack);
        init();


    }


    /**
     * Registers defaults for PARTICLE and ITEM; the constructor's later m_135381_ calls overwrite
     * values that must already be defined here.
     */
    protected void m_8097_() {
        super.m_8097_();

        this.f_19804_.m_135372_(PARTICLE, ParticleTypes.f_123777_);
        this.f_19804_.m_135372_(ITEM, Mod_Items.staff.m_7968_());
    }


    /**
     * Built from the entity type alone, so player and spell stay null: spellValid is always false
     * and init is never called, leaving the entity without a spell callback.
     */
    public SpellEntity(EntityType<SpellEntity> spell_Type, Level level) {

        super(spell_Type, level);
        VersionUtil.err("spell cast WEIRD CONSTR: " + level.m_5776_() + " " + getMaterials(item_Stack));

        this.player = null;
        this.spell = null;

        this.m_20242_(true);


    }

    /**
     * Concatenates the names of every non-null part material for each tool slot and index below
     * slot.num, with no separator; a stack whose item is not Equipment yields an empty string.
     */
    private static String getMaterials(ItemStack stack) {
        String st = "";
        if (stack.m_41720_() instanceof Equipment e) {

            for (Mod_Item.ToolPart_Slot slot : e.getToolParts()) {
                for (int i = 0; i < slot.num; i++) {
                    if (e.get_Part_Material(stack, slot.shape, i) == null) continue;
                    st += e.get_Part_Material(stack, slot.shape, i).getName();
                }
            }
        }
        return st;
    }


    private void init() {

        m_20242_(true); // set no gravity, so the spell doesn't drop
        Vec3 lookVec = this.player.m_20154_().m_82490_(0.13F);
        this.m_20256_(lookVec);
        // sideways offset so the spell comes out beside the player's eyes
        Vec3 nuLook = new Vec3(-lookVec.f_82481_, lookVec.f_82480_, lookVec.f_82479_);
        // Example: looking along +x, lookVec is (0.13, 0, 0) and nuLook is (0, 0, 0.13), so the
        // spawn point is the eye position plus 0.5 along z and 0.1 along x.
        Vec3 pos = this.player.m_146892_().m_82549_(nuLook.m_82541_().m_82490_(0.5)).m_82549_(lookVec.m_82541_().m_82490_(0.1));
        this.m_20219_(pos);
        this.m_19920_(0.2F, lookVec);

    }


    @NotNull
    public EntityType<?> m_6095_() {
        return Entity_Init.SPELL.get();
    }


    @NotNull
    public ItemStack getItem() {
        // Reads the synced ITEM value rather than item_Stack, so it gives the cast stack on every
        // copy of the entity, not only the one that built it.
        return f_19804_.m_135370_(ITEM);
    }


    public void m_8119_() {


        super.m_8119_();
        // Once the tick counter passes maxLife, the entity is discarded and returns early, so
        // neither the spell callback nor a particle runs that tick.
        if (f_19797_ > maxLife) {
            m_142687_(Entity.RemovalReason.DISCARDED);
            return;
        }
        if (spellValid()) spell.onTick(f_19853_, this);
        if (particle == null) particle = f_19804_.m_135370_(PARTICLE);
        if (particle != null) {
            // Emits the synced particle read fresh for this entity, not the shared static value,
            // with zero motion at the entity's position.
            f_19853_.m_7106_(f_19804_.m_135370_(PARTICLE),
                    m_20185_(),
                    m_20186_(),
                    m_20189_(),
                    0, 0, 0);
        } else {
            f_19853_.m_7106_(ParticleTypes.f_123783_,
                    m_20185_(),
                    m_20186_(),
                    m_20189_(),
                    0.0D, 0.0D, 0.0D);
        }


    }

    private boolean spellValid() {
        // Requires a spell and a false result from m_5776_ on the level, so spell callbacks run on
        // only one side.
        return spell != null && !f_19853_.m_5776_();
    }

    public void m_8060_(@NotNull BlockHitResult blockHitResult) {
        if (spellValid()) spell.onBlockHit(f_19853_, this, blockHitResult);

        // Counts block hits for the log line only; the counter affects nothing else.
        Hit++;
        VersionUtil.err("Hit " + Hit + " " + m_20075_());
    }

    public boolean m_20147_() {
        return true;
    }

    protected void m_5790_(@NotNull EntityHitResult entityHitResult) {
        if (spellValid()) spell.onEntityHit(f_19853_, this, entityHitResult);
    }


    public boolean m_6087_() {
        return false;
    }

    public boolean m_142470_(@NotNull Player player) {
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
     * All three isInFluidType overloads answer false whatever they are given.
     */
    public boolean isInFluidType(FluidType fluidTypes) {
        return false;
    }
    public boolean isInFluidType(FluidState fluidTypes) {
        return false;
    }


    public boolean isInFluidType(BiPredicate<FluidType, Double> predicate) {
        return false;
    }


    /**
     * Empty override: nothing is done with the block state or the vector.
     */
    public void m_7601_(@NotNull BlockState blockState, @NotNull Vec3 vec3) {

    }

    public boolean canSwimInFluidType(FluidType type) {
        return true;
    }


    /**
     * Ignores this instance's state and builds a fresh entity from the arguments.
     */
    public SpellEntity make(@NotNull Level level, ItemStack item_stack, Player player, Spell spell) {
        return new SpellEntity(level, item_stack, player, spell);
    }
}
