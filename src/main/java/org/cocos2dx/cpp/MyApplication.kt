package org.cocos2dx.cpp

import com.support.BaseApplicationKotlin

/**
 * The app's Application: the library's, with nothing of its own.
 */
class MyApplication : BaseApplicationKotlin()
