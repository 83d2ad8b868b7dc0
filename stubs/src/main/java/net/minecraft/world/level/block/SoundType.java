// Stand-in for Minecraft 1.19.4: the sounds of a block (sounds are silent here; the event may be null).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /** the sound type of the mod's jar block */
    public static final SoundType f_56742_ = new SoundType(null);
    public static final SoundType STONE = new SoundType(null);

    private final SoundEvent breakSound;

    public SoundType(SoundEvent breakSound) {
        this.breakSound = breakSound;
    }

    /** getBreakSound (may be null) */
    public SoundEvent m_56775_() {
        return breakSound;
    }
}
