package com.support.utils

/**
 * All fields are nullable so absent config values stay null.
 */
data class Rectangle(
    val enabled: Boolean? = null,
    val onDrawingExit: Boolean? = null,
    val onAppExit: Boolean? = null,
    val rectangleIds: List<String>? = null
)
