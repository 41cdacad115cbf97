/*
 * Sends an "app_open" event to the analytics tracker each time the observed lifecycle owner
 * reaches its started state.
 */
package com.velvevex.mobile.app.common.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.firebase.AnalyticsTracker

class AppLifecycleObserver(
    private val firebaseUtils: AnalyticsTracker
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        firebaseUtils.trackEvent("app_open")
    }
}
