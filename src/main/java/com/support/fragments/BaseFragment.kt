/*
 * Gives every subclass fragment a typed handle to the host application, cast from the activity's
 * application in onCreate.
 */
package com.support.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.support.BaseApplicationKotlin

abstract class BaseFragment: Fragment() {
    protected lateinit var myApp: BaseApplicationKotlin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the application is not a BaseApplicationKotlin; myApp can't be read before
        // this runs.
        myApp = requireActivity().application as BaseApplicationKotlin
    }
}
