/*
 * Holds the banner enable flag and a list of banner ad ids.
 */
package com.support.utils

data class Banner(val enabled: Boolean? = null,var bannerIds:List<String>?= null)
