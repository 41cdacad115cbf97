/*
 * Paints a solid colour over the area outside a rectangle whose top corners are rounded, so when
 * placed over other content it masks those two corners with the colour.
 */
package app.ui.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class CornerClipDrawable(
    private val cornerRadius: Int,
    private val color: Int
) : Drawable() {
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipPath = Path()

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        // The path is rebuilt on every draw so it follows the current bounds size.
        clipPath.reset()
        // Only the top corners are rounded; everything outside the shape is painted.
        clipPath.addRoundRect(
            RectF(
                0f,
                0f,
                bounds.width().toFloat(),
                bounds.height().toFloat()
            ),
            floatArrayOf(
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                0f,
                0f,
                0f,
                0f
            ),
            Path.Direction.CW
        )
        // The inverse fill turns the clip into everything outside the rounded shape, and drawPaint
        // then fills only that remaining area.
        clipPath.fillType = Path.FillType.INVERSE_EVEN_ODD
        canvas.clipPath(clipPath)
        canvas.drawPaint(paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Reported as translucent because most of the bounds stay uncovered.
        return PixelFormat.TRANSLUCENT
    }
}
