/*
 * Drives the ads through the real launched AppActivity under Robolectric, loading configs through
 * loadPromotion and running the main looper, at once or on a virtual clock, so that loads, retries
 * and timers complete. Each test reads its results from what the app exposes: the child in
 * adLayout, the latest dialog, the next started activity and listener callbacks. Loaded ads show
 * text that carries their unit id, which tells which id filled a slot.
 */
package com.support

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.support.library.R
import com.support.native_ad.NativeAdActivity
import com.support.utils.AdLoadedListener
import com.support.utils.AppOpen
import com.support.utils.Banner
import com.support.utils.ConfigModel
import com.support.utils.DialogClickListener
import com.support.utils.Interstitial
import com.support.utils.NativeBanner
import com.support.utils.NativeInterstitial
import org.cocos2dx.cpp.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The ads, through the started app, with the game's calls made as the game makes them. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val good = "ca-app-pub-1/1"
    private val native = "ca-app-pub-1/2"
    /**
     * An id that fails to load, making the code move on to the next id in its list.
     */
    private val malformed = "banner-id"
    private lateinit var activity: AppActivity

    /**
     * Starting the app already loads the default config; a given config is then loaded over it,
     * and the looper is run so its loads settle.
     */
    private fun start(config: ConfigModel? = null) {
        activity = startApp().get()
        config?.let { app.loadPromotion(activity, it) }
        idle()
    }

    /**
     * The first child of adLayout is the ad now in the banner slot.
     */
    private fun shown(): View = app.adLayout!!.getChildAt(0)

    private fun headline(view: View = shown()) = view.findViewById<TextView>(R.id.primary).text.toString()

    @Test
    fun bannerWalksItsIdsAndTellsTheListener() {
        var told: Boolean? = null
        app.setOnAdLoadedListener(object : AdLoadedListener {
            override fun onAdLoaded(isLoaded: Boolean) {
                told = isLoaded
            }
        })
        // The malformed id fails, the next id, good, loads, and the listener is told true.
        start(ConfigModel(banner = Banner(true, listOf(malformed, good))))
        assertEquals(good, (shown() as AdView).adUnitId)
        assertEquals(true, told)
    }

    @Test
    fun nativeBannerTakesTheSlotAtNativeBannerPosition() {
        // With nativeBannerPosition 1, the native banner rather than an AdView fills the slot.
        start(ConfigModel(banner = Banner(true, listOf(malformed, good)), nativeBanner = NativeBanner(true, listOf(native)), nativeBannerPosition = 1))
        assertTrue(headline(shown() as NativeAdView).contains(native))
    }

    @Test
    fun failedNativeBannerResumesTheBannersAtNativeBannerPosition() {
        // The native banner's only id fails, so the slot goes back to the banners, which end at
        // good.
        start(ConfigModel(banner = Banner(true, listOf(malformed, good)), nativeBanner = NativeBanner(true, listOf(malformed)), nativeBannerPosition = 1))
        assertEquals(good, (shown() as AdView).adUnitId)
    }

    /**
     * A 30 s refresh timer with a pulsing call-to-action.
     */
    private val rotatingNativeBanner =
        ConfigModel(nativeBanner = NativeBanner(true, listOf(native), shouldAnimateActionButton = true, bannerRefreshTimer = 30))

    @Test
    fun nativeBannerRotatesAndPulsesItsCallToAction() {
        start(rotatingNativeBanner)
        val first = headline()
        // At 20 s, inside the 30 s refresh, the same ad is still shown and the cta already has an
        // animation.
        idleFor(20)
        assertEquals(first, headline())
        assertTrue(shadowOf(shown().findViewById<View>(R.id.cta)).animations.isNotEmpty())
        // 11 s more makes 31 s, past the timer, so a new ad with another headline replaces the old
        // one.
        idleFor(11)
        assertNotEquals(first, headline())
    }

    @Test
    fun destroyStopsTheRotation() {
        start(rotatingNativeBanner)
        val first = headline()
        // destroy cancels the timer, so three refresh periods later the headline is unchanged.
        app.destroy()
        idleFor(90)
        assertEquals(first, headline())
    }

    @Test
    fun interstitialShowsAndAnotherIsLoadedAfterItsDismissal() {
        start()
        // The default config's interstitial loads, so loadInterstitial shows it as a dialog and
        // returns true.
        assertTrue(app.loadInterstitial(activity))
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        ad.dismiss()
        // Dismissal starts a fresh load; idle lets it finish so a new dialog can show.
        idle()
        assertTrue(app.loadInterstitial(activity))
        assertNotSame(ad, ShadowDialog.getLatestDialog())
    }

    @Test
    fun loadInterstitialIsFalseWhenNothingIsReady() {
        // With only a malformed id nothing loads, so no ad can show.
        start(ConfigModel(interstitial = Interstitial(true, listOf(malformed))))
        assertFalse(app.loadInterstitial(activity))
    }

    @Test
    fun nativeInterstitialShowsFullScreenAndItsCloseReloads() {
        // Landscape qualifiers make the launcher landscape, and this must reach NativeAdActivity
        // through the intent.
        RuntimeEnvironment.setQualifiers("+land")
        // Here loadInterstitial starts NativeAdActivity for a result instead of showing a dialog.
        start(ConfigModel(interstitial = Interstitial(true, listOf(malformed, good)), nativeInterstitial = NativeInterstitial(true, listOf(native)), nativeInterstitialPosition = 1))
        assertTrue(app.loadInterstitial(activity))
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val nativeAdActivity = Robolectric.buildActivity(NativeAdActivity::class.java, intent).setup().get()
        assertTrue(headline(nativeAdActivity.window.decorView).contains(native))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, nativeAdActivity.requestedOrientation)
        nativeAdActivity.findViewById<View>(android.R.id.closeButton).performClick()
        assertTrue(nativeAdActivity.isFinishing)
        // Before the result comes back nothing is ready, so the call returns false.
        assertFalse(app.loadInterstitial(activity))
        // The result goes to the launcher that AppActivity registered, whose callback requests the
        // next interstitial.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(app.loadInterstitial(activity))
    }

    /**
     * Counts positive clicks; negative ones are ignored.
     */
    private class Clicks : DialogClickListener {
        var positive = 0
        override fun onPositiveClicked() {
            positive++
        }

        override fun onNegativeClicked() {}
    }

    @Test
    fun dialogShowsTheRectangleInPlaceOfTheBannerUntilAButtonIsClicked() {
        start()
        val clicks = Clicks()
        // The dialog is shown with the rectangle ad while the banner slot is hidden.
        app.showMessageDialogWithAd(activity, "Title", "Leave?", "Yes", "No", true, listener = clicks)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Leave?", shadowOf(dialog).title)
        assertTrue((shadowOf(dialog).view as ViewGroup).getChildAt(0) is AdView)
        assertEquals(View.GONE, app.adLayout!!.visibility)
        // A click closes the dialog, runs the listener and brings the banner slot back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, clicks.positive)
        assertEquals(View.VISIBLE, app.adLayout!!.visibility)
    }

    @Test
    fun dialogOnlyWhenAdLoadedRunsThePositiveActionWhileNoRectangleIsLoaded() {
        val clicks = Clicks()
        // Called on the application with no activity started and the only-when-loaded flag set;
        // with no rectangle loaded, no dialog shows and the positive action runs at once.
        app.showMessageDialogWithAd(app, "Title", "Leave?", "Yes", "No", true, true, clicks)
        assertEquals(1, clicks.positive)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        // ProcessLifecycleOwner must be initialised for the app to see itself come back to the
        // foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val controller = startApp()
        activity = controller.get()
        app.loadPromotion(activity, ConfigModel(appOpen = AppOpen(good, true)))
        idle()
        // ProcessLifecycleOwner reports the stop only after a short delay, so 1 s passes before
        // the restart.
        controller.pause().stop()
        idleFor(1)
        controller.restart().resume()
        idle()
        val ad = ShadowDialog.getLatestDialog()
        // The app-open ad is a dialog that is not an AlertDialog, and the first view of its
        // content is text carrying good.
        assertTrue(ad.isShowing && ad !is AlertDialog)
        assertTrue((ad.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.contains(good))
    }
}
