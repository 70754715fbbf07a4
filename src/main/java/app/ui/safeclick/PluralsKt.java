/*
 * Chooses between a singular word and a plural form by count.
 */
package app.ui.safeclick;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pluralize the word based on the value.
 *
 * Appends "s" to the string if the value is greater than 1, or uses the given plural form instead.
 * @param i Number value to indicate count.
 * @param str Specify specific pluralization. Optional.
 */
public final class PluralsKt {
    /**
     * Only counts above 1 are plural. ("photo", 3, null) gives "photos" and ("person", 2,
     * "people") gives "people", while counts of 1, 0 or below return the word unchanged.
     */
    public static final String pluralize(String $this$pluralize, int i, String str) {
        Intrinsics.checkNotNullParameter($this$pluralize, "<this>");
        return i > 1 ? (str == null ? $this$pluralize + "s" : str) : $this$pluralize;
    }

    /**
     * Bit 2 of ignored clears the plural form, so the "s" suffix is used. i has no default, and
     * mask is not read.
     */
    public static String pluralize$default(String str, int i, String str2, int ignored, Object mask) {
        if ((ignored & 2) != 0) {
            str2 = null;
        }
        return pluralize(str, i, str2);
    }
}
