package ui.theme

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.core.app.ApplicationProvider
import app.ui.helpers.measureLinesHeight
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A body style, with the app's font resources, measures taller for three lines than for one; bold text takes the bold face. */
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

    /**
     * The default family gives bold text its bold face (res/font/bold.ttf, wider than regular.ttf) and normal text its
     * regular face; the body styles keep the faces their names say.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun boldTextTakesTheBoldFace() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val measurer = TextMeasurer(createFontFamilyResolver(context), Density(context), LayoutDirection.Ltr)
        fun width(style: TextStyle) = measurer.measure("Angebot des Tages", style).size.width
        val bold = width(TextStyle(fontFamily = TypographyDefaults.defaultTextStyle, fontWeight = FontWeight.Bold))
        val normal = width(TextStyle(fontFamily = TypographyDefaults.defaultTextStyle, fontWeight = FontWeight.Normal))
        assertTrue("bold $bold, normal $normal", bold > normal)
        assertTrue(width(BodyTextStyles.boldLarge) > width(BodyTextStyles.primaryRegular))
        assertTrue(width(BodyTextStyles.boldSmall) > width(BodyTextStyles.regularLarge))
    }
}
