/*
 * Carries a book id over a Forge network channel and, on receipt, opens that Patchouli book.
 * encode writes the id and decode reads it back. register must run before any packet is sent so
 * the channel knows this message type.
 */
package com.prirarel.blacksmith_forge.patchculi;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import vazkii.patchouli.api.PatchouliAPI;

public class OpenBookPacket {
    private final ResourceLocation bookId;

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides accept only the exact version string 1, so a peer reporting any other version is
     * refused.
     */
    public static final SimpleChannel PACKET_CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation.m_214293_("blacksmith_forge", "open_book"),
        () -> PROTOCOL_VERSION,
        clientVersion -> PROTOCOL_VERSION.equals(clientVersion),
        serverVersion -> PROTOCOL_VERSION.equals(serverVersion)
    );

    public static void register() {
        // id is local and starts at 0 on each call, so this single message type always gets id 0.
        int id = 0;
        PACKET_CHANNEL.registerMessage(
            id++,
            OpenBookPacket.class,
            OpenBookPacket::encode,
            OpenBookPacket::decode,
            OpenBookPacket::handle
        );
    }

    public OpenBookPacket(ResourceLocation bookId) {
        this.bookId = bookId;
    }

    public static void encode(OpenBookPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130085_(packet.bookId);
    }

    public static OpenBookPacket decode(FriendlyByteBuf buffer) {
        return new OpenBookPacket(buffer.m_130281_());
    }

    public static void handle(OpenBookPacket packet, Supplier<NetworkEvent.Context> context) {
        // The work runs through enqueueWork. An exception while opening the book is logged.
        context.get().enqueueWork(() -> {
            // This runs on the client
            try {
                PatchouliAPI.get().openBookGUI(packet.bookId);
            } catch (Exception e) {
                VersionUtil.err("Error opening book " + packet.bookId + ": " + e.getMessage());
            }
        });
        // The packet is marked handled right away, and the queued work runs later.
        context.get().setPacketHandled(true);
    }
}
