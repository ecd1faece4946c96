/*
 * Nullable native interstitial settings: an enable flag and a mutable ID list.
 */
package com.support.utils

data class NativeInterstitial(
    val enabled: Boolean? = null,
    var nativeInterstitialIds: List<String>? = null
)
