// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
