// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.event;

public interface Listener {
}
