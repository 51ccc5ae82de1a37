// Stands in for the Bukkit server's plug-in manager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<EventPriority, List<SimpleEntry<Method, Listener>>> handlers = new EnumMap<>(EventPriority.class);

	/**
	 * The plugin is ignored here; Bukkit requires an enabled one.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.computeIfAbsent(handler.priority(), priority -> new ArrayList<>()).add(new SimpleEntry<>(method, listener));
			}
		}
	}

	public void callEvent(Event event) {
		for (List<SimpleEntry<Method, Listener>> list : handlers.values()) {
			for (SimpleEntry<Method, Listener> handler : list) {
				if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
					try {
						handler.getKey().invoke(handler.getValue(), event);
					} catch (ReflectiveOperationException e) {
						// Bukkit logs a failing handler and goes on; here the failure propagates.
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
