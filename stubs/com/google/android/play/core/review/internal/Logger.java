/*
 * Stand-in for Play In-App Review's internal logger: writes its messages to the Android log under
 * the tag it was made with.
 */
package com.google.android.play.core.review.internal;

import android.util.Log;

public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
