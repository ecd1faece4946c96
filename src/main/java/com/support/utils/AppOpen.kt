/*
 * Holds the optional app-open ad unit id and its enable flag.
 */
package com.support.utils

data class AppOpen(
    val appOpenId: String? = null,
    val enabled: Boolean? = null,
)
