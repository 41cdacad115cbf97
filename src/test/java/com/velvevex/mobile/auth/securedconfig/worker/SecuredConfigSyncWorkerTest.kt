package com.velvevex.mobile.auth.securedconfig.worker

import app.sso.store.SsoConfigStore
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.awaitStartSync
import app.testing.startMainActivity
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.signin.SignInServer

/**
 * The secured-config sync (a step of the start's sync) keeps the SSO settings of the shop's
 * configuration (the sign-in service that the login then uses) in the encrypted SSO configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class SecuredConfigSyncWorkerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStartsSyncKeepsTheSignInSettingsOfTheShopsConfiguration() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            startMainActivity()
            awaitStartSync()

            val store = GlobalContext.get().get<SsoConfigStore>()
            val config = awaitValue { runCatching { store.load() }.getOrNull() }
            assertEquals(SignInServer.issuerUrl(SignInServer.PORT), config.issuerUrl)
            assertEquals(SignInServer.CLIENT_ID, config.clientId)
            assertEquals("session-key-de", config.createSessionApiKey)
        }
    }
}
