/*
 * Lists the photo sources, `LOCAL` and `UNSPLASH`, and exposes them through a static `entries`
 * object built once from `values()`.
 */
package com.calridor.image.picker.utils.resusable;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

@Keep
public enum Enums$PhotoSource {
    LOCAL,
    UNSPLASH;

    private static final a_2 entries = b_2.a(values());

    public static a_2<Enums$PhotoSource> getEntries() {
        return entries;
    }
}
