// Stand-in for AndroidViewBinding of androidx.compose.ui:ui-viewbinding, which Maven Central does
// not serve at the Compose version used here: a composable that inflates a view binding through
// its factory into a container and shows it with AndroidView.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

private class BindingContainer<T : ViewBinding>(context: Context) : FrameLayout(context) {
    lateinit var binding: T
}

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            BindingContainer<T>(context).apply {
                binding = factory(LayoutInflater.from(context), this, true)
            }
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { container: BindingContainer<T> -> container.binding.reset() } },
        onRelease = { container -> container.binding.onRelease() },
        update = { container -> container.binding.update() },
    )
}
