package org.cocos2dx.cpp

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.kidsphonicslearning.android.R
import com.support.BaseApplicationKotlin
import com.support.utils.ConfigModel
import com.support.utils.PrivacyPolicyManagerKotlin

/**
 * The launcher activity: it joins the screen to the library and starts the promotion with the
 * default config. The game that makes the library's other calls is the engine's.
 */
class AppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        val app = application as BaseApplicationKotlin
        app.adLayout = findViewById(R.id.ad_container)
        // A closed native interstitial asks for the next interstitial.
        app.nativeInterstitialLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { app.requestInterstitialAd() }

        val configModel = Gson().fromJson(Constants.defaultConfig(this), ConfigModel::class.java)
        configModel.privacyPolicy?.let { PrivacyPolicyManagerKotlin(this, it) }
        app.loadPromotion(this, configModel)
    }
}
