// Stand-in for Forge 45: the context of the mod being loaded; the loader sets it before it loads and
// constructs the mod class, so get().getModEventBus() gives that mod's bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static volatile FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        FMLJavaModLoadingContext ctx = current;
        if (ctx == null) {
            throw new IllegalStateException("No mod is being loaded: start the game through net.minecraftforge.fml.ModLoader");
        }
        return ctx;
    }

    /** Loader side: makes modId with its bus the current context. */
    public static void activate(String modId, IEventBus modEventBus) {
        current = new FMLJavaModLoadingContext(modId, modEventBus);
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

}
