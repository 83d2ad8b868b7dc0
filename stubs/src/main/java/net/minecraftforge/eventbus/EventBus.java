// Stand-in for Forge 45: the event bus. Listeners run in the order they were added. A listener added
// with addListener(Consumer) has no readable event type (lambdas erase it), so the bus tries it and
// takes a ClassCastException raised by the lambda's own cast as "not this listener's event type";
// the answer is cached per listener and event class. Any other exception propagates to the poster.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> registered = ConcurrentHashMap.newKeySet();

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new LambdaListener((Consumer<Event>) consumer));
    }

    @Override
    public void register(Object target) {
        if (!registered.add(target)) {
            return; // Forge ignores a second registration of the same object or class
        }
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        List<Method> found = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics
                        && found.stream().noneMatch(f -> f.getName().equals(m.getName()) && List.of(f.getParameterTypes()).equals(List.of(m.getParameterTypes())))) {
                    found.add(m);
                }
            }
            if (statics) {
                break; // static handlers are looked up on the class itself
            }
        }
        for (Method m : found) {
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires "
                        + params.length + " arguments. Event handler methods must require a single argument of an Event subtype.");
            }
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new TypedListener(params[0], e -> invoke(m, receiver, e)));
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException r) {
                throw r;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            listener.dispatch(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " listeners]";
    }

    private interface Listener {
        void dispatch(Event event);
    }

    private record TypedListener(Class<?> type, Consumer<Event> handler) implements Listener {
        @Override
        public void dispatch(Event event) {
            if (type.isInstance(event)) {
                handler.accept(event);
            }
        }
    }

    private static final class LambdaListener implements Listener {
        private final Consumer<Event> consumer;
        private final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        LambdaListener(Consumer<Event> consumer) {
            this.consumer = consumer;
        }

        @Override
        public void dispatch(Event event) {
            Class<?> type = event.getClass();
            Boolean known = accepts.get(type);
            if (known == Boolean.FALSE) {
                return;
            }
            if (known == Boolean.TRUE) {
                consumer.accept(event);
                return;
            }
            try {
                call(consumer, event);
            } catch (ClassCastException e) {
                if (isOwnCast(e, event)) {
                    accepts.put(type, Boolean.FALSE);
                    return;
                }
                accepts.put(type, Boolean.TRUE);
                throw e;
            }
            accepts.put(type, Boolean.TRUE);
        }

        /** The frame that isOwnCast looks for: the lambda's cast fails directly below it. */
        private static void call(Consumer<Event> consumer, Event event) {
            consumer.accept(event);
        }

        private static boolean isOwnCast(ClassCastException e, Event event) {
            StackTraceElement[] trace = e.getStackTrace();
            int i = 0;
            while (i < trace.length && trace[i].getClassName().contains("$$Lambda")) {
                i++; // lambda frames are normally hidden; skip them if shown
            }
            if (i >= trace.length) {
                return trace.length == 0; // a trace-less (fast-thrown) cast: nothing else can be told
            }
            return trace[i].getClassName().equals(LambdaListener.class.getName()) && trace[i].getMethodName().equals("call")
                    && (e.getMessage() == null || e.getMessage().contains(event.getClass().getName()));
        }
    }
}
