/*
 * Serves ads from an Application subclass: once loadPromotion supplies a ConfigModel, it starts
 * the Mobile Ads SDK and then fills three slots, a banner shown in adLayout, a medium-rectangle ad
 * kept for dialogs, and an interstitial. Each slot works through its configured list of ad unit
 * ids in order and moves to the next id after a load failure. The banner and interstitial paths
 * switch to a NativeAdsPool when the next index equals the configured native position, or when the
 * standard format is off. The native paths fall back to the standard id at that position. Shared
 * fields (configModel, the id lists, the pools and the rectangle flags) connect the load callbacks
 * to the show methods loadInterstitial and showMessageDialogWithAd, while the helpers at the end
 * only build Play Store or URL intents.
 */
package com.support

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.multidex.MultiDex
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.support.activities.MoreAppsActivity
import com.support.commons.AppLog
import com.support.extensions.formatJson
import com.support.extensions.gone
import com.support.extensions.invisible
import com.support.extensions.visible
import com.support.library.R
import com.support.library.databinding.LayoutNativeBannerBinding
import com.support.native_ad.NativeAdActivity
import com.support.native_ad.NativeAdsPool
import com.support.utils.AdLoadedListener
import com.support.utils.AppOpenManagerKotlin
import com.support.utils.ConfigModel
import com.support.utils.DialogClickListener
import com.support.utils.Log
import com.support.utils.MoreApps
import com.support.utils.Utils

/**
 * Ad loading starts with loadPromotion; until it runs, configModel is a default ConfigModel and
 * adSize is not yet assigned.
 */
abstract class BaseApplicationKotlin : Application() {

    /**
     * Promotion
     */
    var nativeAd: NativeAd? = null
    /**
     * Holds a loaded interstitial until it is dismissed or a later load fails; loadInterstitial
     * treats non-null as ready to show.
     */
    private var admobInterstitial: InterstitialAd? = null
    /**
     * Set true when a dialog embeds the rectangle ad, and false again when either dialog button is
     * pressed.
     */
    private var isRectangleAdShowing = false
    /**
     * Set true on a successful rectangle load and stays true once set; showMessageDialogWithAd
     * uses it to pick the dialog layout and to decide whether to show the dialog at all.
     */
    private var isRectangleAdLoaded = false
    /**
     * Must be assigned by the host before loadInterstitial reaches the native pool branch; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var nativeInterstitialLauncher: ActivityResultLauncher<Intent>
    /**
     * Called with true only when a standard banner loads, not for native banners.
     */
    private var adLoadListener: AdLoadedListener? = null
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Assigned in loadPromotion from the activity and used only for standard banners; rectangle
     * ads use a fixed size.
     */
    private lateinit var adSize: AdSize
    /**
     * The rectangle view from the latest request; a failed load destroys it and sets it to null,
     * so a non-null value after a load is the view that loaded.
     */
    private var admobRectangleAdView: AdView? = null
    /**
     * Created on first use and then kept, so it keeps the id list it was built with even if a
     * later config changes the list.
     */
    private var nativeInterstitialAdsPool: NativeAdsPool? = null
    private var nativeBannerAdsPool: NativeAdsPool? = null
    /**
     * The native ad currently on screen in the banner slot; it is destroyed when the next one
     * replaces it.
     */
    private var shownNativeBannerAd: NativeAd? = null
    private var appOpenManager: AppOpenManagerKotlin? = null

    /**
     * The container the host supplies for banners; every banner view replaces its current
     * children, and while it is null, ads still load but are not displayed.
     */
    var adLayout: LinearLayout? = null

    /**
     * Non-null while a banner refresh countdown runs; showNativeBannerAd returns early while it is
     * set, so pool refreshes cannot rotate the banner before the countdown ends.
     */
    private var bannerCountDownTimer: CountDownTimer? = null
    private var buttonAnimationTimer: CountDownTimer? = null

    /**
     * Replaced by loadPromotion; every request method reads it at call time, so a new config
     * affects later retries too.
     */
    var configModel = ConfigModel()

