package org.cocos2dx.cpp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.support.app
import com.support.startApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The start (README): launches AppActivity with its real Application under Robolectric, lets the
 * main looper run so the ad stand-in answers, and prints what the screen holds. Left out of the
 * test run; `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = startApp().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        println("Screen of ${activity.javaClass.name}")
        println("Dialog: ${shadowOf(dialog).title}")
        println("  ${dialog.findViewById<TextView>(android.R.id.message).text}")
        println("Ad container:")
        printViews(app.adLayout!!, "  ")
    }

    private fun printViews(view: View, indent: String) {
        println(indent + view.javaClass.simpleName + ((view as? TextView)?.let { ": " + it.text } ?: ""))
        if (view is ViewGroup) (0 until view.childCount).forEach { printViews(view.getChildAt(it), "$indent  ") }
    }
}
