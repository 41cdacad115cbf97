/*
 * Starts Koin with the Android context, the properties read from the koin.properties asset and one
 * module that builds BackendConfig from that same Koin, then checks the mobile server URL and the
 * hostname BackendConfig derives from those properties.
 */
package app.config.backend

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The start loads koin.properties, and BackendConfig takes the mobile server's base URL from it. */
@RunWith(RobolectricTestRunner::class)
class BackendConfigTest {

    /**
     * Koin's context is global, so stopping it after each test lets the next startKoin succeed.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun mobileServerUrlComesFromTheKoinPropertiesOfTheStart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val koin = startKoin {
            androidContext(app)
            androidFileProperties("koin.properties")
            // BackendConfig is given the Koin instance itself, so the properties loaded above are
            // already in place when it is resolved.
            modules(module { single { BackendConfig(app, getKoin()) } })
        }.koin

        val backendConfig = koin.get<BackendConfig>()

        assertEquals("http://127.0.0.1:8765/Mobile-Server/service/90/", backendConfig.mobileServerUrl)
        // The hostname keeps only host and port, without the scheme or the path.
        assertEquals("127.0.0.1:8765", backendConfig.mobileHostname)
    }
}
