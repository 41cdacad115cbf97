/*
 * A bare ComponentActivity gets Compose content with one Text in the palette's primary colour, and
 * the main looper is idled so the composition runs. The compose root is found by a depth-first
 * walk of the view tree. Text is collected from its unmerged semantics tree, and the test expects
 * exactly the one string.
 */
package ui.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A text drawn in the palette's primary colour shows its words on screen. */
@RunWith(RobolectricTestRunner::class)
class ThemeColorTextTest {

    @Test
    fun paletteColourRendersText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Text("Angebot", color = GreenColors.primary) }
        // Without idling, the composition would not have run and the semantics tree would have no
        // text.
        ShadowLooper.idleMainLooper()

        val composeView = findComposeView(activity.window.decorView)
        val texts = texts(composeView.semanticsOwner.unmergedRootSemanticsNode)
        assertEquals(listOf("Angebot"), texts)
    }

    /**
     * Works depth first, listing a node's own text before its children's, so the strings come in
     * tree order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun findComposeView(view: View): ViewRootForTest {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            // runCatching swallows the NoSuchElementException from a subtree with no compose view,
            // so the walk goes on with the next child; it also swallows any other exception.
            runCatching { return findComposeView(view.getChildAt(i)) }
        }
        // Reached only when neither this view nor any descendant is a compose root.
        throw NoSuchElementException("no compose view")
    }
}
