package app.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/**
 * The semantics root of the first Compose view in this view's tree, after its pending measure and
 * layout: a Compose view lays out a change that keeps its own size as it draws, and under
 * Robolectric no view is drawn, so without this a late change (content loaded after the first
 * layout) never reaches the nodes.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun View.composeRoot(): SemanticsNode {
    if (this is ViewRootForTest) {
        measureAndLayoutForTest()
        return semanticsOwner.unmergedRootSemanticsNode
    }
    if (this is ViewGroup) for (i in 0 until childCount) {
        runCatching { return getChildAt(i).composeRoot() }
    }
    throw NoSuchElementException("no compose view")
}

/** The node and all nodes below it. */
fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

/** The node's own text. */
fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

/** Clicks the nearest clickable node at or above this one and runs the main looper. */
fun SemanticsNode.clickParent() {
    var node: SemanticsNode? = this
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
