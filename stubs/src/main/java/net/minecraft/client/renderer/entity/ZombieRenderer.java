// Stand-in for Minecraft 1.19.4: ZombieRenderer, a humanoid renderer on the zombie layer with the zombie texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends HumanoidMobRenderer<Zombie, HumanoidModel<Zombie>> {
    private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieRenderer(EntityRendererProvider.Context context) {
        // Plain humanoid model; Minecraft builds a zombie model and armor layers.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.ZOMBIE)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        return ZOMBIE_LOCATION;
    }
}
