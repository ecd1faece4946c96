package com.support.utils

/**
 * The whole promotion config, as Gson reads it from JSON. Every field defaults to null, so a part
 * that the JSON leaves out stays null.
 */
data class ConfigModel(
    val appOpen: AppOpen? = null,
    val appVersion: AppVersion? = null,
    val banner: Banner? = null,
    val interstitial: Interstitial? = null,
    val nativeBanner: NativeBanner? = null,
    val nativeInterstitial: NativeInterstitial? = null,
    val rectangle: Rectangle? = null,
    val moreApps: MoreApps? = null,
    val privacyPolicy: PrivacyPolicy? = null,
    val name: String? = null,
    val packageName: String? = null,
    val nativeBannerPosition: Int? = null,
    val nativeInterstitialPosition: Int? = null,
)
