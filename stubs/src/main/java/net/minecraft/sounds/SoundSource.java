// Stand-in for Minecraft 1.19.4: the sound categories.
package net.minecraft.sounds;

import java.util.Locale;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;

    /** getName */
    public String m_12676_() {
        return this == RECORDS ? "record" : name().toLowerCase(Locale.ROOT);
    }
}
