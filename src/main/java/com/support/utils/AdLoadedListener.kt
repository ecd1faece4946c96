/*
 * Callback told whether an ad load succeeded, true or false.
 */
package com.support.utils

interface AdLoadedListener {
    fun onAdLoaded(isLoaded: Boolean)
}
