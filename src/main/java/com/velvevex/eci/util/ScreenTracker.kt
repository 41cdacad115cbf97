package com.velvevex.eci.util

import android.util.Log

/**
 * Remembers the screen the user sees last, for the V2 screens that report it.
 */
class ScreenTracker private constructor() {

    var currentScreen: String? = null
        private set

    fun trackScreen(screenName: String) {
        currentScreen = screenName
        Log.d(TAG, "screen $screenName")
    }

    companion object {
        private const val TAG = "ScreenTracker"
        private val instance = ScreenTracker()

        @JvmStatic
        fun getInstance(): ScreenTracker = instance
    }
}
