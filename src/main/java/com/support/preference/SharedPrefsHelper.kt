/*
 * Stores strings in a private preferences file of its own; getString gives null for a key that was
 * never set.
 */
package com.support.preference

import android.content.Context

/**
 * The library's own preferences file.
 */
class SharedPrefsHelper(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putValue(key: String, value: String) {
        // apply() saves asynchronously; reads see the new value at once.
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "support_preferences"
    }
}
