/*
 * Four paywall states in declaration order; getEntries returns the single list built from values()
 * when the class initializes.
 */
package com.calridor.core.data.utils;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

@Keep
public enum Enums$PayWallState {
    LOGGED_OUT,
    LOGGED_IN,
    PREMIUM,
    PLUS;

    private static final a_2<Enums$PayWallState> entries = b_2.a(values());

    public static a_2<Enums$PayWallState> getEntries() {
        return entries;
    }
}
