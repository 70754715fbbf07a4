/*
 * Enumerates three preset profiles, each carrying a string id, along with a cached entries list
 * and a Companion instance that has no members.
 */
package com.calridor.core.data.domain;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum PresetManager$PresetProfile {
    /**
     * Each id equals its constant's ordinal written as text; for example BASIC_DARK has ordinal 1
     * and id "1". Reordering the constants changes ordinals but not ids.
     */
    BASIC_WHITE("0"),
    BASIC_DARK("1"),
    BASIC_TRANSPARENT("2");

    private static final EnumEntries<PresetManager$PresetProfile> entries = EnumEntriesKt.enumEntries(values());
    public static final PresetProfileCompanion Companion = new PresetProfileCompanion(null);
    private final String id;

    PresetManager$PresetProfile(String id) {
        this.id = id;
    }

    public static EnumEntries<PresetManager$PresetProfile> getEntries() {
        return entries;
    }

    public final String getId() {
        return this.id;
    }

    public static final class PresetProfileCompanion {
        private PresetProfileCompanion() {
        }

        /**
         * The argument is ignored; this constructor only delegates to the private one.
         */
        public PresetProfileCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
