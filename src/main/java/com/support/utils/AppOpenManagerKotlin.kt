/*
 * Loads and shows a full-screen app-open ad each time the whole app comes to the foreground.
 * Constructing the manager registers it for both activity callbacks and process lifecycle events.
 * Activity callbacks keep the latest activity, which hosts the ad. A process ON_START calls
 * showAdIfAvailable, which shows a loaded ad or falls back to fetchAd. After the ad is dismissed
 * or fails to show, it is dropped and fetchAd preloads the next one, so an ad is usually ready for
 * the next foreground.
 */
package com.support.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.support.BaseApplicationKotlin
import com.support.commons.AppLog

class AppOpenManagerKotlin(private val myApplication: BaseApplicationKotlin, private val configModel: ConfigModel ) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * A non-null value means an ad is ready to show. It is cleared after dismissal or a failed
     * show.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Holds the last activity that was created, started or resumed, and serves as the host for
     * show.
     */
    private var currentActivity: Activity? = null
    /**
     * True while a load is in flight, so repeated fetchAd calls issue no duplicate request. Both
     * load callbacks reset it.
     */
    private var isRequested = false

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun fetchAd() {

        AppLog.d(TAG, "fetchAd() called with isAdAvailable:" + isAdAvailable)

        // An ad that is already loaded but unused, or a pending load, makes a new request
        // pointless.
        if (isRequested || isAdAvailable) return

        // Only an explicit true enables ads; a missing appOpen config or a null flag skips
        // loading.
        if (configModel.appOpen?.enabled != true) return
        // Set before load so that a second call made before the callback arrives returns early.
        isRequested = true

        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(TAG, "AppOpenAd onAdLoaded() called with: ad = [$ad]")
                appOpenAd = ad
                isRequested = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(
                    TAG,
                    "AppOpenAd onAdFailedToLoad() called with: loadAdError = [" + loadAdError.message + "]"
                )
                isRequested = false
            }
        }

        AppOpenAd.load(
            myApplication, configModel.appOpen?.appOpenId ?: "",
            adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }

    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    private val isAdAvailable: Boolean
        get() = appOpenAd != null

    private fun showAdIfAvailable() {
        // Any failed condition triggers a fetch, so an ad may be ready by the next foreground.
        if (isShowingAd || !isAdAvailable || configModel.appOpen?.enabled != true) {
            Log.d(TAG, "Can not show ad.")
            fetchAd()
            return
        }

        Log.d(TAG, "Will show ad.")
        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "onAdDismissedFullScreenContent() called")
                    // Clearing the ad first lets fetchAd pass its isAdAvailable guard and preload
                    // a replacement.
                    appOpenAd = null
                    isShowingAd = false
                    fetchAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(
                        TAG,
                        "onAdFailedToShowFullScreenContent() called with: adError = [$adError]"
                    )
                    // Discards the ad that could not be shown and requests a fresh one.
                    appOpenAd = null
                    fetchAd()
                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }
        // The callback is attached before show so all of this ad's events reach this manager.
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        appOpenAd?.show(currentActivity!!)
    }

    /**
     * The process lifecycle dispatches ON_START when the app as a whole moves to the foreground,
     * not on every activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
        Log.e(TAG, "onStart")
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the reference, even if it was not the current one.
        currentActivity = null
    }

    companion object {
        private const val TAG = "AppOpenManager"
        /**
         * Being in the companion, this flag is shared by every instance of the manager.
         */
        private var isShowingAd = false
    }
}
