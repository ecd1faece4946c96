/*
 * Checks the promotion screens through the launched AppActivity: the privacy-policy dialog and its
 * stored agreement, the policy link into WebViewActivity, the more-apps list and the store links.
 * Started activities are caught as intents from the shadow. Where the screen matters, an activity
 * is built from that intent so its views can be checked.
 */
package com.support

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.support.activities.MoreAppsActivity
import com.support.activities.WebViewActivity
import com.support.library.R
import com.support.utils.ConfigModel
import com.support.utils.MoreApps
import com.support.utils.PrivacyPolicy
import com.support.utils.PrivacyPolicyManagerKotlin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The promotion screens: privacy policy, web view, more apps and the store links. */
@RunWith(RobolectricTestRunner::class)
class PromotionTest {
    /**
     * The message view of the newest AlertDialog, which in these tests is the privacy-policy
     * dialog.
     */
    private fun message() = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message)

    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** The address that the last intent sent from [activity] asks to view. */
    private fun viewed(activity: Activity) = opened(activity).also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString

    @Test
    fun privacyPolicyAgreedIsNotAskedAgainUntilItsVersionChanges() {
        // A first start with nothing agreed shows the policy dialog.
        val activity = startApp().get()
        val first = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(message().text.startsWith("By continuing"))
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Once the policy is agreed, a second start shows no new dialog, so the latest is still
        // the first.
        startApp()
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog())
        // A policy with another version asks again, in the wording for an update.
        PrivacyPolicyManagerKotlin(activity, PrivacyPolicy(2, "http://studio.example/privacy-policy.html"))
        assertTrue(message().text.startsWith("We have just updated our policy"))
        assertTrue(message().text.endsWith("Updated Privacy Policy"))
    }

    @Test
    fun privacyPolicyLinkOpensThePolicyInTheWebView() {
        val activity = startApp().get()
        val text = message().text as Spanned
        // The message holds exactly one clickable span, the policy link; single() fails if there
        // are none or more.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(message())
        val intent = opened(activity)
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        // Building the activity from the caught intent runs its onCreate, which loads the WEB_URL
        // extra.
        val webViewActivity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = webViewActivity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("http://studio.example/privacy-policy.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun moreAppsListsTheAppsAndOpensTheTappedOnesStorePage() {
        val activity = startApp().get()
        // The icon path does not exist, so the placeholder drawable must fill the icon.
        val apps = listOf(MoreApps.App("Puzzle", "file:///no/such/icon.png", "com.example.puzzle"))
        app.loadPromotion(activity, ConfigModel(moreApps = MoreApps(true, apps)))
        idle()
        // With more apps enabled, showMoreApps starts MoreAppsActivity; idle after setup lets the
        // fragment's list lay out.
        app.showMoreApps(activity)
        val moreApps = Robolectric.buildActivity(MoreAppsActivity::class.java, opened(activity)).setup().get()
        idle()
        val row = moreApps.findViewById<RecyclerView>(R.id.rv_more_apps).getChildAt(0)
        assertEquals("Puzzle", row.findViewById<TextView>(R.id.more_app_name).text)
        assertNotNull(row.findViewById<ImageView>(R.id.more_app_icon).drawable)
        // A tapped row views the store page: rate_app_play, then the package, then
        // campaign_string.
        row.performClick()
        assertEquals(
            app.getString(R.string.rate_app_play) + "com.example.puzzle" + app.getString(R.string.campaign_string),
            viewed(moreApps)
        )
        // The fragment's close button finishes the hosting activity.
        moreApps.findViewById<View>(R.id.more_apps_btn_close).performClick()
        assertTrue(moreApps.isFinishing)
    }

    @Test
    fun storeLinksOpenTheirPages() {
        val activity = startApp().get()
        // rateApp views the store page of this app's own package, without the campaign suffix.
        app.rateApp(activity)
        assertEquals(app.getString(R.string.rate_app_play) + app.packageName, viewed(activity))
        // The developer page is more_apps_play followed by the given name.
        app.openDeveloperAccountInPlayStore(activity, "Studio")
        assertEquals(app.getString(R.string.more_apps_play) + "Studio", viewed(activity))
        // With more apps disabled, the developer page.
        app.loadPromotion(activity, ConfigModel(moreApps = MoreApps(false)))
        app.showMoreApps(activity)
        assertEquals(app.getString(R.string.more_apps_play) + "Example+Studio", viewed(activity))
    }
}
