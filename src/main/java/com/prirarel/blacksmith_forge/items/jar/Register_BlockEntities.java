package com.prirarel.blacksmith_forge.items.jar;

import com.prirarel.blacksmith_forge.a.BlackSmithForgeMod;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The jar's block entity type. REGISTRY must be attached to the mod bus before JAR.get() is used.
 */
public final class Register_BlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, BlackSmithForgeMod.MODID);

    /**
     * Built inside the supplier, so the jar block is resolved only when the registry fires.
     */
    public static final RegistryObject<BlockEntityType<JarBlockEntity>> JAR = REGISTRY.register("jar_block",
            () -> BlockEntityType.Builder.m_155273_(JarBlockEntity::new, Block_Auto_Register.JAR.get()).m_58966_(null));

    private Register_BlockEntities() {}

    /**
     * The mod bus listener for the jar's renderer; ClientBlockEntityRenderers does the registering.
     */
    @OnlyIn(Dist.CLIENT)
    public static void register_Entity_Renderer(EntityRenderersEvent.RegisterRenderers event) {
        ClientBlockEntityRenderers.register(event);
    }
}
