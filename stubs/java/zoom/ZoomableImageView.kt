// Stand-in for the zoomable ImageView library the gallery's image view extends (not served by any
// registry): pinch zoom around the view's centre, between the base scale and four times it.
package zoom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private var scale = 1F

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setScale((scale * detector.scaleFactor).coerceIn(getBaseScale(), getBaseScale() * 4F))
            return true
        }
    })

    /** The scale the image shows at when not zoomed. */
    open fun getBaseScale(): Float = 1F

    open fun setScale(scale: Float) {
        this.scale = scale
        scaleType = ScaleType.MATRIX
        imageMatrix = Matrix().apply { setScale(scale, scale, width / 2F, height / 2F) }
    }

    /** The scale the image shows at now. */
    fun getCurrentZoom(): Float = scale

    /** Whether a drag by dx pans the zoomed image; this stand-in zooms about the centre and never pans. */
    fun canScrollBy(dx: Int): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        scaleDetector.onTouchEvent(event)
        return true
    }
}
