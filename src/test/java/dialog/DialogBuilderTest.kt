/*
 * Builds an error dialog through DialogBuilder with a themed context and the fixture's formatter,
 * then shows it. The test checks which views are visible and clicks the primary button. The main
 * looper is idled after showing and after clicking, so posted UI work finishes before each check.
 */
package dialog

import android.content.Context
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.translation.TranslationFixture
import com.velvevex.mobile.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** A dialog built from a DialogType shows the parts the type names; its primary button dismisses it. */
@RunWith(RobolectricTestRunner::class)
class DialogBuilderTest {

    @Test
    fun errorDialogShowsItsPartsAndThePrimaryButtonDismissesIt() {
        val appContext = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend ->
            TranslationFixture(appContext, backend).use { fixture ->
                val formatter = fixture.formatter
                // The builder gets a wrapper carrying AppTheme, so theme attributes used by the
                // dialog's layout resolve against it.
                val context = ContextThemeWrapper(appContext, R.style.AppTheme)

                val builder = DialogBuilder(context, formatter, ErrorDialogType)
                // The primary button's result is DISMISS, which is what makes the click below
                // close the dialog.
                builder.setPrimaryButton(DialogResult.DISMISS)
                val dialog = builder.show()
                ShadowLooper.idleMainLooper()

                // findViewById returns null for a view the dialog lacks, so !! turns a missing
                // button into a test failure.
                val primary = dialog.findViewById<View>(R.id.bt_primary)!!
                assertEquals(View.VISIBLE, primary.visibility)
                // The switch exists in the dialog but is hidden for this type, while the title is
                // shown.
                assertEquals(View.GONE, dialog.findViewById<View>(R.id.sw_switch)!!.visibility)
                assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_title)!!.visibility)
                primary.performClick()
                // Dismissal may be posted to the main looper, so the looper is idled before
                // isShowing is read.
                ShadowLooper.idleMainLooper()
                assertFalse(dialog.isShowing)
            }
        }
    }
}
