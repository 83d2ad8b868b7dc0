/*
 * Loads the generated block and item holder classes by constructing them, which runs their static
 * register calls; blocks are loaded before items, and init always returns null.
 */
package com.prirarel.blacksmith_forge.generated.generated;

import com.prirarel.blacksmith_forge.generated.generated.init.GeneratedModBlocks;
import com.prirarel.blacksmith_forge.generated.generated.init.GeneratedModItems;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class InitGenerated {
    public static final String MODID = "blacksmith_forge";
    public static Object init() {
        FMLJavaModLoadingContext.get().getModEventBus();

        new GeneratedModBlocks();
        new GeneratedModItems();

        return null;
    }
}
