/*
 * Gives Forge client item extensions for three kinds of item, each static method handing one
 * extension to the supplied consumer. Two are anonymous classes that send item rendering to a
 * shared JarRenderer or SaplingRenderer, and the third is a new ClientExtension. The class loads
 * only on the physical client.
 */
package com.prirarel.blacksmith_forge.visual;

import com.prirarel.blacksmith_forge.visual.armor.ClientExtension;
import com.prirarel.blacksmith_forge.visual.entity.SaplingRenderer;
import com.prirarel.blacksmith_forge.visual.item.JarRenderer;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

@OnlyIn(Dist.CLIENT)
public final class ClientItemExtensions
{
    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private ClientItemExtensions()
    {
    }

    public static void initializeWardedJar(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Nullable
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Calls JarRenderer.instance() each time a renderer is requested, not once at
                // registration.
                return JarRenderer.instance();
            }
        });
    }

    public static void initializeBloodTreeSapling(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Nullable
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The static field is read when rendering asks for the renderer, so its value at
                // that moment is what is returned.
                return SaplingRenderer.instance;
            }
        });
    }

    public static void initializeArmor(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new ClientExtension());
    }
}
