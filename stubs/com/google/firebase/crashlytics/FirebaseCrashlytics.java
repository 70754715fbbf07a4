/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: sends nothing; log messages
 * are kept in a list (getLogs) so they can be looked at.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        logs.add(message);
    }

    public List<String> getLogs() {
        return new ArrayList<>(logs);
    }
}
