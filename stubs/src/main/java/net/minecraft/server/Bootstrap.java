// Stand-in for Minecraft 1.19.4: loads the game's own content classes once, in registry order,
// so that every vanilla entry is registered before the mod's registry events fire.
package net.minecraft.server;

public class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) {
            return;
        }
        done = true;
        for (String name : new String[] {
                "net.minecraft.sounds.SoundEvents",
                "net.minecraft.core.particles.ParticleTypes",
                "net.minecraft.world.effect.MobEffects",
                "net.minecraft.world.item.enchantment.Enchantments",
                "net.minecraft.world.level.block.Blocks",
                "net.minecraft.world.item.Items",
                "net.minecraft.world.item.crafting.RecipeSerializer",
                "net.minecraft.world.entity.EntityType",
                "net.minecraft.world.level.block.entity.BlockEntityType",
                "net.minecraft.world.level.biome.Biomes"}) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