    /**
     * Each id list is reloaded from configModel at the start of its top-level request, so the
     * failure callbacks can find the position of the id that failed.
     */
    private var bannerAdIdList: List<String> = listOf()
    private var interstitialAdIdList: List<String> = listOf()
    private var nativeInterstitialAdIdList: List<String> = listOf()
    private var rectangleAdIdList: List<String> = listOf()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs secondary dex files before onCreate runs, so classes in them can be loaded
        // during startup.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        // Kept for analytics events; it is assigned in onCreate, so it is ready before any ad
        // callback.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * Stores the config, measures the adaptive banner size from the activity and starts the SDK;
     * AppOpenManagerKotlin and the three ad requests are created only in the completion listener.
     * Calling it again repeats all of these requests, but pools built earlier keep their old id
     * lists.
     */
    fun loadPromotion(activity: AppCompatActivity, configModel: ConfigModel) {

        this.configModel = configModel

        // Initialize the SDKs
        adSize = Utils.getAdaptiveAdSize(activity)
        val initializationListener = OnInitializationCompleteListener { initializationStatus ->
            Log.e("onCreate() initialize status: $initializationStatus")

            appOpenManager = AppOpenManagerKotlin(this, configModel)

            requestBannerAd()
            requestRectangleAd()
            requestInterstitialAd()
        }
        MobileAds.initialize(this, initializationListener)
        // Applies a RequestConfiguration with no options set.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
    }
    /*
     *==========================================================================================
     * Banner Ad and Native Banner Ad Promotion Logic
     *==========================================================================================
     */


    /**
     * Load Banner Ad
     */
    private fun requestBannerAd() {
        Log.e("requestBannerAd: bannerAd ${configModel.banner?.enabled}")
        // Banners are used only when enabled and the id list is not empty; otherwise control goes
        // straight to the native banner path, which can come back to the banner list at
        // nativeBannerPosition.
        bannerAdIdList = configModel.banner?.bannerIds ?: emptyList()
        if (configModel.banner?.enabled == true && bannerAdIdList.isNotEmpty()) {
            requestForBannerAd(bannerAdIdList.first())
        } else {
            requestForAdmobNativeBannerAd()
        }
    }

