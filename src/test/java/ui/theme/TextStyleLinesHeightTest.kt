package ui.theme

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.core.app.ApplicationProvider
import app.ui.helpers.measureLinesHeight
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A body style, with the app's font resources, measures taller for three lines than for one. */
@RunWith(RobolectricTestRunner::class)
class TextStyleLinesHeightTest {

    @Test
    fun threeLinesMeasureTallerThanOne() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val measurer = TextMeasurer(createFontFamilyResolver(context), Density(context), LayoutDirection.Ltr)
        val one = BodyTextStyles.boldLarge.measureLinesHeight(1, measurer)
        val three = BodyTextStyles.boldLarge.measureLinesHeight(3, measurer)
        assertTrue("one line $one, three lines $three", one > 0 && three > 2 * one)
    }
}
