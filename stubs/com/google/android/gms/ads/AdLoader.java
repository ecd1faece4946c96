/* Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README.md). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads: n of them for a well-formed ad unit id, else one failure. */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /**
     * Ignores adRequest. A well-formed id gives exactly numberOfAds callbacks with no cap, and
     * zero or less gives none.
     */
    public void loadAds(AdRequest adRequest, int numberOfAds) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.loadError(adUnitId);
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            for (int number = 1; number <= numberOfAds; number++) {
                nativeAdListener.onNativeAdLoaded(new NativeAd(adUnitId, number));
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped here, unlike the SDK, which applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
