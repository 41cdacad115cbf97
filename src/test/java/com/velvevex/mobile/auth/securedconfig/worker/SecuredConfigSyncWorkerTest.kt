package com.velvevex.mobile.auth.securedconfig.worker

import app.sso.store.SsoConfigStore
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.awaitStartSync
import app.testing.startMainActivity
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        stopKoin()
    }

    @Test
    fun theStartsSyncKeepsTheSignInSettingsOfTheShopsConfiguration() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use { backend ->
            backend.signInAt("https://127.0.0.1:8443/sso")
            startMainActivity()
            // With the sign-in turned on after the start's sync, the secured config sync runs again.
            awaitStartSync()
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("feature_sso_oauth_login_active_android" to true))
            WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(OneTimeWorkRequestBuilder<SecuredConfigSyncWorker>().build())

            val store = GlobalContext.get().get<SsoConfigStore>()
            val config = awaitValue { runCatching { store.load() }.getOrNull() }
            assertEquals("https://127.0.0.1:8443/sso", config.issuerUrl)
            assertEquals(SignInServer.CLIENT_ID, config.clientId)
            assertEquals("session-key-de", config.createSessionApiKey)
        }
    }
}
