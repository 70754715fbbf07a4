/*
 * Holds a fixed set of packed colour values as static longs and exposes some of them through
 * getters on one shared instance. Each value is computed once, when the class is initialised, so
 * every getter call returns the same long. The instance carries no state of its own; it exists so
 * callers such as ToolbarKt can reach the getters.
 */
package app.ui2;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colour palette; every value is a packed colour built from an ARGB literal.
 */
public final class ThemePalette {
    /**
     * Sole instance; the private constructor below keeps it the only one.
     */
    public static final ThemePalette instance = new ThemePalette();

    private static final long background = ColorKt.Color(4280098077L);
    private static final long accent = ColorKt.Color(4290188644L);
    private static final long black = ColorKt.Color(4278190080L);
    private static final long olive = ColorKt.Color(4289115904L);
    private static final long darkOlive = ColorKt.Color(4284377088L);
    private static final long darkGray = ColorKt.Color(4280098077L);
    /**
     * presetColor holds the palette's black (Color.Black, which Java cannot name), set at class
     * initialisation.
     */
    private static final long presetColor = ColorKt.Color(4278190080L);
    private static final long charcoal = ColorKt.Color(4281084974L);
    private static final long dimGray = ColorKt.Color(4281545523L);
    private static final long mediumGray = ColorKt.Color(4287269518L);
    private static final long gray = ColorKt.Color(4286611584L);
    private static final long lightGray = ColorKt.Color(4293651435L);
    private static final long white = ColorKt.Color(4294967295L);
    private static final long green = ColorKt.Color(4279359036L);
    private static final long slate = ColorKt.Color(4282078575L);
    private static final long nearBlack = ColorKt.Color(4279966491L);
    private static final long graphite = ColorKt.Color(4281545523L);
    private static final long onyx = ColorKt.Color(4280163870L);
    private static final long orange = ColorKt.Color(4294465792L);
    private static final long red = ColorKt.Color(4294916912L);
    private static final long lightRed = ColorKt.Color(4294947249L);
    private static final long purple = ColorKt.Color(4291430875L);
    private static final long brightWhite = ColorKt.Color(4294967295L);
    private static final long crimson = ColorKt.Color(4292030255L);
    private static final long pink = ColorKt.Color(4294915935L);
    private static final long darkGreen = ColorKt.Color(4278617934L);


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

    /**
     * The remove-object screen's snackbar background.
     */
    public final long getSnackbarBackground() {
        return charcoal;
    }

    /**
     * The settings screen's text, background and secondary text colours.
     */
    public static final long settingsText = white;
    public static final long settingsBackground = darkGray;
    public static final long settingsSecondaryText = lightGray;
}
