package com.velvevex.mobile.app.main.ui.activitiy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.home.HomeBinding
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import java.time.Duration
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
 * From the start on a German shop, the bottom bar shows the synced menu's tabs under their translated labels; on a
 * phone's screen (1080 x 1920) it sits at the bottom, the screens filling the window above it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
class MainActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBottomBarShowsTheTabsInTheShopsLanguage() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            val bar = DataBindingUtil.findBinding<HomeBinding>(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.bottomNav
            // Each tab holds its label twice (the small and the large one).
            val labels = awaitValue { texts(bar).filter(String::isNotEmpty).distinct().takeIf { it.size == 5 } }
            assertEquals(listOf("Angebote", "Prospekte", "Warenkorb", "Einkaufsliste", "Mehr"), labels)
            val screens = main.findViewById<View>(R.id.content_frame)
            // The window's layout passes run with its frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(listOf(0, bar.top, 1920), listOf(screens.top, screens.bottom, bar.bottom))
        }
    }
}
