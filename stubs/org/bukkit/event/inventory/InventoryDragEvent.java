// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryDragEvent {
    private final Inventory inventory;
    private boolean cancelled;

    /** inventory is the window's top inventory, wherever the drag went. */
    public InventoryDragEvent(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