    /**
     * Request Banner Ad
     */
    private fun requestForBannerAd(bannerAdUnitId: String) {
        // Retry callbacks re-enter here, so turning banners off in the config stops a running
        // retry chain at the next attempt.
        if (configModel.banner?.enabled != true)
            return
        try {
            // A new AdView is built for each attempt, and the one that loads is handed to
            // setAdToLayout.
            val admobBannerAdView = AdView(this)
            admobBannerAdView.setAdSize(adSize)
            admobBannerAdView.adUnitId = bannerAdUnitId
            val adRequest = AdRequest.Builder().build()
            admobBannerAdView.loadAd(adRequest)
            admobBannerAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // indexOf returns the first match, so duplicate ids resolve to the earliest
                    // position, and -1 (the id is no longer in a newer list) stops retries.
                    val index = bannerAdIdList.indexOf(bannerAdUnitId)
                    Log.e("Admob ads: Banner onAdLoaded for index: $index")
                    adLoadListener?.onAdLoaded(true)
                    setAdToLayout(admobBannerAdView)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    val index = bannerAdIdList.indexOf(bannerAdUnitId)
                    Log.d("onAdFailedToLoad() called with: loadAdError = [$loadAdError]")
                    val errorMessage =
                        String.format("onAdFailedToLoad Banner message: (%s), index: (%d)", loadAdError.message, index)
                    AppLog.e("Admob ads: ", errorMessage)
                    // Example: with ids [A, B, C] and nativeBannerPosition 2, a failure of A
                    // requests B. A failure of B gives retryIndex 2, which equals the position, so
                    // the native banner path runs instead of C. C is reached only through the
                    // native fallback, and its failure gives 3, which is not below the size of 3,
                    // so the chain ends.
                    var retryIndex = index
                    if (retryIndex != -1) {
                        retryIndex++
                        if (retryIndex == configModel.nativeBannerPosition) {
                            Log.v("Admob ads", "Native Banner Retry")
                            requestForAdmobNativeBannerAd()
                        } else {
                            if (retryIndex < bannerAdIdList.size) {
                                Log.e("Admob ads: Requesting Banner again for index: $retryIndex")
                                requestForBannerAd(bannerAdIdList[retryIndex])
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request Native Banner Ad
     */
    private fun requestForAdmobNativeBannerAd() {
        Log.d("requestForNativeBannerAd() called")
        // isEmpty() != false is true both for an empty list and for a null one. In that case the
        // banner id at nativeBannerPosition is tried when it is in range. For example, ids [A, B,
        // C] with position 2 request C, while a null position or one of 3 or more does nothing.
        if (configModel.nativeBanner?.enabled != true || configModel.nativeBanner?.nativeBannerIds?.isEmpty() != false) {
            Log.e("requestForAdmobNativeBannerAd: Native Banner Ad is disabled or id list is empty")
            if (configModel.nativeBannerPosition != null &&
                bannerAdIdList.size > configModel.nativeBannerPosition!!
            ) {
                Log.v("Banner Retry Index = " + configModel.nativeBannerPosition!!)
                requestForBannerAd(bannerAdIdList[configModel.nativeBannerPosition!!])
            }
            return
        }
        // The pool listener shows each refreshed batch, and on failure it falls back to the banner
        // id at nativeBannerPosition, the same rule as the disabled case above.
        if (nativeBannerAdsPool == null) {
            nativeBannerAdsPool = NativeAdsPool(
                this,
                configModel.nativeBanner?.nativeBannerIds ?: emptyList(),
                object : NativeAdsPool.OnPoolRefreshedListener {
                    override fun onPoolRefreshed() {
                        Log.d("NativeAd: onPoolRefreshed() called for native banner")
                        showNativeBannerAd()
                    }

                    override fun onAdFailedToLoad() {
                        Log.d("NativeAd: onAdFailedToLoad() called for native banner")

                        if (configModel.nativeBannerPosition != null &&
                            bannerAdIdList.size > configModel.nativeBannerPosition!!
                        ) {
                            Log.v("Banner Retry Index = " + configModel.nativeBannerPosition!!)
                            requestForBannerAd(bannerAdIdList[configModel.nativeBannerPosition!!])
                        }
                    }
                })
        }
        // Loads only when the pool is empty, so repeated calls while ads remain do not start
        // another load.
        if (nativeBannerAdsPool != null && !nativeBannerAdsPool!!.hasAd()) {
            nativeBannerAdsPool?.loadNativeAd(5)
        }
    }

    /**
     * Native Banner Pool Logic
     */
    private fun showNativeBannerAd() {
        Log.d("showNativeBannerAd() called")
        // An empty pool restarts the whole banner flow through requestBannerAd, which may end up
        // refilling this pool.
        if (nativeBannerAdsPool == null || !nativeBannerAdsPool!!.hasAd()) {
            Log.d("NativeAd: Banner: No more native banner found")
            requestBannerAd()
            return
        }
        if (bannerCountDownTimer != null) {
            return
        }
        // A fresh binding is inflated for each ad, so the new view never shares a NativeAdView
        // with the one it replaces.
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: LayoutNativeBannerBinding = LayoutNativeBannerBinding.inflate(inflater)
        val nativeAd = nativeBannerAdsPool?.pop()

        if (nativeAd != null) {
            Log.d("nativeBannerAd: ${nativeAd.headline}")
            Log.d("nativeBannerAd: ${nativeAd.body}")
            Log.d("nativeBannerAd: ${nativeAd.icon?.uri}")
            populateNativeAdView(nativeAd, binding)

            setAdToLayout(binding.root)
            // The previous native ad is destroyed only after the new view has replaced it in
            // adLayout.
            shownNativeBannerAd?.destroy()
            shownNativeBannerAd = nativeAd
            // The old animation timer still points at the previous binding, so it is cancelled
            // before a new one may start.
            if (buttonAnimationTimer != null) {
                buttonAnimationTimer?.cancel()
            }

            if (configModel.nativeBanner?.shouldAnimateActionButton == true) {
                // This timer restarts itself from onFinish, so the call-to-action pulses every 5 s
                // until the timer is cancelled by the next native banner or by destroy().
                buttonAnimationTimer = object : CountDownTimer(5000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        try {
                            binding.cta.startAnimation(
                                AnimationUtils.loadAnimation(
                                    this@BaseApplicationKotlin,
                                    R.anim.anim_intstall_button
                                )
                            )
                            if (buttonAnimationTimer != null) {
                                buttonAnimationTimer?.start()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }

            // Example: a value of 30 gives a 30000 ms countdown ticking every second. When it
            // finishes, the field is cleared and showNativeBannerAd pops the next ad, or calls
            // requestBannerAd if the pool is empty. With 0 or null no countdown starts, so each
            // pool refresh replaces the banner at once.
            val bannerRefreshTimer = configModel.nativeBanner?.bannerRefreshTimer ?: 0
            if (bannerRefreshTimer > 0) {
                bannerCountDownTimer = object : CountDownTimer((bannerRefreshTimer * 1000).toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        Log.d("NativeAd: Banner: onTick() called with: l = [$millisUntilFinished]")
                    }

                    override fun onFinish() {
                        Log.d("NativeAd: Banner: onFinish() called. Need to show next banner.")
                        bannerCountDownTimer = null
                        showNativeBannerAd()
                    }
                }.start()
            }
        }
    }

    /**
     * Each asset view is registered with the NativeAdView before setNativeAd, which comes last.
     * Missing optional assets are hidden: the body text becomes INVISIBLE and keeps its space, the
     * call-to-action uses invisible(), and the icon and rating bar use gone(). The headline is
     * always set.
     */
    internal fun populateNativeAdView(nativeAd: NativeAd, nativeBannerBinding: LayoutNativeBannerBinding) {
        nativeBannerBinding.nativeAdView.setHeadlineView(nativeBannerBinding.primary)
        nativeBannerBinding.primary.text = nativeAd.headline

        //body
        nativeBannerBinding.nativeAdView.setBodyView(nativeBannerBinding.secondary)
        if (nativeAd.body == null) {
            nativeBannerBinding.secondary.visibility = View.INVISIBLE
        } else {
            nativeBannerBinding.secondary.text = nativeAd.body
        }

        // call to action button
        nativeBannerBinding.nativeAdView.setCallToActionView(nativeBannerBinding.cta)
        if (nativeAd.callToAction == null) {
            nativeBannerBinding.cta.invisible()
        } else {
            nativeBannerBinding.cta.text = nativeAd.callToAction
        }

        // app icon
        nativeBannerBinding.nativeAdView.setIconView(nativeBannerBinding.icon)
        // Clips the icon drawable to the outline of the view's background shape.
        nativeBannerBinding.icon.clipToOutline = true
        if (nativeAd.icon == null) {
            nativeBannerBinding.icon.gone()
        } else {
            nativeBannerBinding.icon.setImageDrawable(nativeAd.icon?.drawable)
        }

        //rating bar
        nativeBannerBinding.nativeAdView.setStarRatingView(nativeBannerBinding.ratingBar)
        if (nativeAd.starRating == null) {
            nativeBannerBinding.ratingBar.gone()
        } else {
            (nativeBannerBinding.nativeAdView.starRatingView as RatingBar).rating =
                nativeAd.starRating?.toFloat() ?: 0.0F
        }

        // assign native ad object to the native view.
        nativeBannerBinding.nativeAdView.setNativeAd(nativeAd)
    }

    /*
     *==========================================================================================
     * Rectangle Ad, Interstitial Ad and Native Interstitial Ad Promotion Logic
     *==========================================================================================
     */
    private fun requestRectangleAd() {
        Log.e("requestRectangleAd: rectangleAd ${configModel.rectangle?.enabled}")
        // No enabled check here; requestForRectangleAd checks it. Rectangles have no other format
        // to fall back to.
        rectangleAdIdList = configModel.rectangle?.rectangleIds ?: emptyList()
        if (rectangleAdIdList.isNotEmpty())
            requestForRectangleAd(rectangleAdIdList.first())
    }

    private fun requestForRectangleAd(rectangleAdUnitId: String) {
        if (configModel.rectangle?.enabled != true) {
            Log.e("requestForAdmobRectangle: Rectangle Ad is disabled")
            return
        }
        try {
            val admobRectangleAdView = AdView(this)
            admobRectangleAdView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            // Stored before loading so showMessageDialogWithAd can embed it once
            // isRectangleAdLoaded turns true.
            this@BaseApplicationKotlin.admobRectangleAdView = admobRectangleAdView
            admobRectangleAdView.adUnitId = rectangleAdUnitId

            // Create an ad request.
            val adRequest = AdRequest.Builder().build()
            admobRectangleAdView.loadAd(adRequest)
            admobRectangleAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("Admob ads: Rectangle onAdLoaded")
                    isRectangleAdLoaded = true
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // Clearing the shared field on failure keeps a dead view out of the dialog.
                    this@BaseApplicationKotlin.admobRectangleAdView?.destroy()
                    this@BaseApplicationKotlin.admobRectangleAdView = null
                    val index = rectangleAdIdList.indexOf(rectangleAdUnitId)
                    Log.d("onAdFailedToLoad() called with: loadAdError = [$loadAdError]")
                    val errorMessage =
                        String.format("onAdFailedToLoad Rectangle message: (%s), index: (%d)", loadAdError.message, index)
                    AppLog.e("Admob ads: ", errorMessage)
                    // Show the next ad in the list.
                    if (index != -1 && index != rectangleAdIdList.size - 1) {
                        val retryIndex = index + 1
                        Log.e("Admob ads: Requesting Rectangle again for index: $retryIndex")
                        requestForRectangleAd(rectangleAdIdList[retryIndex])
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Public: also called after an interstitial is dismissed and by loadInterstitial when nothing
     * is ready, and it always restarts from the first id.
     */
    fun requestInterstitialAd() {
        interstitialAdIdList = configModel.interstitial?.interstitialIds ?: emptyList()
        if (configModel.interstitial?.enabled == true && interstitialAdIdList.isNotEmpty()) {
            requestForAdmobInterstitialAd(interstitialAdIdList.first())
        } else {
            requestNativeInterstitialAd()
        }
    }

    private fun requestForAdmobInterstitialAd(interstitialAdUnitId: String) {
        if (configModel.interstitial?.enabled != true) {
            Log.e("requestForAdmobInterstitial: Interstitial Ad is disabled")
            return
        }
        try {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                interstitialAdUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The dismissal callback set below clears the field and starts a fresh
                        // load, so the next interstitial is requested as soon as one is closed.
                        this@BaseApplicationKotlin.admobInterstitial = interstitialAd
                        val index = interstitialAdIdList.indexOf(interstitialAdUnitId)
                        Log.e("Admob ads: Interstitial onAdLoaded for index: $index")
                        admobInterstitial?.let {
                            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    Log.d("onAdDismissedFullScreenContent() called")
                                    admobInterstitial = null
                                    requestInterstitialAd()
                                }
                            }
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the error
                        val index = interstitialAdIdList.indexOf(interstitialAdUnitId)
                        Log.d("onAdFailedToLoad() called with: loadAdError = [$loadAdError]")
                        val errorMessage = String.format(
                            "onAdFailedToLoad Interstitial (%s), index: (%d)",
                            loadAdError.message,
                            index
                        )
                        Log.e("Admob ads: ", errorMessage)
                        // A failed load leaves no interstitial ready.
                        admobInterstitial = null
                        // Show the next ad in the list.
                        if (index != -1) {
                            // Example: with ids [A, B, C] and nativeInterstitialPosition 1, a
                            // failure of A gives retryIndex 1, which equals the position, so the
                            // native pool is used instead of B. If there are no native ids,
                            // requestNativeInterstitialAd falls back to B.
                            val retryIndex = index + 1
                            if (retryIndex == configModel.nativeInterstitialPosition) {
                                Log.v("Interstitial Request", "Native Interstitial Retry")
                                requestNativeInterstitialAd()
                            } else {
                                if (retryIndex < interstitialAdIdList.size) {
                                    Log.e("Admob ads: Requesting Interstitial again for index: $retryIndex")
                                    requestForAdmobInterstitialAd(
                                        interstitialAdIdList[retryIndex]
                                    )
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when something was shown: first a loaded interstitial, then a native ad popped
     * from the pool and shown through NativeAdActivity. Otherwise it starts a new request and
     * returns false, so the caller can go on at once.
     */
    fun loadInterstitial(activity: Activity): Boolean {
        if (configModel.interstitial?.enabled == true && admobInterstitial != null) {
            admobInterstitial?.show(activity)
            return true
        }
        if (nativeInterstitialAdsPool != null && nativeInterstitialAdsPool?.hasAd() == true) {
            // The popped ad is placed in the public nativeAd field before the launch, and the
            // current orientation goes in the intent extra.
            nativeAd = nativeInterstitialAdsPool?.pop()
            val currentOrientation = activity.resources.configuration.orientation
            val intent = Intent(activity, NativeAdActivity::class.java)
            intent.putExtra("orientation", currentOrientation)
            nativeInterstitialLauncher.launch(intent)
            return true
        }
        requestInterstitialAd()
        return false
    }

    private fun requestNativeInterstitialAd() {
        // With native ids, the pool path runs. Without them, the interstitial id at
        // nativeInterstitialPosition is requested when it is in range; for example, ids [A, B]
        // with position 1 request B.
        nativeInterstitialAdIdList = configModel.nativeInterstitial?.nativeInterstitialIds ?: emptyList()
        if (nativeInterstitialAdIdList.isNotEmpty()) {
            requestForAdmobNativeInterstitialAd()
        } else {
            if (configModel.nativeInterstitialPosition != null &&
                interstitialAdIdList.size > configModel.nativeInterstitialPosition!!
            ) {
                Log.v("Interstitial Request", "Interstitial Retry Index = " + configModel.nativeInterstitialPosition!!)
                requestForAdmobInterstitialAd(interstitialAdIdList[configModel.nativeInterstitialPosition!!])
            }
        }
    }

    private fun requestForAdmobNativeInterstitialAd() {
        if (nativeInterstitialAdsPool == null) {
            // The pool is built once from the current list. Its refresh callback only logs, so
            // loaded ads wait in the pool until loadInterstitial pops one. Its failure callback
            // uses the same fallback as requestNativeInterstitialAd.
            nativeInterstitialAdsPool = NativeAdsPool(
                this,
                nativeInterstitialAdIdList,
                object : NativeAdsPool.OnPoolRefreshedListener {
                    override fun onPoolRefreshed() {
                        Log.d("NativeAd: onPoolRefreshed() called for native interstitial")
                    }

                    override fun onAdFailedToLoad() {
                        Log.d("NativeAd: onAdFailedToLoad() called native interstitial")

                        if (configModel.nativeInterstitialPosition != null &&
                            interstitialAdIdList.size > configModel.nativeInterstitialPosition!!
                        ) {
                            Log.v(
                                "Interstitial Request",
                                "Interstitial Retry Index = " + configModel.nativeInterstitialPosition!!
                            )
                            requestForAdmobInterstitialAd(interstitialAdIdList[configModel.nativeInterstitialPosition!!])
                        }
                    }
                })
        }
        // Loads only when the pool is empty.
        if (nativeInterstitialAdsPool != null && nativeInterstitialAdsPool?.hasAd() == false)
            nativeInterstitialAdsPool?.loadNativeAd(1)
    }

    /*
     *==========================================================================================
     * utils functions
     *==========================================================================================
     */
    private fun setAdToLayout(adView: View) {
        Log.e("setAdToLayout ")
        // Existing children are removed first, so the slot holds exactly one banner at full width
        // and wrapped height.
        adLayout?.removeAllViews()

        adLayout?.addView(
            adView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        adLayout?.invalidate()
    }

    /**
     * Show message dialog
     *
     * @param context                   the context
     * @param title                     the title
     * @param message                   the message
     * @param positiveButtonText        the positive button text
     * @param negativeButtonText        the negative button text
     * @param shouldShowRectangleAd     Show in with rectangle ad if true
     * @param showOnlyWhenAdLoaded      Show this dialog only when rectangle ad loaded, If ad not loaded show positive button action
     * @param listener                  the listener for button
     */
    open fun showMessageDialogWithAd(
        context: Context,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        shouldShowRectangleAd: Boolean,
        showOnlyWhenAdLoaded: Boolean = false,
        listener: DialogClickListener?
    ) {
        // When showOnlyWhenAdLoaded is set and no rectangle has loaded, no dialog appears and the
        // positive action runs at once.
        if (!isRectangleAdLoaded && showOnlyWhenAdLoaded) {
            listener?.onPositiveClicked()
            return
        }
        // With a loaded ad that is to be shown, the message moves into the title and the body is
        // left empty, leaving room for the ad view.
        val alertDialogBuilder = AlertDialog.Builder(context)
            .setTitle(if (isRectangleAdLoaded && shouldShowRectangleAd) message else title)
            .setMessage(if (isRectangleAdLoaded && shouldShowRectangleAd) null else message)
            .setPositiveButton(positiveButtonText) { _, _ ->
                listener?.onPositiveClicked()
                // Both buttons restore the banner hidden while the rectangle is shown;
                // setCancelable(false) ensures the dialog closes only through these handlers.
                isRectangleAdShowing = false
                showBannerToView()
            }
            .setNegativeButton(negativeButtonText) { _, _ ->
                listener?.onNegativeClicked()
                isRectangleAdShowing = false
                showBannerToView()
            }
            .setCancelable(false)

        if (shouldShowRectangleAd) {
            var adView: View? = null
            admobRectangleAdView?.let {
                if (isRectangleAdLoaded) {
                    // A View can have only one parent, and the ad may still sit in an earlier
                    // dialog's layout; detaching it here prevents addView from throwing
                    // IllegalStateException.
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeAllViews()
                    }
                    adView = it
                }
            }

            if (adView != null) {
                // Create a LinearLayout to hold the ad views
                val linearLayout = LinearLayout(this).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    gravity = Gravity.CENTER
                    setPadding(
                        0,
                        resources.getDimension(com.support.library.R.dimen.padding_margin_20).toInt(),
                        0,
                        resources.getDimension(com.support.library.R.dimen.padding_margin_20).toInt()
                    )
                }

                linearLayout.addView(adView)
                alertDialogBuilder.setView(linearLayout)

                // The banner is hidden only when the rectangle is actually added, so it stays
                // visible for a plain dialog.
                hideBannerFromView()
                isRectangleAdShowing = true
            }
        }

        alertDialogBuilder.create().show()
    }

    private fun showBannerToView() {
        Log.d("showBannerToView() called")
        adLayout?.visible()
    }

    private fun hideBannerFromView() {
        Log.d("removeBannerFromView() called")
        adLayout?.gone()
    }

    /**
     * Replaces any earlier listener; only standard banner loads reach it.
     */
    fun setOnAdLoadedListener(adLoadedListener: AdLoadedListener) {
        this.adLoadListener = adLoadedListener
    }

    /**
     * Android 15's framework has a hidden no-op Context.destroy(), which this overrides.
     */
    override fun destroy() {
        // Stops both timers and releases the rectangle view.
        bannerCountDownTimer?.cancel()
        buttonAnimationTimer?.cancel()
        admobRectangleAdView?.destroy()
    }

    /**
     * Rate app.
     */
    open fun rateApp(context: Context) {
        Log.d("rateApp() called")
        val packageName = context.packageName
        // The campaign parameter is empty, so the link is the rate_app_play prefix followed by
        // this app's package name.
        openAppInPlayStore(context, packageName, "")
    }

    /**
     * Show our apps.
     * @param context the activity context
     */
    open fun showMoreApps(context: Context) {
        // With an enabled, non-empty list, the MoreApps config is serialized to indented JSON and
        // passed in the PROMOTIONAL_APPS extra. Otherwise the more_apps_play link is opened.
        if (configModel.moreApps?.enabled == true && configModel.moreApps?.apps?.isNotEmpty() == true) {
            val intent = Intent(context, MoreAppsActivity::class.java)
            // To pass any data to next activity
            val jsonConfig = configModel.moreApps?.let { Gson().toJson(it, MoreApps::class.java).formatJson(4) }
            intent.putExtra("PROMOTIONAL_APPS", jsonConfig)
            // start your next activity
            context.startActivity(intent)
        } else {
            openUrl(context, getString(com.support.library.R.string.more_apps_play) + "Example+Studio")
        }
    }

    /**
     * Open app in play store.
     */
    open fun openAppInPlayStore(
        context: Context,
        packageName: String,
        campaignParameter: String
    ) {
        // The parts are joined with no separator, so campaignParameter must carry its own leading
        // delimiter.
        openUrl(
            context, context.getString(com.support.library.R.string.rate_app_play) + packageName + campaignParameter
        )
    }

    /**
     * Open developer account in play store.
     */
    fun openDeveloperAccountInPlayStore(context: Context, developerName: String) {
        // Appends developerName to the more_apps_play prefix without encoding it.
        openUrl(context, getString(com.support.library.R.string.more_apps_play) + developerName)
    }

    /**
     * Opens the url in any app that can handle it.
     */
    open fun openUrl(context: Context, urlToOpen: String) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity context. startActivity
        // throws ActivityNotFoundException when no app can handle the URI.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlToOpen)
        context.startActivity(intent)
    }


}
