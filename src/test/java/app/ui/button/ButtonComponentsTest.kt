/*
 * Composes a PrimaryButton and a Parkside-flavour SecondaryButton in one activity, then walks the
 * compose view's unmerged semantics tree to fire every click action and collect every text. Both
 * lists follow the tree's pre-order, so the expected order is the order of the buttons in the
 * Column.
 */
package app.ui.button

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.flavour.Flavour
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The buttons of both flavours show their text, and a click reaches the caller. */
@RunWith(RobolectricTestRunner::class)
class ButtonComponentsTest {

    @Test
    fun buttonsOfBothFlavoursShowTextAndClick() {
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                PrimaryButton(text = "Kaufen", onClick = { clicks += "Kaufen" })
                SecondaryButton(text = "Merken", onClick = { clicks += "Merken" }, flavour = Flavour.Parkside)
            }
        }
        // Runs the posted composition so the semantics tree exists before it is read.
        ShadowLooper.idleMainLooper()

        val root = findComposeView(activity.window.decorView).semanticsOwner.unmergedRootSemanticsNode
        val clickable = nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Actions are invoked directly rather than by touch, so each clickable node fires exactly
        // once, in tree order.
        clickable.forEach { it.config[SemanticsActions.OnClick].action?.invoke() }
        assertEquals(listOf("Kaufen", "Merken"), nodes(root).flatMap { texts(it) })
        assertEquals(listOf("Kaufen", "Merken"), clicks)
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun findComposeView(view: View): ViewRootForTest {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            // runCatching swallows the NoSuchElementException of a branch without a compose view
            // and moves to the next child. Because runCatching is inline, the return inside it
            // leaves findComposeView at the first hit.
            runCatching { return findComposeView(view.getChildAt(i)) }
        }
        throw NoSuchElementException("no compose view")
    }
}
