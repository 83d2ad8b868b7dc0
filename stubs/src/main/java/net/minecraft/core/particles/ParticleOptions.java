// Stand-in for Minecraft 1.19.4: what a particle spawn carries (nothing is read: drawing is a no-op).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
