// Stand-in for Minecraft 1.19.4: what a particle spawn carries (its type, plus data for some types).
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();
}
