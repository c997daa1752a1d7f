// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return server.createInventory(owner, size, title);
    }
}
