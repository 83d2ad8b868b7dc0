/*
 * Runs mod bootstrap. Static fields run item, generated-content and block registration code when
 * the class loads, so each deferred register already holds its entries when the constructor
 * attaches it to the mod event bus. The constructor then adds lifecycle listeners on the mod bus
 * for setup, the creative tab, renderers, entity attributes and spawns. It also hands this
 * instance and ChunkEventHandler to the Forge bus for commands, server start and chunk events. Two
 * nested classes subscribe themselves through annotations: one logs client setup, the other logs
 * player ticks on a dedicated server.
 */
package com.prirarel.blacksmith_forge.a;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;
import com.prirarel.blacksmith_forge.advanced.InventorySorter;
import com.prirarel.blacksmith_forge.advanced.RainbowIngotCommand;
import com.prirarel.blacksmith_forge.advanced.SpawnStructureCommand;
import com.prirarel.blacksmith_forge.advanced.SpawnVillageCommand;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrames_Data;
import com.prirarel.blacksmith_forge.entities.portal.data.fire.FirePortalListData;
import com.prirarel.blacksmith_forge.entities.spells.technical.SpellCommand;
import com.prirarel.blacksmith_forge.generated.generated.InitGenerated;
import com.prirarel.blacksmith_forge.items.jar.Register_BlockEntities;
import com.prirarel.blacksmith_forge.items.molds.CustomShapelessRecipeSerializer;
import com.prirarel.blacksmith_forge.items.molds.ModCreativeTab;
import com.prirarel.blacksmith_forge.visual.ModItemColor;
import com.prirarel.blacksmith_forge.visual.entity.EntityRenderers_Init;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(BlackSmithForgeMod.MODID)
public class BlackSmithForgeMod {

    public static final String MODID = "blacksmith_forge";

    public static final String SOURCE_DIR = "../src/";
    public static final boolean DEPLOYED = true;
    /**
     * The call runs here, at class load and before the constructor, so its side effects happen
     * before Item_Auto_Register.ITEMS is attached to the bus.
     */
    public static final Object itemRegistration =
        Item_Auto_Register.registerItems();

    public static final Object generatedRegistration = InitGenerated.init();
    /**
     * Creating an instance forces Block_Auto_Register to initialize. That registers its blocks and
     * adds their block items to Item_Auto_Register.ITEMS while that register is still unattached.
     */
    public static final Block_Auto_Register blockAutoRegister = new Block_Auto_Register();
    public static final Logger LOGGER = LogUtils.getLogger();

