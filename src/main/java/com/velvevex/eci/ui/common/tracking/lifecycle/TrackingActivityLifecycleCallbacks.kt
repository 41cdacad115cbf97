package com.velvevex.eci.ui.common.tracking.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.velvevex.eci.ui.common.tracking.googleanalytics.GoogleAnalyticsUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends a screen view for every activity that comes to the foreground.
 */
class TrackingActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks, KoinComponent {

    private val googleAnalyticsUtils: GoogleAnalyticsUtils by inject()

    override fun onActivityResumed(activity: Activity) {
        googleAnalyticsUtils.sendScreenView(activity.javaClass.simpleName)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
