/*
 * Adds a drawBehind step to the Modifier chain, so the shadow is painted before the content and
 * sits under it. Blur comes from an Android BlurMaskFilter set on the framework Paint behind the
 * Compose Paint.
 */
package shadow

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws a fully rounded, optionally blurred shadow behind the content.
fun Modifier.shadow(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp
) = this.then(drawBehind {
        drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // A zero radius leaves no mask filter, giving a hard-edged shape.
            if (!blurRadius.equals(0.dp)) {
                frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
            frameworkPaint.color = color.toArgb()
            // Offsets move the whole rectangle while it keeps the content's size; a 100x40 px box
            // with offsetY 4 px draws from (0,4) to (100,44).
            val leftPixel = offsetX.toPx()
            val topPixel = offsetY.toPx()
            // Corner radii larger than half a side are scaled down to fit, so with 999 a 40 px
            // tall box gets 20 px radii and ends in full semicircles.
            it.drawRoundRect(
                left = leftPixel,
                top = topPixel,
                right = size.width + leftPixel,
                bottom = size.height + topPixel,
                radiusX = 999f,
                radiusY = 999f,
                paint = paint
            )
        }
    })
