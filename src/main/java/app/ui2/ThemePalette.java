/*
 * Holds a fixed set of packed colour values as static longs and exposes some of them through
 * getters on one shared instance. Each value is computed once, when the class is initialised, so
 * every getter call returns the same long. The instance carries no state of its own; it exists so
 * callers such as ToolbarKt can reach the getters.
 */
package app.ui2;

import b1.d0_2;
import b1.f0_2;

/**
 * Colour palette; every value is a packed colour built from an ARGB literal.
 */
public final class ThemePalette {
    /**
     * Sole instance; the private constructor below keeps it the only one.
     */
    public static final ThemePalette instance = new ThemePalette();

    private static final long background = f0_2.c(4280098077L);
    private static final long accent = f0_2.c(4290188644L);
    private static final long black = f0_2.c(4278190080L);
    private static final long olive = f0_2.c(4289115904L);
    private static final long darkOlive = f0_2.c(4284377088L);
    private static final long darkGray = f0_2.c(4280098077L);
    /**
     * presetColor is the one value not built from a literal; it holds whatever d0_2.b.a() returns
     * at class initialisation.
     */
    private static final long presetColor = d0_2.b.a();
    private static final long charcoal = f0_2.c(4281084974L);
    private static final long dimGray = f0_2.c(4281545523L);
    private static final long mediumGray = f0_2.c(4287269518L);
    private static final long gray = f0_2.c(4286611584L);
    private static final long lightGray = f0_2.c(4293651435L);
    private static final long white = f0_2.c(4294967295L);
    private static final long green = f0_2.c(4279359036L);
    private static final long slate = f0_2.c(4282078575L);
    private static final long nearBlack = f0_2.c(4279966491L);
    private static final long graphite = f0_2.c(4281545523L);
    private static final long onyx = f0_2.c(4280163870L);
    private static final long orange = f0_2.c(4294465792L);
    private static final long red = f0_2.c(4294916912L);
    private static final long lightRed = f0_2.c(4294947249L);
    private static final long purple = f0_2.c(4291430875L);
    private static final long brightWhite = f0_2.c(4294967295L);
    private static final long crimson = f0_2.c(4292030255L);
    private static final long pink = f0_2.c(4294915935L);
    private static final long darkGreen = f0_2.c(4278617934L);


    /**
     * Private because all data is static; a second instance would add nothing.
     */
    private ThemePalette() {
    }

    /**
     * Each getter returns the stored long with no per-call work, so callers may read these freely
     * while composing.
     */
    public final long getAccent() {
        return accent;
    }

    public final long getBlack() {
        return black;
    }

    public final long getNearBlack() {
        return nearBlack;
    }

    public final long getCharcoal() {
        return charcoal;
    }

    public final long getDimGray() {
        return dimGray;
    }

    public final long getGray() {
        return gray;
    }

    public final long getWhite() {
        return white;
    }

    public final long getPresetColor() {
        return presetColor;
    }

    public final long getBackground() {
        return background;
    }

    public final long getCrimson() {
        return crimson;
    }

    public final long getBrightWhite() {
        return brightWhite;
    }
}
