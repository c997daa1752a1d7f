// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit;

public final class Color {
    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    /** Blends as leather is dyed: average the colours, then scale back up to their average brightest part. */
    public Color mixColors(Color... colors) {
        int r = red, g = green, b = blue, brightest = Math.max(red, Math.max(green, blue));
        for (Color c : colors) {
            r += c.red;
            g += c.green;
            b += c.blue;
            brightest += Math.max(c.red, Math.max(c.green, c.blue));
        }
        int n = colors.length + 1;
        r /= n;
        g /= n;
        b /= n;
        float scale = (float) brightest / n / Math.max(r, Math.max(g, b));
        return new Color((int) (r * scale), (int) (g * scale), (int) (b * scale));
    }

    public Color mixDyes(DyeColor... dyes) {
        Color[] colors = new Color[dyes.length];
        for (int i = 0; i < dyes.length; i++) {
            colors[i] = dyes[i].getColor();
        }
        return mixColors(colors);
    }
}
