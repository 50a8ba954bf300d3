// Plain stand-in for Forge 1.20.1 (the event bus): written from the mod's call sites.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** type == null: a lambda whose parameter type is learnt from the first post of each event class. */
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type,
                            Consumer<Event> call, Map<Class<?>, Boolean> accepts) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
                if (ann == null) continue;
                if (Modifier.isStatic(m.getModifiers()) != isClass) {
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must be "
                            + (isClass ? "static (registered by class)" : "an instance method (registered by object)"));
                }
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
                }
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                add(new Listener(ann.priority(), ann.receiveCanceled(), m.getParameterTypes()[0],
                        e -> invoke(m, receiver, e), null));
            }
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        add(new Listener(priority, false, null, (Consumer<Event>) consumer, new ConcurrentHashMap<>()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        add(new Listener(priority, receiveCanceled, type, (Consumer<Event>) consumer, null));
    }

    private void add(Listener l) {
        // Kept sorted by priority; equal priorities keep registration order.
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) i++;
        listeners.add(i, l);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) {
                if (l.type.isInstance(event)) l.call.accept(event);
            } else {
                // Forge reads a plain lambda's event type from its generic signature when the
                // listener is added, and throws there if it cannot. This stub instead calls the
                // lambda on the first post of each event class. A ClassCastException thrown by the
                // lambda's own argument cast is taken as not accepting that class. The answer is
                // kept per class.
                Boolean accepts = l.accepts.get(event.getClass());
                if (accepts == null) {
                    l.accepts.put(event.getClass(), callUntyped(l.call, event));
                } else if (accepts) {
                    l.call.accept(event);
                }
            }
        }
        return event.isCanceled();
    }

    /** Calls a lambda of unknown parameter type; false when its argument cast refused this event. */
    private static boolean callUntyped(Consumer<Event> call, Event event) {
        try {
            call.accept(event);
            return true;
        } catch (ClassCastException ex) {
            StackTraceElement[] st = ex.getStackTrace();
            int top = st.length > 0 && st[0].getClassName().contains("$$Lambda") ? 1 : 0;
            if (st.length > top && st[top].getClassName().equals(EventBus.class.getName())
                    && st[top].getMethodName().equals("callUntyped")) {
                return false;
            }
            throw ex;
        }
    }
}
