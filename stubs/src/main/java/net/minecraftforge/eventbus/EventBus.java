// Stand-in for Forge EventBus (not served here): dispatch by event type, cancellation, @SubscribeEvent and lambda listeners.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /**
     * Listeners run in the order they were added here, whereas Forge sorts them by EventPriority
     * first.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Event>) listener));
    }

    // A Class registers its static @SubscribeEvent methods, any other object its instance methods.
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, receiver, e)));
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            // Once the event is cancelled, no later listener runs here, whereas Forge still calls
            // listeners that were registered to receive cancelled events.
            if (event.isCanceled()) break;
            l.offer(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException x) {
            if (x.getCause() instanceof RuntimeException r) throw r;
            if (x.getCause() instanceof Error r) throw r;
            throw new RuntimeException(x.getCause());
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    // A lambda listener's event type is erased: the first event of each class tells whether the
    // lambda's own cast accepts it (a ClassCastException thrown at the call itself means no).
    private static final class Listener {
        final Class<?> type;
        final Consumer<Event> call;
        final Map<Class<?>, Boolean> accepts = new HashMap<>();

        Listener(Class<?> type, Consumer<Event> call) { this.type = type; this.call = call; }

        void offer(Event e) {
            if (type != null) {
                if (type.isInstance(e)) call.accept(e);
                return;
            }
            Boolean known = accepts.get(e.getClass());
            if (known == Boolean.FALSE) return;
            try {
                call.accept(e);
                if (known == null) accepts.put(e.getClass(), true);
            } catch (ClassCastException x) {
                StackTraceElement top = x.getStackTrace().length > 0 ? x.getStackTrace()[0] : null;
                boolean atCall = top != null && (top.getClassName().equals(Listener.class.getName()) || top.getClassName().contains("$$Lambda"));
                if (known != null || !atCall) throw x;
                accepts.put(e.getClass(), false);
            }
        }
    }
}
