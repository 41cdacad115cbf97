/*
 * Starts Koin with the local and core modules. It stores an opening deep link through a
 * ConfigManager from InjectConfigManager, as the launcher does. It then reads the link back
 * through a second ConfigManager obtained the same way, as the main activity does.
 */
package app.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.di6.coreModule
import com.velvevex.mobile.app.main.ui.activitiy.InjectConfigManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The Koin graph gives the main activity's ConfigManager on the Room config store, so the deep link
 * that the launcher stores is the one the main activity reads.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchConfigGraphTest {

    /**
     * Stops the global Koin context so later tests can start their own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun openingDeepLinkStoredAtLaunchIsReadByTheMainActivitysConfigManager() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(app)
            modules(LocalModule.module, coreModule)
        }
        // invoke gives the ConfigManager that InjectConfigManager resolves from the Koin started
        // above.
        val configManager = InjectConfigManager(app, null, null).invoke()

        configManager.updateLocalConfig(Preference.OpeningDeepLink("https://www.shop-de.example/q/search?q=milk"))

        // Obtained the same way the main activity obtains it, so the assertion covers the path the
        // launcher's stored link must reach.
        val mainActivityConfig = InjectConfigManager(app, null, null).invoke()
        assertEquals(
            "https://www.shop-de.example/q/search?q=milk",
            mainActivityConfig.getConfig(Preference.OpeningDeepLink()),
        )
    }
}
