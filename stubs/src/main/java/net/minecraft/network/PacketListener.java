// Stand-in for Minecraft 1.19.4: the receiver side of a connection that packets are handled by.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public interface PacketListener {
    /** onDisconnect */
    default void m_7026_(Component reason) {
    }

    /** isAcceptingMessages */
    default boolean m_6198_() {
        return true;
    }
}
