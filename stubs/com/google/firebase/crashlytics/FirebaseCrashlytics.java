/*
 * Stand-in for Firebase Crashlytics, which needs a Firebase project's config and Google's servers that
 * can't be had here (see README.md). It holds getInstance and the collection flag, and sends nothing.
 */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean crashlyticsCollectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return crashlyticsCollectionEnabled;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        crashlyticsCollectionEnabled = enabled;
    }
}
