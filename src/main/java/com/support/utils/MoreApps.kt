package com.support.utils

/**
 * The apps shown on the more-apps screen. All fields default to null.
 */
data class MoreApps(
    val enabled: Boolean? = null,
    val apps: List<App>? = null,
) {
    data class App(
        val appName: String? = null,
        val iconUrl: String? = null,
        val packageName: String? = null,
    )
}
