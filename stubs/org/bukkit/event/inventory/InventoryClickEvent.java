// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory clickedInventory;
    private final int slot;
    private boolean cancelled;

    /** clickedInventory is null for a click outside the window. */
    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /** The clicked slot's item; null for an empty slot. */
    public ItemStack getCurrentItem() {
        return clickedInventory == null ? null : clickedInventory.getItem(slot);
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
