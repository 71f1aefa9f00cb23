// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class Event<T> {
	private final List<T> listeners = new CopyOnWriteArrayList<>();
	private final T invoker;

	private Event(Function<List<T>, T> invokerFactory) { this.invoker = invokerFactory.apply(listeners); }

	public static <T> Event<T> create(Class<? super T> type, Function<List<T>, T> invokerFactory) { return new Event<>(invokerFactory); }

	public void register(T listener) { listeners.add(listener); }

	public T invoker() { return invoker; }
}
