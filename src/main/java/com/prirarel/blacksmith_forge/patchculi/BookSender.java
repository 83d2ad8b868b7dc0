/*
 * Declares a Forge network channel whose client and server accept a peer only when its protocol
 * version string matches this one.
 */
package com.prirarel.blacksmith_forge.patchculi;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class BookSender {
    
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The version supplier and both acceptance checks read the same constant, so changing it makes
     * peers with the old value incompatible.
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.m_214293_("blacksmith_forge", "sort_inv_packet"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);
}
