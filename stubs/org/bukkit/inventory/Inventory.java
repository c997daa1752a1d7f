// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.inventory;

/** Slots hold the stacks themselves, so a change to a stack from getItem shows in the inventory. */
public class Inventory {
    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** Puts a copy of each stack into the first empty slot; a stack with no room is dropped. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = new ItemStack(stack.getType(), stack.getAmount(), stack.getDurability());
                    items[i].setItemMeta(stack.getItemMeta());
                    break;
                }
            }
        }
    }
}
