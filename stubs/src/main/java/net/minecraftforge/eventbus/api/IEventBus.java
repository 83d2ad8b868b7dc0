// Stand-in for Forge 45: an event bus (see net.minecraftforge.eventbus.EventBus for the implementation).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds a listener; it receives the events that its parameter type accepts. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** An object: its non-static @SubscribeEvent methods; a Class: its static ones. */
    void register(Object target);

    /** Calls every matching listener; true when the event ended up canceled. */
    boolean post(Event event);
}
