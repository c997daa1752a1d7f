// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit;

/** Each dye's colour on leather. */
public enum DyeColor {
    WHITE(0xFFFFFF), ORANGE(0xD87F33), MAGENTA(0xB24CD8), LIGHT_BLUE(0x6699D8), YELLOW(0xE5E533), LIME(0x7FCC19),
    PINK(0xF27FA5), GRAY(0x4C4C4C), SILVER(0x999999), CYAN(0x4C7F99), PURPLE(0x7F3FB2), BLUE(0x334CB2),
    BROWN(0x664C33), GREEN(0x667F33), RED(0x993333), BLACK(0x191919);

    private final Color color;

    DyeColor(int rgb) {
        color = Color.fromRGB(rgb >> 16, rgb >> 8 & 0xFF, rgb & 0xFF);
    }

    public Color getColor() {
        return color;
    }
}
