/*
 * Holds the photo picker's enums as nested types, named Enums.X from Java and Kotlin.
 */
package com.calridor.image.picker.utils.resusable;

import androidx.annotation.Keep;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class Enums {
    private Enums() {
    }

    /*
     * Lists the photo sources, `LOCAL` and `UNSPLASH`, and exposes them through a static `entries`
     * object built once from `values()`.
     */
    @Keep
    public enum PhotoSource {
        LOCAL,
        UNSPLASH;

        private static final EnumEntries<PhotoSource> entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<PhotoSource> getEntries() {
            return entries;
        }
    }
}
