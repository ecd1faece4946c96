/*
 * Routes error, debug and verbose messages to android.util.Log, each level with an overload that
 * supplies the fixed tag.
 */
package com.support.utils

/**
 * Writes to android.util.Log; the forms without a tag use TAG.
 */
object Log {
    /**
     * Filtering logcat by this tag shows every message of the tagless forms.
     */
    private const val TAG = "SupportLibrary"

    fun e(message: String) = e(TAG, message)

    fun e(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }

    fun d(message: String) = d(TAG, message)

    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    fun v(message: String) = v(TAG, message)

    fun v(tag: String, message: String) {
        android.util.Log.v(tag, message)
    }
}
