/*
 * Holds remote version info and whether an update is forced.
 */
package com.support.utils

data class AppVersion(
    val shouldForceUpdate: Boolean? = null,
    val versionName: String? = null,
    val versionCode: Int? = null,
)
