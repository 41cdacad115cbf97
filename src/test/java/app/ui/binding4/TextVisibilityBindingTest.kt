/*
 * Inflates view_empty through DataBindingUtil, sets its text through the generic setVariable and
 * its visibility through setVisible, then reads both back from the views after executing the
 * pending bindings.
 */
package app.ui.binding4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.velvevex.mobile.app.R
import com.velvevex.mobile.model.BR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** DataBindingUtil finds the generated binding of view_empty through the mappers and binds its values. */
@RunWith(RobolectricTestRunner::class)
class TextVisibilityBindingTest {

    @Test
    fun boundTextAndVisibilityReachTheViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = DataBindingUtil.inflate<TextVisibilityBinding>(LayoutInflater.from(context), R.layout.view_empty, null, false)
        assertTrue(binding is TextVisibilityBindingImpl)

        // setVariable returns true only when the binding declares a variable with that id, so this
        // also checks that BR.text belongs to the layout.
        assertTrue(binding.setVariable(BR.text, "Keine Treffer"))
        binding.setVisible(true)
        binding.executePendingBindings()
        // The text view is reached by position, as the root's first child.
        val textView = (binding.root as ViewGroup).getChildAt(0) as TextView
        assertEquals("Keine Treffer", textView.text.toString())
        assertEquals(View.VISIBLE, binding.container.visibility)

        // A null visibility counts as not visible, so the container goes GONE.
        binding.setVisible(null)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.container.visibility)
    }
}
