package com.velvevex.mobile.more.more.ui.imageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.theartofdev.edmodo.cropper.CropImageView
import com.theartofdev.edmodo.cropper.CropOverlayView
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
class PinchToZoomCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CropImageView(context, attrs) {

    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Each step's factor is clamped to 0.8..1.2, so a single gesture event changes the
            // crop size by at most 20%.
            val scaleFactor: Float =
                max(0.8f, min(detector.scaleFactor, 1.2f))

            setCropRect(scaleRect(cropRect, scaleFactor))

            clearAspectRatio()

            return true
        }
    }
    private val scaleDetector = ScaleGestureDetector(context, scaleListener)


    // On a pinch we assign touch events to this view, otherwise they are pushed down to the crop overlay
    private var pinching = false

    /**
     * first() throws if no direct child is a CropOverlayView.
     */
    private val cropOverlay: View = (rootView as ViewGroup).children.filter {
        it is CropOverlayView
    }.first()

    private val touchCatcher: View = View(context)

    init {
        setAutoZoomEnabled(false)

        // We are going to hijack touch events from the super class if the user is pinching
        // otherwise we send them on, so we need an overlay view that everything can
        // be directed to so we can change the target during a pinch.
        val root = rootView as ViewGroup
        touchCatcher.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        root.addView(touchCatcher)
        touchCatcher.setOnTouchListener { _, event ->
            // Send to scale detector
            if (event.pointerCount > 1) {
                pinching = true
                scaleDetector.onTouchEvent(event)
            } else if (!pinching) {
                pinching = false
                cropOverlay.onTouchEvent(event)
            }

            // flag end of pinching
            if (event.action == MotionEvent.ACTION_UP) {
                pinching = false
            }
            // Always consumed, so views beneath touchCatcher get events only through the
            // forwarding above.
            true
        }
    }


    /**
     * Scales rect about its centre, mutating and returning the same instance. Example: height 200,
     * scale 1.1 gives deltaY = 200 * 0.1 / 2 = 10, so the height becomes 220. Deltas truncate
     * toward zero.
     */
    private fun scaleRect(rect: Rect, scale: Float): Rect {
        val right: Int = rect.right
        val left: Int = rect.left
        var deltaY = ((rect.bottom - rect.top) * (scale - 1) / 2).toInt()
        rect.top -= deltaY
        rect.bottom += deltaY
        var deltaX = ((right - left) * (scale - 1) / 2).toInt()
        rect.left = left - deltaX
        rect.right = right + deltaX
        return rect
    }
}
