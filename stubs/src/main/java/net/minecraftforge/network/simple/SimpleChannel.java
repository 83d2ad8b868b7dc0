// Stand-in for Forge 45: a packet channel. Messages are delivered in-process: encoded into a
// FriendlyByteBuf, decoded back and handed to the registered handler with a NetworkEvent.Context.
package net.minecraftforge.network.simple;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;

/**
 * Unlike Forge's SimpleChannel, which sends packets over a network connection, this stub delivers
 * each message in-process on the caller's thread: it encodes the message into a fresh buffer,
 * decodes it straight back and calls the registered handler directly.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new ConcurrentHashMap<>();
    private final Map<Integer, Message<?>> byIndex = new ConcurrentHashMap<>();

    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
            Optional<NetworkDirection> networkDirection) {
        Message<MSG> m = new Message<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        if (byIndex.putIfAbsent(index, m) != null) {
            throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
        }
        byType.put(messageType, m);
    }

    /** Sends to the server: the handler sees the local player (NetworkRegistry.getLocalSender()) as sender. */
    public <MSG> void sendToServer(MSG message) {
        // No connection is used here: the handler's sender is whatever the launcher-set supplier
        // in NetworkRegistry returns, which is null until setLocalSender is called.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, NetworkRegistry.getLocalSender());
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayer sender) {
        Message<MSG> m = (Message<MSG>) byType.get(message.getClass());
        if (m == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        if (m.direction().isPresent() && m.direction().get() != direction) {
            throw new IllegalStateException("Message " + m.type().getName() + " cannot be sent " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder().accept(message, buf);
        MSG received = m.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        m.handler().accept(received, () -> context);
    }
}
