package com.support.utils

/**
 * Both fields default to null.
 */
data class Interstitial(
    val enabled: Boolean? = null,
    val interstitialIds: List<String>? = null,
)
