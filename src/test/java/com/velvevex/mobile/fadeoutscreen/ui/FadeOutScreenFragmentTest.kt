/*
 * Builds a plain activity whose NavHostController has fragment and dialog navigators that only
 * create destinations, so the program's main_nav_graph can be loaded and matched without opening
 * any screen. The fade-out deep link is matched against that graph, and its matching arguments go
 * to a FadeOutScreenFragment added straight to the activity's content view. The checks then search
 * the Compose semantics tree under the fragment's view for texts and click actions. The intent the
 * button starts is read back from Robolectric. tearDown stops Koin after each test so no Koin
 * graph carries over into the next one.
 */
package com.velvevex.mobile.fadeoutscreen.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The fade-out deep link opens the screen with its phase's texts, resolved from the program's Koin
 * graph; the last phase can't be closed, and the button opens the link it was given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class FadeOutScreenFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLastPhaseShowsItsTextsHasNoCloseAndItsButtonOpensTheLink() {
        // The backend server listens on port 8765 only inside this block; use closes it even when
        // an assertion throws.
        BackendServer.start(8765).use {
            useCurrentChoreographerForCompose()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // setGraph needs a navigator registered for each destination type the graph's XML
            // uses. These navigators only build a NavDestination with that name, and nothing here
            // navigates, so they never have to open a screen.
            val navController = NavHostController(activity).apply {
                listOf("fragment", "dialog").forEach { name ->
                    navigatorProvider.addNavigator(name, object : Navigator<NavDestination>() {
                        override fun createDestination() = NavDestination(name)
                    })
                }
                // Inflated only after both navigators are added, because inflating a destination
                // whose navigator name is unknown throws.
                setGraph(R.navigation.main_nav_graph)
            }
            // Attached to the content view so that Navigation.findNavController, called from any
            // view added under it such as the fragment's, resolves to this controller.
            Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
            // matchDeepLink returns null when no destination accepts the URI, and the !! turns
            // that into an immediate failure. For this link the matching arguments carry phase 3
            // and the buttonUrl query value.
            val match = navController.graph.matchDeepLink(
                NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://fadeoutscreen?phase=3&buttonUrl=https://apps.example/new")).build(),
            )!!
            assertEquals(R.id.fadeOutScreenFragment, match.destination.id)
            // The fragment gets the same arguments that navigation would pass, without the test
            // navigating.
            val fragment = FadeOutScreenFragment().apply { arguments = match.matchingArgs }
            // commitNow creates the fragment's view synchronously so requireView works at once.
            // The idle then runs the work posted to the main looper.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            val root = composeRoot(fragment.requireView())
            assertNotNull(findText(root, "This app is no longer supported"))
            assertNotNull(findText(root, "Your shopping list and cart"))
            // Only closable phases have a close icon; the top bar's only clickable is then absent.
            assertNull(clickables(root).firstOrNull { findText(it, "GET THE NEW APP") == null })

            // The button is the clickable node whose subtree holds the button text. Invoking its
            // OnClick action runs the handler directly, with no touch events.
            clickables(root).first { findText(it, "GET THE NEW APP") != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // nextStartedActivity returns the intent the activity started, or null if it started
            // none; a null would make the next line throw.
            shadowOf(Looper.getMainLooper()).idle()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://apps.example/new", opened.dataString)
        }
    }

    /**
     * Depth-first search for the Compose host. A ViewRootForTest gives its unmerged root, so
     * merged children stay separate nodes. Any other view is cast to ViewGroup. A child that is
     * neither a host nor a group throws inside runCatching and is skipped. first() throws when no
     * child yields a root.
     */
    private fun composeRoot(view: View): SemanticsNode =
        if (view is ViewRootForTest) view.semanticsOwner.unmergedRootSemanticsNode
        else (0 until (view as ViewGroup).childCount).asSequence().mapNotNull { index ->
            runCatching { composeRoot(view.getChildAt(index)) }.getOrNull()
        }.first()

    /**
     * Pre-order flattening: the node itself, then each child's subtree in order, so firstOrNull
     * picks the outermost match.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun clickables(root: SemanticsNode) = all(root).filter { SemanticsActions.OnClick in it.config }

    /**
     * Searches the whole subtree under root, so a clickable counts as holding a text when any
     * descendant shows it. Nodes without a Text property give an empty list. Each AnnotatedString
     * must match exactly.
     */
    private fun findText(root: SemanticsNode, text: String) = all(root).firstOrNull { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
    }
}
