/*
 * Checks what AppActivity sets up at launch: the privacy-policy dialog, the ad container handed to
 * the application and the first banner in it. It also checks that the default config JSON built
 * from resources parses with Gson into the expected ids, name and package. A last test checks the
 * click animation in Constants.
 */
package org.cocos2dx.cpp

import android.view.View
import android.view.animation.ScaleAnimation
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.kidsphonicslearning.android.R
import com.support.app
import com.support.startApp
import com.support.utils.ConfigModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppActivityTest {
    @Test
    fun startShowsThePrivacyPolicyAndFillsTheBanner() {
        val activity = startApp().get()
        assertEquals("Privacy Policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // The application's adLayout is the activity's own ad_container view.
        assertSame(activity.findViewById(R.id.ad_container), app.adLayout)
        val banner = app.adLayout!!.getChildAt(0) as AdView
        // The banner in the container uses the banner id resource from the default config.
        assertEquals(activity.getString(R.string.admob_banner_id), banner.adUnitId)
    }

    @Test
    fun defaultConfigCarriesTheResourceIds() {
        // Parsed the same way AppActivity parses it.
        val config = Gson().fromJson(Constants.defaultConfig(app), ConfigModel::class.java)
        assertEquals(listOf(app.getString(R.string.admob_banner_id)), config.banner?.bannerIds)
        assertEquals(listOf(app.getString(R.string.admob_interstitial_id)), config.interstitial?.interstitialIds)
        assertEquals(listOf(app.getString(R.string.admob_rectangle_id)), config.rectangle?.rectangleIds)
        assertEquals(app.getString(R.string.admob_app_open_id), config.appOpen?.appOpenId)
        assertEquals(app.getString(org.cocos2dx.lib.R.string.app_name), config.name)
        assertEquals(app.packageName, config.packageName)
        assertEquals("http://studio.example/privacy-policy.html", config.privacyPolicy?.policyUrl)
        // The default more-apps list has exactly one app; single() fails otherwise.
        assertEquals("com.animalmemorymatch.android", config.moreApps?.apps?.single()?.packageName)
    }

    @Test
    fun clickAnimationScalesTheViewAndLetsItGo() {
        val view = View(app)
        Constants.clickAnimation(view)
        // The cast fails unless the view's animation is a ScaleAnimation; with fillAfter false,
        // the view returns to its size once the 200 ms are over.
        val animation = view.animation as ScaleAnimation
        assertEquals(200L, animation.duration)
        assertFalse(animation.fillAfter)
    }
}
