/*
 * Checks voice search in the search container. The main activity is started first, only so that
 * the app's start sync runs. The search container is then hosted alone in a bare activity with a
 * recording nav controller, taking its arguments from the matched search link. An activity is
 * registered as speech recognizer, and the toolbar item with id menu_filter must start
 * ACTION_RECOGNIZE_SPEECH for a result. Two phrases are fed back, and the search results
 * destination must open with the first phrase as its query.
 */
package com.velvevex.eci.ui.search.container.view

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDeepLinkRequest
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import app.testing.startMainActivity
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.util.Locale

/** On a device with speech recognition the search screen's voice button asks for speech; the phrase heard runs that search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class VoiceSearchTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSpokenPhraseRunsItsSearch() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            // Started only for its start sync; the screen under test lives in the separate
            // activity below.
            startMainActivity()
            awaitStartSync()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The device's speech recognizer.
            val recognizer = ComponentName("com.example.speech", "com.example.speech.Recognizer")
            // An activity that handles ACTION_RECOGNIZE_SPEECH in the default category is what
            // lets the device offer speech recognition here.
            shadowOf(activity.packageManager).apply {
                addActivityIfNotPresent(recognizer)
                addIntentFilterForActivity(recognizer, IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            }
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://search")).build())!!
            val container = SearchContainerFragment().apply { arguments = match.matchingArgs }
            // replace clears anything already in the activity's content view before the container
            // is added.
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, container).commitNow()

            // The container may hold several toolbars; the one with the menu_filter item carries
            // the voice button. It is waited for because the menu may be inflated after the view.
            val toolbar = awaitValue { toolbars(container.requireView()).firstOrNull { it.menu.findItem(R.id.menu_filter) != null } }
            // Triggering the menu item directly needs no laid-out toolbar.
            toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
            // The request is read right after the action, so the container must start it
            // synchronously.
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
            // The recognizer reads the language as a tag.
            assertEquals(Locale.getDefault().toLanguageTag(), request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            // The two phrases come back as the recognizer's ranked results; only the first one,
            // "elstar", should become the query.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("elstar", "elster")))

            awaitValue { navController.currentDestination?.takeIf { it.id == R.id.searchResultsDestination } }
            // The query argument of the results destination's back stack entry holds the phrase
            // that was searched.
            assertEquals("elstar", navController.currentBackStackEntry?.arguments?.getString("query"))
        }
    }

    /**
     * Walks the view tree depth first and collects every Toolbar. A Toolbar's own children are not
     * searched any further.
     */
    private fun toolbars(view: View): List<Toolbar> = when (view) {
        is Toolbar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { toolbars(view.getChildAt(it)) }
        else -> emptyList()
    }
}
