package com.velvevex.mobile.app

import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStateManager
import net.openid.appauth.AuthState
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The login state lives in the encrypted preferences that the graph's EncryptedPrefsProvider opens
 * with its keystore master key: saved by one AuthStateManager, it is there for the next one made
 * over the same store, until it is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class EncryptedLoginStateTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLoginStateIsKeptInTheEncryptedPreferencesUntilCleared() {
        ApplicationProvider.getApplicationContext<MobileApplication>()
        val koin = GlobalContext.get()
        fun manager() = AuthStateManager(koin.get(), koin.get(), CookieManager.getInstance(), koin.get())

        manager().saveAuthState(AuthState())

        assertTrue(manager().hasAuthState())
        manager().clearAuthState()
        assertFalse(manager().hasAuthState())
    }
}
