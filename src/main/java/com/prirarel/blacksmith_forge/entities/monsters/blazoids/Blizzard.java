/*
 * Blazoid subclass whose shots are BlazoidProjectile of kind 0, aimed 0.4 higher. Every 30 ticks
 * on the server it rolls each cell around itself, with a chance that falls off sharply with
 * distance. It replaces one block type outright and places f_50125_ on open cells that sit above
 * listed ground tags. Spawn finalisation only reaches the parent for natural and chunk-generation
 * spawns.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;

public class Blizzard extends Blazoid {

    public Blizzard(EntityType<? extends Blazoid_Common> entityType, Level world) {
        // Adds 0.4 to the unit direction's vertical part, so a level aim of (1,0,0) becomes
        // (1,0.4,0) and the shot tilts upward.
        super(entityType, world, ParticleTypes.f_123796_, "blizzard_rod", (level, entity, pos, mov, unusedA, unusedB) -> {
            mov = mov.m_82520_(0, 0.4, 0);
            return new BlazoidProjectile(level, pos, mov, entity, 0);
        });
    }

    @NotNull
    public Component m_7755_() {
        return Component.m_130674_("Blizzard");
    }

    public void m_8119_() {
        super.m_8119_();
        // Freezing runs only on the server, when f_19797_ is a multiple of 30.
        if (!this.f_19853_.f_46443_ && (this.f_19797_ % 30) == 0) {
            this.freeze_Blocks();
        }
    }

    /**
     * Scans a 9 by 7 by 9 box around the mob, with x and z from -4 to 4 and y from -3 to 3, and
     * rolls each cell independently.
     */
    private void freeze_Blocks() {
        final BlockPos pos = this.m_20183_();
        final Level world = this.f_19853_;
        for (int x = -4; x < 5; x++) {
            for (int y = -3; y < 4; y++) {
                for (int z = -4; z < 5; z++) {
                    // chance falls off with the cube of the distance
                    double dist = Math.sqrt(x*x + y*y + z*z);
                    // Adding 0.4 keeps the centre from dividing by zero. The centre gets 1/0.064,
                    // above 1, so it always passes. A cell 1 away gets 1/2.744, about 0.36, and
                    // the corner (4,3,4) gets about 1/315, about 0.003.
                    dist += 0.4;
                    dist = 1 / (dist*dist*dist);
                    if (Math.random() > dist) continue;
                    final BlockPos pos2 = pos.m_7918_(x, y, z);
                    BlockState state = world.m_8055_(pos2);
                    // state isn't re-read after this replacement, so the test below still sees the
                    // old block.
                    if (state.m_60713_(Blocks.f_49990_)) {
                        world.m_7731_(pos2, Blocks.f_50126_.m_49966_(), 3);
                    }
                    // Air per m_60795_, a few listed blocks and two tags count as open, but they
                    // only receive f_50125_ when the block directly below is in a listed ground
                    // tag.
                    if ((state.m_60795_()) ||
                            state.m_60713_(Blocks.f_50034_) ||
                            state.m_204336_(BlockTags.f_13041_) ||
                            state.m_204336_(BlockTags.f_13073_) ||
                            state.m_60713_(Blocks.f_50359_) ||
                            state.m_60713_(Blocks.f_50035_) ||
                            state.m_60713_(Blocks.f_50036_) ||
                            state.m_60713_(Blocks.f_50191_) ||
                            state.m_60713_(Blocks.f_50360_)
                    ) {
                        BlockState state2 = world.m_8055_(pos2.m_7495_());
                        // only place on suitable ground below
                        if (
                                state2.m_204336_(Tags.Blocks.STONE) ||
                                        state2.m_204336_(BlockTags.f_144274_) ||
                                        state2.m_204336_(BlockTags.f_13029_) ||
                                        state2.m_204336_(BlockTags.f_13106_) ||
                                        state2.m_204336_(BlockTags.f_13035_) ||
                                        state2.m_204336_(Tags.Blocks.GRAVEL)
                        ) {
                            world.m_7731_(pos2, Blocks.f_50125_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    @Override
    public ResourceLocation getTextureLocation() {
        // Texture from this mod's own namespace, replacing the base class's vanilla one.
        return ResourceLocation.fromNamespaceAndPath("blacksmith_forge","textures/block/blizzard.png");
    }

    public BlockState getFireBlock() {
        return Blocks.f_50084_.m_49966_();
    }

    @Nullable
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType spawnReason, @Nullable SpawnGroupData entityData, @Nullable CompoundTag entityTag) {
        if (spawnReason == MobSpawnType.CHUNK_GENERATION || spawnReason == MobSpawnType.NATURAL) {
            final Biome biome = world.m_204166_(this.m_20183_()).get();
            System.err.println("Blizzard TOBE spawned in "+biome);
            if (!this.isColdBiome(biome)) {
            }
            spawnReason = MobSpawnType.NATURAL;
            return super.m_6518_(world, difficulty, spawnReason, entityData, entityTag);
        } else return entityData;
    }

    public boolean m_6126_() {
        return false;
    }

    private boolean isColdBiome(Biome biome) {
        return biome.m_198904_(this.m_20183_());
    }


}
