/*
 * Install states for an asset pack, from NOT_INSTALLED through INSTALLED; getEntries returns one
 * list built from values() during class initialization.
 */
package com.calridor.core.data.utils;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

@Keep
public enum Enums$AssetPackInstallStatus {
    NOT_INSTALLED,
    NO_INTERNET,
    DOWNLOADING,
    WAITING_FOR_WIFI,
    TRANSFERRING,
    INSTALLED;

    private static final a_2<Enums$AssetPackInstallStatus> entries = b_2.a(values());

    public static a_2<Enums$AssetPackInstallStatus> getEntries() {
        return entries;
    }
}
