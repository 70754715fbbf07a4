/*
 * Lists four sign-in providers, each holding a lowercase text that getText returns. For example,
 * GOOGLE.getText() yields "google" while name() still gives "GOOGLE".
 */
package com.calridor.core.data.utils;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

@Keep
public enum Enums$AuthProvider {
    CALRIDOR("calridor"),
    APPLE("apple"),
    FACEBOOK("facebook"),
    GOOGLE("google");

    private static final a_2<Enums$AuthProvider> entries = b_2.a(values());
    private final String text;

    Enums$AuthProvider(String str) {
        this.text = str;
    }

    public static a_2<Enums$AuthProvider> getEntries() {
        return entries;
    }

    public final String getText() {
        return this.text;
    }
}
