/*
 * Two license kinds, each annotated through c_2 with its lowercase name, plus an entries list
 * built once from values().
 */
package com.calridor.core.data.utils;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

import ph.c_2;

@Keep
public enum Enums$AssetLicenseType {
    @c_2("free") FREE,
    @c_2("premium") PREMIUM;

    private static final a_2<Enums$AssetLicenseType> entries = b_2.a(values());

    public static a_2<Enums$AssetLicenseType> getEntries() {
        return entries;
    }
}
