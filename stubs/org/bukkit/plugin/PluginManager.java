// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                listeners.add(listener);
                handlers.add(method);
            }
        }
    }

    /** Hands the event to each registered handler whose parameter type it is. */
    public void callEvent(Object event) {
        for (int i = 0; i < handlers.size(); i++) {
            if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
                try {
                    handlers.get(i).invoke(listeners.get(i), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
