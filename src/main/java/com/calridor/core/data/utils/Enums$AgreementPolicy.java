/*
 * Names two agreement policies, each paired with an uppercase label that getText returns, for
 * example "COOKIE POLICY" for COOKIE, with entries cached from values().
 */
package com.calridor.core.data.utils;

import androidx.annotation.Keep;

import ll.a_2;
import ll.b_2;

@Keep
public enum Enums$AgreementPolicy {
    PRIVACY("PRIVACY POLICY"),
    COOKIE("COOKIE POLICY");

    private static final a_2<Enums$AgreementPolicy> entries = b_2.a(values());
    private final String text;

    Enums$AgreementPolicy(String str) {
        this.text = str;
    }

    public static a_2<Enums$AgreementPolicy> getEntries() {
        return entries;
    }

    public final String getText() {
        return this.text;
    }
}
