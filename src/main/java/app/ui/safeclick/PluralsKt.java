/*
 * Chooses between a singular word and a plural form by count.
 */
package app.ui.safeclick;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pluralize the word based on the value.
 *
 * Appends "s" to the string if the value is greater than 1, or uses the given plural form instead.
 * @param count Number value to indicate count.
 * @param plural Specify specific pluralization. Optional.
 */
public final class PluralsKt {
    /**
     * Only counts above 1 are plural. ("photo", 3, null) gives "photos" and ("person", 2,
     * "people") gives "people", while counts of 1, 0 or below return the word unchanged.
     */
    public static final String pluralize(String word, int count, String plural) {
        Intrinsics.checkNotNullParameter(word, "<this>");
        return count > 1 ? (plural == null ? word + "s" : plural) : word;
    }

    /**
     * Bit 2 of defaultsMask clears the plural form, so the "s" suffix is used. count has no default, and
     * marker is not read.
     */
    public static String pluralize$default(String word, int count, String plural, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            plural = null;
        }
        return pluralize(word, count, plural);
    }
}
