// Stand-in for Minecraft 1.19.4: the vanilla particle types the mod spawns, registered in
// BuiltInRegistries.PARTICLE_TYPE when the class loads (f_123794_ is minecraft:block; the others have
// neutral ids from their field numbers).
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    /** BLOCK: block-textured particles */
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<BlockParticleOption>(false) {
    });
    /**
     * Unlike Minecraft, these types sit under the ids built here, so looking one up in
     * PARTICLE_TYPE by a vanilla particle name finds nothing.
     */
    public static final SimpleParticleType f_123744_ = register("particle_123744", new SimpleParticleType(false));
    public static final SimpleParticleType f_123749_ = register("particle_123749", new SimpleParticleType(false));
    public static final SimpleParticleType f_123755_ = register("particle_123755", new SimpleParticleType(false));
    public static final SimpleParticleType f_123760_ = register("particle_123760", new SimpleParticleType(false));
    public static final SimpleParticleType f_123770_ = register("particle_123770", new SimpleParticleType(false));
    public static final SimpleParticleType f_123774_ = register("particle_123774", new SimpleParticleType(false));
    public static final SimpleParticleType f_123777_ = register("particle_123777", new SimpleParticleType(false));
    public static final SimpleParticleType f_123783_ = register("particle_123783", new SimpleParticleType(false));
    public static final SimpleParticleType f_123789_ = register("particle_123789", new SimpleParticleType(false));
    public static final SimpleParticleType f_123795_ = register("particle_123795", new SimpleParticleType(false));
    public static final SimpleParticleType f_123796_ = register("particle_123796", new SimpleParticleType(false));
    public static final SimpleParticleType f_123810_ = register("particle_123810", new SimpleParticleType(false));
    public static final SimpleParticleType f_175821_ = register("particle_175821", new SimpleParticleType(false));

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", name), type);
    }
}
