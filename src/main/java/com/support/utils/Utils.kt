package com.support.utils

import android.app.Activity
import com.google.android.gms.ads.AdSize

object Utils {
    /**
     * An anchored adaptive banner size as wide as the activity's screen, in dp.
     */
    fun getAdaptiveAdSize(activity: Activity): AdSize {
        val displayMetrics = activity.resources.displayMetrics
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
