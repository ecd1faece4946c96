/*
 * Shows the application's loaded native ad full screen. It fixes the orientation from an intent
 * extra, has the application fill a LayoutNativeBannerBinding, centres that binding in a
 * FrameLayout and adds a Close button at the top end that finishes the activity. Without a native
 * ad the activity finishes at once.
 */
package com.support.native_ad

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.support.BaseApplicationKotlin
import com.support.library.databinding.LayoutNativeBannerBinding

/**
 * Shows the application's nativeAd full screen as a native interstitial; Close finishes, and the
 * caller's result callback follows.
 */
class NativeAdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller passes its Configuration orientation.
        requestedOrientation =
            if (intent.getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE)
                // Only ORIENTATION_LANDSCAPE locks landscape; a missing extra or any other value
                // gives portrait.
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val app = application as BaseApplicationKotlin
        // finish() returns Unit, so the elvis both ends the activity and leaves onCreate before
        // any view is built.
        val nativeAd = app.nativeAd ?: return finish()
        val binding = LayoutNativeBannerBinding.inflate(layoutInflater)
        app.populateNativeAdView(nativeAd, binding)

        val screen = FrameLayout(this)
        screen.addView(
            binding.root,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        val close = Button(this).apply {
            // The framework's closeButton id lets the button be found by id, as the tests do.
            id = android.R.id.closeButton
            text = "Close"
            setOnClickListener { finish() }
        }
        screen.addView(
            close,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
        )
        setContentView(screen)
    }
}
