// Stand-in for Forge's EventBus (net.minecraftforge.eventbus): a working bus dispatching by event class and priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method must take one Event: " + m);
            Object receiver = statics ? null : target;
            add(new Listener(m.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), e -> invoke(m, receiver, e)));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // With no event class given, the listener gets each posted class until its own parameter
        // cast rejects that class; Forge's bus instead reads the class from the consumer's type
        // argument when the listener is added.
        add(new Listener(null, priority, false, cast(consumer)));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, priority, receiveCanceled, cast(consumer)));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            l.offer(event);
        }
        return event.isCanceled();
    }

    private void add(Listener l) {
        synchronized (listeners) {
            listeners.add(l);
            listeners.sort(Comparator.comparing(x -> x.priority));
        }
    }

    @SuppressWarnings("unchecked")
    private static Consumer<Event> cast(Consumer<? extends Event> consumer) {
        return (Consumer<Event>) consumer;
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new IllegalStateException(cause);
        }
    }

    /**
     * One listener. When the event class is not given (addListener(Consumer)), it is learned per
     * posted class: the consumer's own parameter cast fails before its body runs, and that
     * failure shows with this class on top of the stack, unlike a ClassCastException thrown from
     * inside the body.
     */
    private static final class Listener {

        private final Class<?> type;
        private final EventPriority priority;
        private final boolean receiveCanceled;
        private final Consumer<Event> consumer;
        private final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> consumer) {
            this.type = type;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.consumer = consumer;
        }

        void offer(Event event) {
            if (type != null) {
                if (type.isInstance(event)) consumer.accept(event);
                return;
            }
            Boolean known = accepts.get(event.getClass());
            if (known == Boolean.FALSE) return;
            if (known == Boolean.TRUE) {
                consumer.accept(event);
                return;
            }
            try {
                consumer.accept(event);
                accepts.put(event.getClass(), true);
            } catch (ClassCastException e) {
                if (!isParameterCast(e)) throw e;
                accepts.put(event.getClass(), false);
            }
        }

        /** The cast sits in a lambda's hidden frame (offer on top) or in a class's bridge accept called by offer. */
        private boolean isParameterCast(ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            String self = Listener.class.getName();
            if (st.length > 0 && st[0].getClassName().equals(self)) return true;
            return st.length > 1 && st[0].getClassName().equals(consumer.getClass().getName())
                    && st[0].getMethodName().equals("accept") && st[1].getClassName().equals(self);
        }

    }

}
