package com.velvevex.eci.ui.common.tracking.googleanalytics

import android.os.SystemClock
import android.util.Log
import com.velvevex.eci.ui.common.tracking.googleanalytics.model.timing.AppStartTiming

/**
 * Analytics hits of the V2 app, written to the log, one line a hit.
 */
class GoogleAnalyticsUtils {

    fun trackTiming(timing: AppStartTiming, startTimeStamp: Long) {
        val duration = SystemClock.elapsedRealtime() - startTimeStamp
        send("timing", "category=${timing.category} name=${timing.name} value=$duration")
    }

    fun sendScreenView(screenName: String) = send("screenview", "screen=$screenName")

    fun sendEvent(category: String, action: String, label: String) =
        send("event", "category=$category action=$action label=$label")

    private fun send(hitType: String, parameters: String) {
        Log.i(TAG, "$hitType $parameters")
    }

    companion object {
        private const val TAG = "GoogleAnalytics"
    }
}
