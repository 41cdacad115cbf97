package com.velvevex.mobile.app

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.cart.hint.OffersAndShopViewModel
import app.config.ConfigManager
import app.main.MainViewModel
import app.startup.AppStartupViewModel
import app.translation.TranslationFormatter
import auth.sso.login.SsoLoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import shoppinglist.viewmodel.ShoppingListViewModel
import ui.lastseen.LastSeenProductsRepository
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The program's start under Robolectric: the manifest's MobileApplication starts the Koin graph
 * (koin.properties points it at the backend stand-in), and the launcher's view model loads the
 * translations from the backend before it reports the startup as done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theApplicationStartsTheKoinGraphAndTheStartupLoadsTheTranslations() {
        BackendServer.start(8765).use {
            ApplicationProvider.getApplicationContext<MobileApplication>()
            val koin = GlobalContext.get()
            val configManager = koin.get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("DE"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            val startup = koin.get<AppStartupViewModel>()

            runBlocking { startup.initTranslations().join() }
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(true, startup.startupState.value)
            assertEquals("Wonach suchst du?", koin.get<TranslationFormatter>().getTranslatedString(R.string.search_hint))
            // The main activity's view model resolves from the started graph, and so do what
            // EciSections, app.di12's appModule with SharedModule, app.di5's SSO module and app.di15's
            // module add.
            koin.get<MainViewModel>()
            koin.get<ShoppingListViewModel>()
            koin.get<OffersAndShopViewModel>()
            koin.get<LastSeenProductsRepository>()
            koin.get<SsoLoginViewModel>()
        }
    }
}
