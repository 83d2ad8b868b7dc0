// Stand-in for Minecraft 1.19.4: the vanilla sound events the mod plays, registered in
// BuiltInRegistries.SOUND_EVENT when the class loads (neutral ids from their field numbers).
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11701_ = register("sound_11701");
    public static final SoundEvent f_11702_ = register("sound_11702");
    public static final SoundEvent f_11703_ = register("sound_11703");
    public static final SoundEvent f_11704_ = register("sound_11704");
    public static final SoundEvent f_11752_ = register("sound_11752");
    public static final SoundEvent f_11860_ = register("sound_11860");
    public static final SoundEvent f_11913_ = register("sound_11913");
    public static final SoundEvent f_11936_ = register("sound_11936");
    public static final SoundEvent f_11937_ = register("sound_11937");
    public static final SoundEvent f_11955_ = register("sound_11955");
    public static final SoundEvent f_11998_ = register("sound_11998");
    public static final SoundEvent f_12286_ = register("sound_12286");
    public static final SoundEvent f_12287_ = register("sound_12287");
    public static final SoundEvent f_12317_ = register("sound_12317");
    public static final SoundEvent f_12332_ = register("sound_12332");

    private static SoundEvent register(String name) {
        // Each id comes from the field number and differs from the sound ids Minecraft registers,
        // so real game sound ids won't match.
        ResourceLocation id = new ResourceLocation("minecraft", name);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.m_262824_(id));
    }
}
