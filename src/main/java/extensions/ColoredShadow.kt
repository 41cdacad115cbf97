package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a shadow of the given colour behind the content, blurred by blurRadius, in the content's
 * rounded bounds.
 */
fun Modifier.coloredShadow(color: Color, blurRadius: Dp = 0.dp): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            this.color = Color.Transparent.toArgb()
            setShadowLayer(blurRadius.toPx(), 0f, 0f, color.toArgb())
        }
        val radius = size.minDimension / 2
        canvas.drawRoundRect(0f, 0f, size.width, size.height, radius, radius, paint)
    }
}
