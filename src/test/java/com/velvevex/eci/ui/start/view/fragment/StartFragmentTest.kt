package com.velvevex.eci.ui.start.view.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.launcher.ui.activity.LauncherActivity
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import org.junit.After
import app.abtest.Preference
import app.config.ConfigManager
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StartFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMainActivityShowsTheStartPage() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("DE"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
                configManager.updateLocalConfig(Preference.ShowOnboarding(false))
            }
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            var next: Intent? = null
            repeat(200) {
                if (next == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    next = shadowOf(launcher).nextStartedActivity
                    Thread.sleep(25)
                }
            }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
            println("SHOWN: " + texts(main.window.decorView))
            println("FRAGMENTS: " + main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments })
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
