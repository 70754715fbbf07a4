/*
 * Lists three background kinds; entries is built once from values() and getEntries returns that
 * same object.
 */
package com.calridor.core.data.domain;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum BackgroundType {
    COLOR,
    GRADIENT,
    IMAGE;

    private static final EnumEntries<BackgroundType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BackgroundType> getEntries() {
        return entries;
    }
}
