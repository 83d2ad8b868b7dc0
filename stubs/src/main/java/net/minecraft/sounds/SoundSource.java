// Stand-in for Minecraft 1.19.4: the sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL, PLAYERS
}
