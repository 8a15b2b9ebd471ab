// Stand-in for Fabric API: only what CoreLib calls.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;
    public Event(Function<List<T>, T> invokerFactory) { invoker = invokerFactory.apply(listeners); }
    /**
     * Listeners run in registration order only, unlike Fabric's Event, which also takes
     * phase-ordered registration.
     */
    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }
}
