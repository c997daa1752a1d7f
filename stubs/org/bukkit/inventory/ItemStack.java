// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.inventory;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    /** durability is the data value, such as the wool colour. Leather starts undyed, #A06540. */
    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
        meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta(Color.fromRGB(0xA0, 0x65, 0x40)) : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    /** A copy: changes show only once it is set back. */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }
}
