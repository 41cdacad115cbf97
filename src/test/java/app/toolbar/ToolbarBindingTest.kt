/*
 * Checks that the toolbar layout inflates to its generated binding and that a ToolbarModel set on
 * it drives the views. A titled model shows the title in countText and hides searchEdit. A search
 * model swaps the two views and fills the field's text and hint. The same binding gets both models
 * in turn, so the second half also checks that a new model undoes the first one's visibilities.
 */
package app.toolbar

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.ui.binding4.ContainerItemBindingImpl
import app.ui.binding4.ToolbarScreenBinding
import com.velvevex.mobile.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The screens' toolbar: DataBindingUtil reaches its generated binding through the app's mapper, and a ToolbarModel reaches the views. */
@RunWith(RobolectricTestRunner::class)
class ToolbarBindingTest {

    @Test
    fun titleAndSearchModeReachTheToolbarViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = DataBindingUtil.inflate<ToolbarScreenBinding>(LayoutInflater.from(context), R.layout.view_toolbar, null, false)
        assertTrue(binding is ContainerItemBindingImpl)

        binding.setViewModel(ToolbarModel.Builder().setTitle("Angebote").build())
        // Bindings are applied on a later frame; executing them here writes the model into the
        // views before they are read.
        binding.executePendingBindings()
        assertEquals("Angebote", binding.countText.text.toString())
        assertEquals(View.VISIBLE, binding.countText.visibility)
        assertEquals(View.GONE, binding.searchEdit.visibility)

        binding.setViewModel(ToolbarModel.Builder().setSearch(hint = "Suchen", query = "Milch").build())
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.searchEdit.visibility)
        assertEquals(View.GONE, binding.countText.visibility)
        assertEquals("Milch", binding.searchEdit.text.toString())
        assertEquals("Suchen", binding.searchEdit.hint.toString())
    }
}
