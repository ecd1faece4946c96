/* Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README.md). */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/** A native ad whose headline names its ad unit id and its number in the batch. */
public class NativeAd {
    private final String headline;
    private final Image icon = new Image(new ColorDrawable(Color.rgb(0xEF, 0x6C, 0x00)));

    public NativeAd(String adUnitId, int number) {
        headline = "Test native ad " + number + ": " + adUnitId;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return "A test ad from the stand-in ad service.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return 4.5;
    }

    /** The stand-in's ad holds nothing to release. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** A plain drawable, with no address to fetch it from. */
    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return null;
        }
    }
}
