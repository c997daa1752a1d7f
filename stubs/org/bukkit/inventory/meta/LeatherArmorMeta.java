// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    public LeatherArmorMeta(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
