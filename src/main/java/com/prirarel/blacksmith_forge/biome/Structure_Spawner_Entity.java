package com.prirarel.blacksmith_forge.biome;

import com.prirarel.blacksmith_forge.a.Entity_Init;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

/**
 * A passive entity used to run a delayed block placement (“spawn structure”Task)
 * after it's fully added to the world.
 *
 * NOTE: This entity exists *temporarily* just to run the Task and then remove itself.
 */
public class Structure_Spawner_Entity extends Zombie
{
    // Task to run when the entity ticks
    private Runnable task;

    // ————— Constructor Variants —————

    // Uses the registered structure spawner entity type
    private Structure_Spawner_Entity(Level level) {
        this(Entity_Init.STRUCT_SPAWN_ENTITY.get(), level);
    }

    // Used by the Minecraft registry system
    public Structure_Spawner_Entity(EntityType<? extends Zombie> type, Level level)
    {
        // Entities built through this constructor have no task, so their tick never runs anything
        // or discards them.
        super(type, level);
    }

    // Used when actually spawning in the world with a given position and task
    public Structure_Spawner_Entity(Level level, BlockPos pos, Runnable task)
    {
        this(level);
        // The task is assigned after this(level) finishes, because a constructor call must come
        // first.
        this.task = task;

        // Set initial position to spawn location
        m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    // ————— Attributes (Set to passive) —————

    public static AttributeSupplier createSpawnerAttributes() {
        return AttributeSupplier.m_22244_()
                .m_22268_(Attributes.f_22276_, 50.0) // Max health
                .m_22268_(Attributes.f_22284_, 3.0)  // Armor
                .m_22268_(Attributes.f_22285_, 2.0)  // Armor toughness
                .m_22268_(Attributes.f_22281_, 5.0)  // Attack damage
                .m_22268_(Attributes.f_22283_, 4.0)  // Attack speed
                .m_22268_(Attributes.f_22282_, 0.0)  // Attack knockback
                .m_22268_(Attributes.f_22277_, 3.0)  // Follow range
                .m_22268_(Attributes.f_22279_, 0.0)  // Movement speed
                .m_22268_(Attributes.f_22278_, 1.0)  // Knockback resistance
                .m_22268_(Attributes.f_22280_, 0.0)  // Flying speed
                .m_22268_(Attributes.f_22286_, 0.0)  // Luck
                .m_22268_(Attributes.f_22287_, 0.0)  // Zombie reinforcements
                .m_22268_(ForgeMod.ENTITY_REACH.get(), 3.0)  // Reach
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 0.0)    // Swim speed
                .m_22268_(ForgeMod.ENTITY_GRAVITY.get(), 0.08) // Gravity
                .m_22265_();
    }

    /**
     * Each call builds a new map from createSpawnerAttributes, so changes made to a returned map
     * are not kept for the next call.
     */
    @Override
    @NotNull
    public AttributeMap m_21204_() {
        return new AttributeMap(createSpawnerAttributes());
    }

    // ————— Logic —————

    /**
     * On each tick, runs the assigned task and discards the entity.
     */
    @Override
    public void m_8119_() {
        // The parent tick runs first, before the one-shot task.
        super.m_8119_();

        // The task runs at most once. It is cleared before discarding, so a later tick finds null
        // and does nothing.
        if (!this.f_19853_.f_46443_ && this.task != null) {
            // If the task throws, the field stays set and the entity is not discarded, so the task
            // is tried again on the next tick.
            task.run();       // Run the deferred block/structure spawn Task
            task = null;      // Clear the Task
            this.m_142687_(Entity.RemovalReason.DISCARDED); // Remove the entity immediately
        }
    }

    // ————— Passive Behaviors (Disable Interaction) —————

    public void m_6043_() {}

    @Override public boolean m_6072_() { return false; }
    @Override public boolean m_5829_() { return false; }
    @Override public boolean m_7337_(@NotNull Entity pPushedEntity) { return false; } // No collision with other entities
    @Override public void m_5997_(double pDx, double pDy, double pDz) {} // Can't be pushed

    @Override
    public boolean m_6673_(@NotNull DamageSource pDamageSource) {
        return true; // Immune to all damage
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        return false;
    }

    @Override
    protected void m_7472_(@NotNull DamageSource pDamageSource, int pLooting, boolean pHitByPlayer) {
        // No drops
    }

    @Override
    public @NotNull InteractionResult m_6071_(@NotNull Player pPlayer, @NotNull InteractionHand pHand) {
        return InteractionResult.PASS; // No interaction
    }

    @Override
    public @NotNull Component m_7755_() {
        return Component.m_237113_("Struct Spawn");
    }

    // ————— Type & Persistence —————

    @Override
    public @NotNull EntityType<?> m_6095_() {
        return Entity_Init.STRUCT_SPAWN_ENTITY.get();
    }

    /**
     * Only the parent's data is written. The task is not saved, so an entity restored from save
     * has a null task and never runs or removes itself.
     */
    @Override
    public void m_7380_(@NotNull CompoundTag pCompound) {
        super.m_7380_(pCompound);
    }

    @Override
    public void m_7378_(@NotNull CompoundTag pCompound) {
        super.m_7378_(pCompound);
    }
}
