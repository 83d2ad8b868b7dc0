/*
 * Plays a sound at a position in a level under the BLOCKS source. The sound is either a My_Sounds
 * preset with its own volume and pitch, or the sound event from a block state's sound type at
 * volume and pitch 1. The Vec3 overload converts the position to a BlockPos and forwards it to the
 * preset overload.
 */
package com.prirarel.blacksmith_forge.visual;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class SoundsUtil {
    public static void playCustomSound(Level world, Vec3 pos, My_Sounds sound) {
        playCustomSound(world,
            BlockPos.m_274446_(pos),
            sound);
    }

    public static void playCustomSound(Level world, BlockPos pos, My_Sounds sound) {
        SoundEvent soundEvent = sound.soundEvent;
        float volume = sound.volume;
        float pitch = sound.pitch;
        // A preset without an event plays nothing; no exception is thrown.
        if (soundEvent != null) {
            SoundSource source = SoundSource.BLOCKS;

            world.m_5594_(null, pos, soundEvent, source, volume, pitch);
        }
    }

    public static void playCustomSound(Level world, BlockPos pos, BlockState block) {
        var soundType = block.m_60827_();
        // Read from the block state's sound type, so the sound matches the block passed in.
        SoundEvent soundEvent = soundType.m_56775_();
        if (soundEvent != null) {
            SoundSource source = SoundSource.BLOCKS;
            world.m_5594_(null, pos, soundEvent, source, 1.0f, 1.0f);
        }
    }

    public enum My_Sounds {
        /**
         * Each constant lists the event, then the volume, then the pitch. For example, OPEN_JAR
         * plays at volume 4 and pitch 0, and SHURIKEN_THROW plays at volume 5 and pitch 0.7.
         */
        PORTAL_IDLE(SoundEvents.f_12286_, 0.7f, 0.5f), PORTAL_ACTIVATE(SoundEvents.f_11860_, 2, 0.5f),
        PORTAL_TRAVEL(SoundEvents.f_12287_, 1, 1), ROTATE_PORTAL(SoundEvents.f_11998_, 3, 0.5f),
        SHURIKEN_THROW(SoundEvents.f_12317_, 5, 0.7f), OPEN_JAR(SoundEvents.f_11752_, 4, 0);

        final SoundEvent soundEvent;
        final float volume;
        private final float pitch;

        My_Sounds(SoundEvent soundEvent, float volume, float pitch) {
            this.soundEvent = soundEvent;
            this.volume = volume;
            this.pitch = pitch;
        }
    }
}
