/*
 * Puts a MoreAppsFragment, with the launching intent's extras as its arguments, into the content
 * view.
 */
package com.support.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.support.fragments.MoreAppsFragment

/**
 * Hosts MoreAppsFragment, which reads the "PROMOTIONAL_APPS" extra from its arguments.
 */
class MoreAppsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreation restores the fragment by itself, so it is added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MoreAppsFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
