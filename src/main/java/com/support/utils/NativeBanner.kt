/*
 * Nullable native banner settings: enable flag, IDs, button animation, refresh timer.
 */
package com.support.utils

data class NativeBanner(
    val enabled: Boolean? = null,
    var nativeBannerIds: List<String>? = null,
    val shouldAnimateActionButton: Boolean? = null,
    val bannerRefreshTimer: Int? = null,
)
