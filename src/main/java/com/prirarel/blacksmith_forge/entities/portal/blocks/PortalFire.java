/*
 * A fire-like portal block that sends entities to a position chosen by
 * FirePortalListData.getRandomPosition from the origin, possibly in another dimension. Server-side
 * placement and removal keep FirePortalListData's list of positions current. Contact or a
 * right-click calls randomTeleport, which registers the origin, picks a destination, checks and
 * stamps a per-entity cooldown, then moves the entity one block above the destination's m_252807_
 * point, stops its motion and deals it 0.4 damage. Each animation call also spawns three
 * particles.
 */
package com.prirarel.blacksmith_forge.entities.portal.blocks;

import com.prirarel.blacksmith_forge.entities.portal.data.fire.FirePortalListData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class PortalFire extends Block {

    /**
     * 20 · 3 = 60 ticks.
     */
    private final static long COOLDOWN = 20 * 3;
    /**
     * Keyed by entity UUID and holding the server tick of each entity's last teleport; the map
     * belongs to the block object, so every position using this instance shares it, and
     * refreshCooldowns trims it.
     */
    private final HashMap<UUID, Integer> cooldown_start = new HashMap<>();

    public PortalFire() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50142_).m_60960_((state, level, pos) -> false).m_60966_());
    }

    @Override
    public void m_214162_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull RandomSource pRandom) {
        // Each particle lands at a random point within the block's x and z, with y between pos +
        // 0.5 and pos + 1.5.
        for (int j = 0; j < 3; ++j) {
            double d3 = (double) pPos.m_123341_() + pRandom.m_188500_();
            double d8 = (double) pPos.m_123342_() + pRandom.m_188500_() + 0.5;
            double d13 = (double) pPos.m_123343_() + pRandom.m_188500_();
            pLevel.m_7106_(ParticleTypes.f_123755_, d3, d8, d13, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Example: a last teleport at tick 100 gives false at 160 (60 is not > 60) and true at 161.
     * The containsKey test lets unseen entities through, because the default of 0 alone would fail
     * whenever the tick count is 60 or less.
     */
    private boolean cooldown_Finished(UUID uuid, long tickCount) {
        long lastTeleport = cooldown_start.getOrDefault(uuid, 0);
        return (tickCount - lastTeleport > COOLDOWN) || !cooldown_start.containsKey(uuid);
    }

    @Override
    public boolean m_7898_(@NotNull BlockState pState, @NotNull LevelReader pLevel, @NotNull BlockPos pPos) {
        return true;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        MinecraftServer server;
        // A right-click does not check the cooldown here; randomTeleport checks it.
        if ((server = pPlayer.m_20194_()) != null) {
            if(!pPlayer.m_9236_().m_5776_()) {
                randomTeleport(pPlayer, pPos, server);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.FAIL;
    }

    @Override
    public void m_6810_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pNewState, boolean pIsMoving) {
        // Server only, because the level is cast to ServerLevel.
        if(!pLevel.m_5776_()) {
            FirePortalListData.instance().removeBlockPosition(pPos, (ServerLevel) pLevel);
        }
    }

    @Override
    public void m_6807_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pOldState, boolean pIsMoving) {
        if(!pLevel.m_5776_()) {
            FirePortalListData.instance().addBlockPosition(pPos, (ServerLevel) pLevel);
        }
    }

    @Override
    public void m_7892_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, Entity pEntity) {
        System.out.println("Entity inside Portal Fire " + pEntity.getClass().getSimpleName() + " " + pEntity.m_20159_() + " " + pEntity.m_20160_() + " " + pEntity.m_6072_() + " * " + pEntity.m_9236_().m_5776_());

        MinecraftServer server;
        // Contact teleports only when the server is present, m_20159_ and m_20160_ are false,
        // m_6072_ is true, the code is running on the server and the cooldown has run out.
        if ((server = pEntity.m_20194_()) != null && !pEntity.m_20159_() && !pEntity.m_20160_() &&
                pEntity.m_6072_() && !pEntity.m_9236_().m_5776_() && cooldown_Finished(pEntity.m_20148_(), server.m_129921_())) {
            randomTeleport(pEntity, pPos, server);
        }
    }

    private void refreshCooldowns(long tickCount) {
        // Checks only when there are at least two entries, and looks at no more than 20 keys per
        // call in HashMap order, so stale entries are cleared gradually and a single entry is
        // never purged. The keys are collected first and removed afterwards, so the map is not
        // changed while its key set is being streamed.
        if(cooldown_start.size() > 1) {
            Set<UUID> keysToRemove = cooldown_start.keySet().stream()
                    .limit(20)
                    .filter(uuid -> {
                        long start = cooldown_start.get(uuid);
                        return (tickCount - start) > COOLDOWN;
                    })
                    .collect(Collectors.toSet());

            keysToRemove.forEach(cooldown_start::remove);
        }
    }

    private void randomTeleport(Entity entity, @NotNull BlockPos pPos, MinecraftServer server) {
        if(entity.m_9236_().m_5776_()) {
            return;
        }
        // Registers the origin again and uses the returned record to choose the destination.
        FirePortalListData.PortalPosition origin = FirePortalListData.instance().addBlockPosition(pPos, (ServerLevel) entity.m_9236_());
        System.err.println("Random Teleport " + entity);
        FirePortalListData.PortalPosition teleport = FirePortalListData.instance().getRandomPosition(origin);
        refreshCooldowns(server.m_129921_());
        // This second check also covers right-clicks, which reach this method without the cooldown
        // test that contact applies.
        if(!cooldown_Finished(entity.m_20148_(), server.m_129921_())) {
            System.err.println("Aborting teleport");
            return;
        }
        System.err.println("teleport to Block: " + teleport.dimension + " " + teleport.pos.m_123341_() + " " + teleport.pos.m_123342_() + " " + teleport.pos.m_123343_());
        // The teleport tick is stamped before the move, so later contact with fire at the
        // destination is refused for the next 60 ticks.
        cooldown_start.put(entity.m_20148_(), server.m_129921_());
        Vec3 tp = teleport.pos.m_252807_();
        // The destination's dimension string is parsed into a level key and resolved to a level on
        // the server.
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.m_135820_(teleport.dimension));
        ServerLevel dimension = server.m_129880_(key);
        // Lands one block above the m_252807_ point, passes an empty HashSet, and keeps the
        // entity's own m_146908_ and m_146909_ values.
        entity.m_264318_(dimension, tp.f_82479_, tp.f_82480_+1, tp.f_82481_, new HashSet<>(), entity.m_146908_(), entity.m_146909_());
        entity.m_20334_(0, 0, 0);
        entity.m_6469_(entity.m_269291_().m_269387_(), 0.4f);
    }
}
