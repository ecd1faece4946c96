/*
 * Keeps loaded AdMob native ads in a FIFO queue drained with pop, trying the ad unit ids in list
 * order. Unlike a plain fallback, a failure only moves to the next id, or reaches the listener's
 * onAdFailedToLoad, once failures have counted requestedNumberOfAds down to zero. loadNativeAd
 * seeds that counter before the first request, and each fallback reseeds it. The counter therefore
 * has to be set before init starts a load.
 */
package com.support.native_ad

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.support.utils.Log
import java.util.concurrent.LinkedBlockingQueue

class NativeAdsPoolOld(
    private val context: Context,
    /** Native Ad Id List first one is primary and others are secondary ads id */
    private val nativeAdUnitIdList: List<String>,
    private val listener: OnPoolRefreshedListener
) {
    private val nativeAdsPool = LinkedBlockingQueue<NativeAd>()
    private var adLoader: AdLoader? = null
    /**
     * Counts the failures still tolerated for the current request. Loaded ads never decrement it.
     */
    private var requestedNumberOfAds = 0
    private val TAG = "NativeAdsPool"

    private fun init(nativeAdUnitId: String, numberOfAds: Int) {
        val builder = AdLoader.Builder(context, nativeAdUnitId)

        val videoOptions: VideoOptions =
            VideoOptions.Builder()
                .setStartMuted(false)
                .setCustomControlsRequested(true)
                .build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder()
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .build()
        builder.withNativeAdOptions(adOptions)

        builder.forNativeAd { ad ->
            Log.d(TAG, "onNativeAdLoaded() called")
            push(ad)
            listener.onPoolRefreshed()
        }
        builder.withAdListener(object: AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Example: loadNativeAd(3) sets the counter to 3. The first two failures leave 2
                // and then 1 and return silently, and the third reaches 0 and falls back or
                // reports. Successful loads are not counted, so with 3 requested, 1 loaded and 2
                // failed, the counter stays at 1 and neither path runs.
                requestedNumberOfAds--
                if (requestedNumberOfAds > 0) {
                    return
                }
                val indexOfAdUnitId = nativeAdUnitIdList.indexOf(nativeAdUnitId)
                val logAdError = "onAdFailedToLoad Native (${loadAdError.message}), index: ($indexOfAdUnitId)"
                Log.e("Admob ads: ", logAdError)
                // Only a failure on the last id in the list, or on an id not found, ends the chain
                // with the listener's failure callback.
                if (indexOfAdUnitId != -1 && indexOfAdUnitId != nativeAdUnitIdList.size - 1) {
                    // Change native ad id and re initialize original request
                    val retryIndex = indexOfAdUnitId + 1
                    // The retry asks for numberOfAds again, so the failure countdown starts over.
                    requestedNumberOfAds = numberOfAds
                    init(nativeAdUnitIdList[retryIndex], numberOfAds)
                    Log.v("Native Request: Native Request Retry Index = $retryIndex")
                } else {
                    listener.onAdFailedToLoad()
                }

            }
        })

        adLoader = builder.build()
        adLoader?.loadAds(AdRequest.Builder().build(), numberOfAds)
    }

    private fun push(ad: NativeAd) {
        nativeAdsPool.add(ad)
    }

    fun pop(): NativeAd? {
        // Returns null rather than waiting when no ad is queued.
        return nativeAdsPool.poll()
    }

    interface OnPoolRefreshedListener {
        fun onPoolRefreshed()
        fun onAdFailedToLoad()
    }

    fun hasAd(): Boolean {
        return nativeAdsPool.size > 0
    }

    fun loadNativeAd(numberOfAds: Int) {
        if (nativeAdUnitIdList.isNotEmpty()) {
            // Set before init, because failure callbacks from this request decrement it.
            requestedNumberOfAds = numberOfAds
            init(nativeAdUnitIdList.first(), numberOfAds)
        }
    }
}
