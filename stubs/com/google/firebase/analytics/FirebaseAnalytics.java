/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics: sends nothing; logged events are
 * kept in a list (getLoggedEvents) so they can be looked at.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }

    public List<Pair<String, Bundle>> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
