package com.support

import android.os.Looper
import org.cocos2dx.cpp.AppActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app as it starts: the launcher activity with its real Application, the main looper run. */
fun startApp(): ActivityController<AppActivity> = Robolectric.buildActivity(AppActivity::class.java).setup().also { idle() }

val app get() = RuntimeEnvironment.getApplication() as BaseApplicationKotlin

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
