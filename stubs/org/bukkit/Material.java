// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit;

public enum Material {
    WOOL, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, ARROW
}
