/* Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README.md). */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** Once filled it holds a plain placeholder that names its ad unit id. */
public class AdView extends FrameLayout {
    /**
     * Defaults to a medium rectangle, so loadAd works without setAdSize, unlike the SDK, which
     * throws when the size or ad unit id is unset.
     */
    private AdSize adSize = AdSize.MEDIUM_RECTANGLE;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored.
     */
    public void loadAd(AdRequest adRequest) {
        StandInAds.post(() -> {
            if (destroyed) {
                return;
            }
            LoadAdError error = StandInAds.loadError(adUnitId);
            if (error == null) {
                float density = getResources().getDisplayMetrics().density;
                removeAllViews();
                addView(StandInAds.placeholder(getContext(), "Test ad: " + adUnitId, Color.rgb(0x00, 0x69, 0x5C)),
                        new LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
            }
            if (adListener == null) {
                return;
            }
            if (error == null) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
