/*
 * Sets DE country and English language in the ConfigManager, registers a PDF viewer with
 * Robolectric's package manager, and adds a LanteDexFragment to a plain themed activity, passing
 * the arguments its deep link matched. The local await helper advances the main looper in 16 ms
 * steps while it polls conditions on the fragment's Compose semantics tree. It first waits for the
 * recall list, then, after a click on a recall, for its detail. Invoking the detail button's click
 * action must start a view intent of PDF type whose URL ends in the recall's file path.
 */
package com.velvevex.mobile.lantedex.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDeepLinkRequest
import app.abtest.Preference
import app.config.ConfigManager
import app.testing.composeRoot
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.nodes
import app.testing.recordingNavController
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.Duration

/**
 * The recall deep link lists the country's recalls; a tap on one loads and opens its detail, whose
 * button opens the recall's PDF in the installed PDF viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class LanteDexFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRecallOpensItsDetailAndItsPdf() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            useCurrentChoreographerForCompose()
            // Runs both config writes on the IO dispatcher and blocks until they finish, before
            // the fragment is created.
            runBlocking(Dispatchers.IO) {
                GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.CountryCode("DE"))
                GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.LanguageCode("en"))
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            // A device with a PDF viewer installed.
            shadowOf(activity.packageManager).addActivityIfNotPresent(ComponentName("com.example.pdf", "Viewer"))
            shadowOf(activity.packageManager).addIntentFilterForActivity(ComponentName("com.example.pdf", "Viewer"),
                IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataType("application/pdf") })
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://lantedex")).build())!!
            assertEquals(R.id.lanteDexFragment, match.destination.id)
            val fragment = LanteDexFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            // A lambda rather than a value, so each call reads the Compose root again from the
            // fragment's current view.
            val root = { fragment.requireView().composeRoot() }
            await { findText(root(), "Please do not consume.") != null }
            // Clicks the clickable whose subtree holds the recall's text, which is the recall's
            // list entry.
            clickables(root()).first { findText(it, "Please do not consume.") != null }.config[SemanticsActions.OnClick].action!!.invoke()
            // Both the batch text and the button label must be present before the button is looked
            // up.
            await { findText(root(), "Batch L123 is affected.") != null && findText(root(), "PRODUCT RECALL") != null }

            clickables(root()).first { findText(it, "PRODUCT RECALL") != null }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity is null if nothing was started, which would make the next line
            // throw.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("application/pdf", opened.type)
            // Only the end of the path is checked, so the URL's scheme and host are not fixed by
            // this test.
            assertTrue(opened.dataString!!.endsWith("/recalls/2026-01.pdf"))
        }
    }

    /**
     * Up to 500 rounds. Each round advances the main looper clock by 16 ms and runs what is due,
     * tests the condition with any exception counted as false, then sleeps 10 ms. That allows 500
     * × 16 = 8000 ms of looper time and 500 × 10 = 5000 ms of real sleep before the
     * AssertionError.
     */
    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun clickables(root: SemanticsNode) = nodes(root).filter { SemanticsActions.OnClick in it.config }

    /**
     * getOrNull gives null for a node without a Text property, and orEmpty turns that into an
     * empty list. Each text must match exactly.
     */
    private fun findText(root: SemanticsNode, text: String) = nodes(root).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }
}
