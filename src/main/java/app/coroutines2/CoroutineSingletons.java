/*
 * Three coroutine state marker constants, plus an entries list built once from values().
 */
package app.coroutines2;

import ll.EnumEntries;
import ll.EnumEntriesKt;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntries<CoroutineSingletons> entries = EnumEntriesKt.enumEntries(values());
}
