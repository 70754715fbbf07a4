/*
 * Four loading states, ERROR through SUCCESS, with one shared entries list created from values()
 * and returned by getEntries.
 */
package com.calridor.core.data.utils;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

@Keep
public enum Enums$Status {
    ERROR,
    LOADING,
    LOADING_MORE,
    SUCCESS;

    private static final a_2<Enums$Status> entries = b_2.a(values());

    public static a_2<Enums$Status> getEntries() {
        return entries;
    }
}
