/*
 * Blazoid subclass whose shots are BlazoidProjectile of kind 1 at double speed, and which can send
 * entities on a delayed random teleport. teleportEventually gives living targets an effect for 160
 * ticks at amplifier 4 and queues the entity in TeleportScheduler. That scheduler's tick handler
 * counts each task down once per server tick. After 80 ticks it calls randomTeleport, if m_6084_
 * still holds, and that method searches for a nearby open spot above support.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

public class End_Blaze extends Blazoid{


    public End_Blaze(EntityType<? extends Blazoid_Common> entityType, Level world) {
        super(entityType, world, ParticleTypes.f_123760_, "nihilum_rod", (level, entity, pos, mov, unusedA, unusedB) -> {
            // Doubles the unit direction, so (0,0,1) becomes (0,0,2).
            mov = mov.m_82490_(2);
            return new BlazoidProjectile(level, pos, mov, entity, 1);
        });
    }

    /**
     * Non-living entities skip the effect but are still queued for the teleport.
     */
    public static void teleportEventually(Entity target) {
        if (target instanceof LivingEntity){
            ((LivingEntity)target).m_7292_(
                    new MobEffectInstance(MobEffects.f_19604_, 160, 4)
            );
        }
        TeleportScheduler.schedule(target, 80);
    }

    private static void randomTeleport(Entity target) {
        if (!target.m_6072_()) return;
        Level level = target.f_19853_;

        boolean valid = false;
        Vec3 pos = target.m_20182_(); // initial value
        int i = 0;
        // Up to ten candidates, each offset from the target's current position by -15 to under 15
        // blocks on x and z.
        while (i<10 && !valid){
            pos = target.m_20182_();
            pos = pos.m_82520_(
                    Math.random()*30 - 15,
                    0,
                    Math.random()*30 - 15
            );

            // First rises at most 10 blocks until the cell is air, then sinks at most 10 while the
            // cell two below is also air.
            int j = 0;
            while (j<10 && !(level.m_8055_(BlockPos.m_274446_(pos)).m_60795_())) {
                pos = pos.m_82520_(0, 1, 0);
                j++;
            }
            j = 0;
            while (j<10 && (level.m_8055_(BlockPos.m_274446_(pos.m_82520_(0, -2, 0))).m_60795_())) {
                pos = pos.m_82520_(0, -1, 0);
                j++;
            }

            // A spot counts only if pos is air and the cell two below is not. After ten failed
            // candidates the method returns without moving the target.
            valid = level.m_8055_(BlockPos.m_274446_(pos)).m_60795_() &&
                    !level.m_8055_(BlockPos.m_274446_(pos.m_82520_(0, -2, 0))).m_60795_();
            i++;
        }

        if (!valid) return;
        target.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // Sends 30 particles within 2 blocks of the destination on each axis to the clients.
        for (int particle = 0; particle < 30; particle++) {
            Vec3 pos2 = pos.m_82520_(
                    Math.random()*4 -2,
                    Math.random()*4 -2,
                    Math.random()*4 -2
            );
            if (level instanceof ServerLevel serverLevel)
                serverLevel.m_8767_(ParticleTypes.f_123789_, pos2.f_82479_, pos2.f_82480_, pos2.f_82481_, 1, 0, 0.0D, 0.0D, 0.0D);
        }
    }

    @NotNull
    public Component m_5677_() {
        return Component.m_130674_("End Blaze");
    }

    /**
     * True if m_213877_ holds; or if m_20147_ holds and the source has neither tag f_268738_ nor
     * m_19390_; or for tag f_268745_ while m_5825_ holds; or for any source tagged f_268549_.
     */
    public boolean m_6673_(@NotNull DamageSource ds) {
        return this.m_213877_() ||
                (this.m_20147_() &&
                        !ds.m_269533_(DamageTypeTags.f_268738_) &&
                        !ds.m_19390_()) ||

                (ds.m_269533_(DamageTypeTags.f_268745_) && this.m_5825_()) ||
                ds.m_269533_(DamageTypeTags.f_268549_);
    }

    public boolean m_6126_() {
        return true;
    }


    public ResourceLocation getTextureLocation() {
        return ResourceLocation.fromNamespaceAndPath("blacksmith_forge","textures/block/end_blaze.png");
    }

    public BlockState getFireBlock() {
        return Block_Auto_Register.PORTAL_FIRE.get().m_49966_();
    }

    @Mod.EventBusSubscriber
    public static class TeleportScheduler {
        /**
         * One static queue shared by all instances: schedule appends to it and onServerTick drains
         * it, with Iterator.remove dropping tasks during the loop.
         */
        private static final List<TeleportTask> tasks = new LinkedList<>();

        public static void schedule(Entity entity, int delayTicks) {
            tasks.add(new TeleportTask(entity, delayTicks));
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            // Counting only in the END phase gives one decrement per server tick, so a delay of 80
            // fires on the 80th tick and a delay of 0 fires on the next one.
            if (event.phase != TickEvent.Phase.END) return;

            for (Iterator<TeleportTask> iterator = tasks.iterator(); iterator.hasNext(); ) {
                TeleportTask task = iterator.next();
                task.ticks--;

                if (task.ticks <= 0) {
                    // Entities for which m_6084_ fails are not teleported, but the task is removed
                    // either way, so each task runs at most once.
                    if (task.entity.m_6084_()) {
                        End_Blaze.randomTeleport(task.entity);
                    }
                    iterator.remove();
                }
            }
        }

        /**
         * Pairs an entity with its remaining tick count, which onServerTick decrements in place.
         */
        private static class TeleportTask {
            final Entity entity;
            int ticks;

            TeleportTask(Entity entity, int ticks) {
                this.entity = entity;
                this.ticks = ticks;
            }
        }
    }
}
