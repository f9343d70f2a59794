// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<String, JavaPlugin> plugins = new HashMap<>();
	final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	// Runs every handler whose parameter takes the event; one that throws is logged and the rest still run.
	public void callEvent(Event event) {
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event))
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					Bukkit.getServer().print("Could not pass event " + event.getClass().getSimpleName() + ": " + e.getCause());
				}
		});
	}
}
