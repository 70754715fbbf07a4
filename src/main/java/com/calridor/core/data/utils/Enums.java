/*
 * Holds the app's shared enums as nested types, so that Java and Kotlin both name them Enums.X.
 */
package com.calridor.core.data.utils;

import androidx.annotation.Keep;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.google.gson.annotations.SerializedName;

public final class Enums {
    private Enums() {
    }

    /*
     * Names two agreement policies, each paired with an uppercase label that getText returns, for
     * example "COOKIE POLICY" for COOKIE, with entries cached from values().
     */
    @Keep
    public enum AgreementPolicy {
        PRIVACY("PRIVACY POLICY"),
        COOKIE("COOKIE POLICY");

        private static final EnumEntries<AgreementPolicy> entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        AgreementPolicy(String text) {
            this.text = text;
        }

        public static EnumEntries<AgreementPolicy> getEntries() {
            return entries;
        }

        public final String getText() {
            return this.text;
        }
    }

    /*
     * Two license kinds, each annotated through SerializedName with its lowercase name, plus an entries list
     * built once from values().
     */
    @Keep
    public enum AssetLicenseType {
        @SerializedName("free") FREE,
        @SerializedName("premium") PREMIUM;

        private static final EnumEntries<AssetLicenseType> entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<AssetLicenseType> getEntries() {
            return entries;
        }
    }

    /*
     * Install states for an asset pack, from NOT_INSTALLED through INSTALLED; getEntries returns one
     * list built from values() during class initialization.
     */
    @Keep
    public enum AssetPackInstallStatus {
        NOT_INSTALLED,
        NO_INTERNET,
        DOWNLOADING,
        WAITING_FOR_WIFI,
        TRANSFERRING,
        INSTALLED;

        private static final EnumEntries<AssetPackInstallStatus> entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<AssetPackInstallStatus> getEntries() {
            return entries;
        }
    }

    /*
     * Five asset categories, each tagged through SerializedName with the lowercase form of its name; entries is
     * built once and shared by every getEntries call.
     */
    @Keep
    public enum AssetsCategory {
        @SerializedName("element") ELEMENT,
        @SerializedName("animation") ANIMATION,
        @SerializedName("color") COLOR,
        @SerializedName("font") FONT,
        @SerializedName("shadow") SHADOW;

        private static final EnumEntries<AssetsCategory> entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<AssetsCategory> getEntries() {
            return entries;
        }
    }

    /*
     * Lists four sign-in providers, each holding a lowercase text that getText returns. For example,
     * GOOGLE.getText() yields "google" while name() still gives "GOOGLE".
     */
    @Keep
    public enum AuthProvider {
        CALRIDOR("calridor"),
        APPLE("apple"),
        FACEBOOK("facebook"),
        GOOGLE("google");

        private static final EnumEntries<AuthProvider> entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        AuthProvider(String text) {
            this.text = text;
        }

        public static EnumEntries<AuthProvider> getEntries() {
            return entries;
        }

        public final String getText() {
            return this.text;
        }
    }

    /*
     * Four paywall states in declaration order; getEntries returns the single list built from values()
     * when the class initializes.
     */
    @Keep
    public enum PayWallState {
        LOGGED_OUT,
        LOGGED_IN,
        PREMIUM,
        PLUS;

        private static final EnumEntries<PayWallState> entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<PayWallState> getEntries() {
            return entries;
        }
    }

    /*
     * Four loading states, ERROR through SUCCESS, with one shared entries list created from values()
     * and returned by getEntries.
     */
    @Keep
    public enum Status {
        ERROR,
        LOADING,
        LOADING_MORE,
        SUCCESS;

        private static final EnumEntries<Status> entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Status> getEntries() {
            return entries;
        }
    }
}
