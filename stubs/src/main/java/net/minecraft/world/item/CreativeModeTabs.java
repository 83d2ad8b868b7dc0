// Stand-in for Minecraft 1.19.4: CreativeModeTabs, the vanilla tabs the mod adds items to (which tab is
// which follows the blocks the mod adds to it).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class CreativeModeTabs {
    /** building blocks (planks, stairs, slabs, fences) */
    public static final CreativeModeTab f_256788_ = tab("Building Blocks");
    /** natural blocks (logs, leaves) */
    public static final CreativeModeTab f_256776_ = tab("Natural Blocks");
    /** redstone blocks (buttons, pressure plates) */
    public static final CreativeModeTab f_257028_ = tab("Redstone Blocks");

    private static CreativeModeTab tab(String title) {
        return CreativeModeTab.builder().m_257941_(Component.m_237113_(title)).m_257652_();
    }
}
