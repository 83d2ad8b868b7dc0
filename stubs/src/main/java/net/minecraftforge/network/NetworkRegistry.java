// Stand-in for Forge 45: creates the mod's network channels (kept by name) and knows which server
// player packets to the server come from (set by the launcher, since client and server share a process).
package net.minecraftforge.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new ConcurrentHashMap<>();
    private static volatile Supplier<ServerPlayer> localSender = () -> null;

    /** A channel named name; both sides run the same code here, so the version check always passes. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + " rejects its own protocol version " + version);
        }
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.put(name, channel); // a second channel of the same name replaces the first here
        return channel;
    }

    /** Launcher side: who sends packets to the server (the local player). */
    public static void setLocalSender(Supplier<ServerPlayer> sender) {
        localSender = sender;
    }

    public static ServerPlayer getLocalSender() {
        return localSender.get();
    }
}
