/*
 * Turns the shadowed notification manager's notifications off, starts the backend stub and
 * launches the main activity with an extra that carries the push link. Then it drains started
 * activity intents until the app notification settings intent appears. Next it turns notifications
 * on and drives the activity through pause and resume, as a return from settings would. Finally it
 * polls the shared preferences until push is reported as enabled.
 */
package com.velvevex.mobile.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * A push's push_notifications link opens the app's notification settings; back in the app with
 * notifications turned on, the Marketing Cloud push is switched on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class NotificationPermissionTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePushNotificationsLinkOpensTheSettingsAndTheReturnSwitchesThePushOn() {
        ignoreFirebaseSessionsFailures()
        val app = ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notifications are off before the activity starts, so the later switch to on is the only
        // change the resume can observe.
        notifications.setNotificationsEnabled(false)
        BackendServer.start(8765).use {
            val main = startMainActivity(Intent().putExtra("salesforce_url", "example-app://?appFunction=push_notifications"))

            // nextStartedActivity removes one intent per call and returns null when none is left,
            // which ends the generated sequence. The block yields null until the settings intent
            // has been started.
            val settings = awaitValue { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS } }
            // The settings intent must name this app's package, otherwise settings would open for
            // another app.
            assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

            notifications.setNotificationsEnabled(true)
            // Back from the settings: the main activity pauses and resumes.
            (main.lifecycle as LifecycleRegistry).run {
                handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            val marketingCloud = app.getSharedPreferences("marketing_cloud_contact", Context.MODE_PRIVATE)
            // A missing key reads as false, and takeIf turns false into null, so the wait ends
            // only once the flag is stored as true.
            awaitValue { marketingCloud.getBoolean("push_enabled", false).takeIf { it } }
        }
    }
}
