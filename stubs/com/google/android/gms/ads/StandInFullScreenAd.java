/* Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README.md). */
package com.google.android.gms.ads;

import android.app.Activity;

import java.util.function.Function;

/** What interstitial and app-open ads share: loading by ad unit id, and a full-screen dialog. */
public abstract class StandInFullScreenAd {
    private final String title;
    private FullScreenContentCallback fullScreenContentCallback;

    protected StandInFullScreenAd(String kind, String adUnitId) {
        title = "Test " + kind + " ad: " + adUnitId;
    }

    protected static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, Function<String, AdT> create) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.loadError(adUnitId);
            if (error == null) {
                callback.onAdLoaded(create.apply(adUnitId));
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        StandInAds.showFullScreen(activity, title, fullScreenContentCallback);
    }
}
