package com.velvevex.mobile.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.abtest.Preference
import app.config.ConfigManager
import com.velvevex.mobile.app.launcher.ui.activity.LauncherActivity
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The program's start from the manifest's launcher: the startup loads the translations from the
 * backend stand-in and hands on to the main activity, with a deep link kept for it to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class LauncherTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLauncherHandsOnToTheMainActivityAndKeepsTheDeepLinkForIt() {
        BackendServer.start(8765).use {
            val link = "example-app://?appFunction=search&query=milk"
            val launcher = Robolectric.buildActivity(
                LauncherActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse(link)),
            ).setup().get()

            val next = awaitNextStartedActivity(launcher)

            assertEquals(MainActivity::class.java.name, next.component?.className)
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
            // The link is saved by a coroutine of its own, which may end after the hand-on.
            val storedLink = { GlobalContext.get().get<ConfigManager>().getConfig(Preference.OpeningDeepLink()) }
            repeat(200) { if (storedLink() != link) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
            assertEquals(link, storedLink())
        }
    }

    /** The startup reports done from a background load; the main looper then runs the hand-on. */
    private fun awaitNextStartedActivity(launcher: LauncherActivity): Intent {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(launcher).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("the launcher started no activity")
    }
}