    private static final DeferredRegister<Biome> BIOMES = DeferredRegister.create(ForgeRegistries.BIOMES, MODID);

    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MODID);

    /**
     * This has a value only after RECIPE_SERIALIZERS is attached in the constructor and the recipe
     * serializer registry event has fired.
     */
    public static final RegistryObject<CustomShapelessRecipeSerializer> CUSTOM_SHAPELESS_SERIALIZER = RECIPE_SERIALIZERS.register("custom_shapeless_crafting", CustomShapelessRecipeSerializer::new);

    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, MODID);

    /**
     * Each DeferredRegister is attached during construction so that its entries are created when
     * the matching registry event fires. The listeners added here run later, in the order their
     * events fire rather than the order they are added.
     */
    public BlackSmithForgeMod(){
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus(); // Acquire the mod event bus
        modEventBus.addListener(this::commonSetup); // Register the commonSetup method for modloading

        Block_Auto_Register.BLOCKS.register(modEventBus); // Register the blocks
        Block_Auto_Register.PARTICLES.register(modEventBus); // Register the particle types
        Entity_Init.BLOCK_ENTITY_TYPES.register(modEventBus); // Register the block entity types

        FEATURES.register(modEventBus); // Register the features

        Item_Auto_Register.ITEMS.register(modEventBus); // Register the items

        BIOMES.register(modEventBus); // Register the biomes

        Register_BlockEntities.REGISTRY.register(modEventBus); // Register the jar block entities
        modEventBus.addListener(Register_BlockEntities::register_Entity_Renderer); // Register the block entity renderers

        // This call picks up only the @SubscribeEvent instance methods, onRegisterCommands and
        // onServerStarting. The private listeners are reached only through addListener.
        MinecraftForge.EVENT_BUS.register(this); // Register this instance's event handlers

        modEventBus.addListener(this::make_Tab); // Register the creative tab

        modEventBus.addListener(this::onClientSetup);// Client setup

        RECIPE_SERIALIZERS.register(modEventBus); // Register the recipe serializers

        Entity_Init.ENTITY_TYPES.register(modEventBus); // Register the entity types
        modEventBus.addListener(EntityRenderers_Init::register_Entity_Renderer); // Register the entity renderers

        modEventBus.addListener(Entity_Init::onEntityAttributeCreationEvent);
        modEventBus.addListener(Entity_Init::registerSpawns);
        // addSpawns sees every RegisterEvent, so it filters down to the entity type registry
        // itself before it reads Entity_Init.END_BLAZE.
        modEventBus.addListener(ChunkEventHandler::addSpawns); // RegisterEvent fires on the mod bus

        // Passing the class instead of an instance subscribes its static @SubscribeEvent methods,
        // such as the chunk load and potential spawn handlers, to the Forge bus.
        MinecraftForge.EVENT_BUS.register(ChunkEventHandler.class);


    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("HELLO FROM COMMON SETUP");
        LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));
        // Common setup runs on both physical sides, so inventory sorting is set up on client and
        // server alike.
        InventorySorter.register();

    }




    private void make_Tab(final CreativeModeTabEvent.Register e){

        // The tab id is blacksmith_forge:my_tab, and the tab instance is built by ModCreativeTab's
        // constructor through the tab factory.
        e.registerCreativeModeTab(ResourceLocation.fromNamespaceAndPath(MODID, "my_tab"), b -> b.withTabFactory(ModCreativeTab::new));


    }

    /**
     * This fires whenever the command dispatcher is built, so all four commands are registered
     * again each time.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        SpawnStructureCommand.register(dispatcher);
        SpawnVillageCommand.register(dispatcher);
        RainbowIngotCommand.register(dispatcher);
        SpellCommand.register(dispatcher);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
        FirePortalListData.onServerStarting(event);// set up the portal fire server data
        PortalFrames_Data.onServerStarting(event);// set up the portal frame server data


    }

    private void onClientSetup(FMLClientSetupEvent event){

        System.err.println("HELLO from CLIENT starting");

        // Queued work runs on the main thread after the parallel setup phase. Touching the
        // Minecraft instance and its item colors is only done inside this block.
        event.enqueueWork(() -> {
            ItemColors itemColors = Minecraft.m_91087_().getItemColors();
            Minecraft.m_91087_().m_91298_();
            // Every registered entry is checked, and only items that are Mod_Item instances,
            // subclasses included, get the BLUE color handler.
            for (var i : Item_Auto_Register.REGISTRY_OBJECT_MAP.values()){//given blue color to all mod items
                if (i.get() instanceof Mod_Item){
                    itemColors.m_92689_(ModItemColor.BLUE, i.get());
                }
            }
        });
    }




    /**
     * This class subscribes itself to the mod bus on the physical client only. Its handler
     * receives the same FMLClientSetupEvent as the instance listener onClientSetup.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());

        }
    }

    /**
     * This class subscribes itself to the Forge bus only on a dedicated server. A player tick
     * event fires in both START and END phases, so the first message prints twice per player per
     * tick, while the name prints only at END and only for server players.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.DEDICATED_SERVER)
    public class PlayerTickEventHandler {
        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            System.out.println("Player tick event");
            if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
                // Now you have a valid ServerPlayer instance
                System.out.println("Player tick event triggered for: " + player.m_7755_().getString());
            }
        }
    }

}
