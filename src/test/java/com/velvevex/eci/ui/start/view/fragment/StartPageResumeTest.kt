package com.velvevex.eci.ui.start.view.fragment

import androidx.compose.ui.semantics.SemanticsActions
import androidx.databinding.DataBindingUtil
import app.abtest.Preference
import app.config.ConfigManager
import app.databinding.HomeScreenBinding
import app.testing.awaitValue
import app.testing.clickParent
import app.testing.composeRoot
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.nodes
import app.testing.startMainActivity
import app.testing.text
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.fadeoutscreen.ui.FadeOutScreenFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The start page's resume checks, which run once the startup's sync chain has made the config
 * ready (its remote config sync).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StartPageResumeTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun onceTheConfigIsReadyTheSearchFieldShowsTheTranslatedHint() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()

            val hint = awaitValue {
                val start = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<StartFragment>().firstOrNull()?.view
                start?.let { DataBindingUtil.getBinding<HomeScreenBinding>(it)!!.titleText.text.toString() }?.takeIf { it.isNotEmpty() }
            }

            assertEquals("Wonach suchst du?", hint)
        }
    }

    @Test
    fun aCountryInItsFadeOutPhaseOpensTheFadeOutScreenWhenTheStartPageResumes() {
        ignoreFirebaseSessionsFailures()
        useCurrentChoreographerForCompose()
        BackendServer.start(8765).use {
            val main = startMainActivity(countryCode = "ES", languageCode = "es")
            // The country sync, after the remote config sync, stores the backend's phase for Spain.
            val config = GlobalContext.get().get<ConfigManager>()
            awaitValue { config.getConfig(Preference.FadeOutPhase()).takeIf { it == 1 } }

            // Leaving the start page for the More tab and coming back resumes it again.
            main.getNavigator().navigate(R.id.navMore)
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id != R.id.startFragment } }
            main.getNavigator().popBackStack()

            val entry = awaitValue { main.getNavigator().currentBackStackEntry?.takeIf { it.destination.id == R.id.fadeOutScreenFragment } }
            assertEquals(1, entry.arguments!!.getInt("phase"))
            assertEquals("https://apps.example/new", entry.arguments!!.getString("buttonUrl"))

            // A phase before the last can be closed: its close icon, the clickable without text, leads back to the start page.
            val fadeOut = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<FadeOutScreenFragment>().firstOrNull()?.view?.composeRoot()
                    ?.let { root -> nodes(root).firstOrNull { SemanticsActions.OnClick in it.config && nodes(it).all { node -> node.text().isEmpty() } } }
            }
            fadeOut.clickParent()
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.startFragment } }
        }
    }
}
