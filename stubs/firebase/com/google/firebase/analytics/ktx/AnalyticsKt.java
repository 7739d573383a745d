/*
 * Stand-in for firebase-analytics-ktx's extension Firebase.analytics, reached from Java as
 * AnalyticsKt.getAnalytics(Firebase.INSTANCE): the one FirebaseAnalytics of the process.
 */
package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

public final class AnalyticsKt {
    private static FirebaseAnalytics analytics;

    private AnalyticsKt() {
    }

    public static synchronized FirebaseAnalytics getAnalytics(Firebase firebase) {
        if (analytics == null) {
            analytics = new FirebaseAnalytics();
        }
        return analytics;
    }
}
