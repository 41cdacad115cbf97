/*
 * Hosts the Compose EmptyView inside a fragment, building a new ComposeView each time the view is
 * created.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.compose.EmptyView
import com.velvevex.mobile.app.R

/**
 * A screen's empty state: the empty picture with the translated "nothing here" text.
 */
class EmptyStateFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The text is translated once per onCreateView, so a language change only shows on the
            // next view creation.
            val text = getTranslation(R.string.empty_state_text)
            setContent { EmptyView(text = text) }
        }
}
