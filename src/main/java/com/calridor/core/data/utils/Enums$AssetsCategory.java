/*
 * Five asset categories, each tagged through c_2 with the lowercase form of its name; entries is
 * built once and shared by every getEntries call.
 */
package com.calridor.core.data.utils;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

import ph.c_2;

@Keep
public enum Enums$AssetsCategory {
    @c_2("element") ELEMENT,
    @c_2("animation") ANIMATION,
    @c_2("color") COLOR,
    @c_2("font") FONT,
    @c_2("shadow") SHADOW;

    private static final a_2<Enums$AssetsCategory> entries = b_2.a(values());

    public static a_2<Enums$AssetsCategory> getEntries() {
        return entries;
    }
}
