package com.velvevex.eci.old.bus.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.velvevex.eci.old.events.navigation.tabbar.TabClickEvent
import com.velvevex.eci.ui.common.tracking.googleanalytics.GoogleAnalyticsUtils
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

/**
 * Knows the activity in front, for the bus subscribers that show something on it, and sends the
 * navigation goals (bottom bar taps) with the screen they were made on.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks, KoinComponent {

    private val googleAnalyticsUtils: GoogleAnalyticsUtils by inject()

    @Subscribe
    fun onTabClick(event: TabClickEvent) {
        val screen = resumedActivity?.javaClass?.simpleName.orEmpty()
        googleAnalyticsUtils.sendEvent("navigation", "tab_click", "${event.tabId} $screen")
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivityReference = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity === activity) resumedActivityReference = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {

        private var resumedActivityReference: WeakReference<Activity>? = null

        /**
         * The activity in front, or null while none is resumed.
         */
        val resumedActivity: Activity?
            get() = resumedActivityReference?.get()
    }
}
