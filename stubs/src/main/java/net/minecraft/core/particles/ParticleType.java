// Stand-in for Minecraft 1.19.4: a registered kind of particle (drawing is a no-op in the stand-in).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
