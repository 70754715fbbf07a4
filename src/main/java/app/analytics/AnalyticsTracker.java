/*
 * Logs named events with an optional Bundle to Firebase Analytics. Whether anything is sent
 * depends on a flag copied once from AppConfig when the tracker is built.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import config.AppConfig;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {

    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_SIZE = 8;
    private final Boolean enabled;
    private final FirebaseAnalytics firebase;

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AnalyticsTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The flag is read only here, so a later change to AppConfig.analyticsEnabled does not affect a
        // tracker that already exists.
        enabled = AppConfig.analyticsEnabled;
        FirebaseAnalytics firebaseInstance = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(firebaseInstance, "getInstance(...)");
        this.firebase = firebaseInstance;
    }

    /**
     * Bit 2 of the mask marks the bundle as omitted. For example, trackEvent$default(t, "open", b,
     * 2, null) logs "open" with a null bundle. The Object argument is never read.
     */
    public static void trackEvent$default(AnalyticsTracker analyticsTracker, String eventName, Bundle bundle, int mask, Object marker) {
        if ((mask & 2) != 0) {
            bundle = null;
        }
        analyticsTracker.trackEvent(eventName, bundle);
    }

    public final void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public final void trackEvent(String eventName, Bundle preBundle) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Boolean isEnabled = enabled;
        Intrinsics.checkNotNullExpressionValue(isEnabled, "isEnabled");
        // When the flag is false, the event is dropped and nothing is kept for later.
        if (isEnabled.booleanValue()) {
            firebase.logEvent(eventName, preBundle);
        }
    }
}
