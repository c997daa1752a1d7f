// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    public final String name;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();
    /** The inventory open in the player's window, or null. */
    public Inventory open;
    private final Inventory inventory = new Inventory(36, "Inventory");

    public Player(String name) {
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public boolean isOp() {
        return op;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
