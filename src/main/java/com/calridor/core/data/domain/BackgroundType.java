/*
 * Lists three background kinds; entries is built once from values() and getEntries returns that
 * same object.
 */
package com.calridor.core.data.domain;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

@Keep
public enum BackgroundType {
    COLOR,
    GRADIENT,
    IMAGE;

    private static final a_2<BackgroundType> entries = b_2.a(values());

    public static a_2<BackgroundType> getEntries() {
        return entries;
    }
}
