/* Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README.md). */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * What the stand-in's ads share: answers are posted to the main looper, never given at once, and a
 * request fills only when its ad unit id has AdMob's form ca-app-pub-&lt;digits&gt;/&lt;digits&gt;.
 */
public final class StandInAds {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private StandInAds() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error a request for this ad unit id ends with, or null when it fills. */
    public static LoadAdError loadError(String adUnitId) {
        if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
            return null;
        }
        return new LoadAdError("Malformed ad unit id: " + adUnitId);
    }

    /** A plain view that stands where an ad's creative would. */
    public static TextView placeholder(Context context, String text, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        return view;
    }

    /** A full-screen ad: a plain dialog that is closed with a tap. */
    public static void showFullScreen(Activity activity, String text, FullScreenContentCallback callback) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = placeholder(activity, text + "\n\nTap to close", Color.rgb(0x1A, 0x23, 0x7E));
        view.setOnClickListener(clicked -> dialog.dismiss());
        dialog.setContentView(view);
        if (callback != null) {
            dialog.setOnShowListener(shown -> callback.onAdShowedFullScreenContent());
            dialog.setOnDismissListener(dismissed -> callback.onAdDismissedFullScreenContent());
        }
        dialog.show();
    }
}
