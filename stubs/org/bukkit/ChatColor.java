// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit;

public enum ChatColor {
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
