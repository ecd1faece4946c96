/*
 * Supplies shared values for the app: two string keys, a default configuration written as JSON
 * text, and a press animation for views. The JSON is built on each call, filling ad unit ids, the
 * app name and the package name from the given Context's resources, so it needs a live Context.
 */
package org.cocos2dx.cpp

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import com.kidsphonicslearning.android.R

object Constants {
    const val COLLECTION_NAME = "AppData"
    const val KEY_CONFIG_MODEL = "configModel"
    /**
     * trimIndent strips the common leading whitespace of the raw literal. Raw strings keep
     * backslashes as written, so the escaped slashes in the URLs reach the JSON text unchanged,
     * where they are valid escapes.
     */
    fun defaultConfig(context: Context): String = """
        {
          "appOpen": {
            "appOpenId": "${context.getString(R.string.admob_app_open_id)}",
            "enabled": false
          },
          "appVersion": {
            "shouldForceUpdate": true,
            "versionCode": 1,
            "versionName": "1.0.0"
          },
          "banner": {
            "bannerIds": [
              "${context.getString(R.string.admob_banner_id)}"
            ],
            "enabled": true
          },
          "interstitial": {
            "enabled": true,
            "interstitialIds": [
              "${context.getString(R.string.admob_interstitial_id)}"
            ],
            "onLevelItemClick": true,
            "onLoadLevel": false,
            "onResumeLevel": false
          },
          "moreApps": {
            "apps": [
              {
                "appName": "Animal Memory Match",
                "iconUrl": "https:\/\/play-lh.googleusercontent.com\/-tcTImnZX7ueeJPNh7aCUNi_Ik34fumyTY9OymDE73CCtzZGtM3koWokoFCV5lz5hY4=s180",
                "packageName": "com.animalmemorymatch.android"
              }
            ],
            "enabled": true
          },
          "name": "${context.getString(org.cocos2dx.lib.R.string.app_name)}",
          "packageName": "${context.packageName}",
          "privacyPolicy": {
            "policyUrl": "http:\/\/studio.example\/privacy-policy.html",
            "policyVersion": 1
          },
          "rectangle": {
            "enabled": true,
            "onAppExit": true,
            "onDrawingExit": true,
            "rectangleIds": [
              "${context.getString(R.string.admob_rectangle_id)}"
            ]
          }
        }
    """.trimIndent()


    fun clickAnimation(view: View) {
        // Scales from full size to 80 percent on both axes around the view's own center, since the
        // pivot is 0.5 relative to itself.
        ScaleAnimation(
            1.0f, 0.8f, 1.0f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // With fillAfter false the view returns to full size when the 200 ms animation ends,
            // which gives a press-and-release effect.
            fillAfter = false
            duration = 200
            view.startAnimation(this)
        }
    }
}
