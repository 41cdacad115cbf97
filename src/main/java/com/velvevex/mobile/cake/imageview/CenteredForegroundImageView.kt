/*
 * Draws a second drawable centered over a zoomable image, after the base content, and keeps it in
 * step with the view's drawable state and callbacks. Its bounds come from layoutForeground, which
 * runs on every measure and size change, so a new foreground requests layout to get placed. The
 * horizontal offset listener first gets half the foreground width, then in onMeasure the gap
 * beside the height-fitted image, which replaces it.
 */
package com.velvevex.mobile.cake.imageview

import zoom.ZoomableImageView
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

class CenteredForegroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZoomableImageView(context, attrs) {
    private var touchBlocked = false
    private var foregroundDrawable: Drawable? = null

    /**
     * Starts at -1 so isZoomedIn reports false until the first setScale call.
     */
    private var currentScale = -1F
    private var foregroundScale = 1F

    private var horizontalOffsetListener: (Int) -> Unit = {}

    override fun getBaseScale(): Float = 1F

    /**
     * Centers the drawable in a w by h box: a dimension smaller than the box uses intrinsic size
     * times foregroundScale, otherwise the measured size. Example: h 1000, intrinsic height 200,
     * scale 1.5 gives half height 150, top 350, bottom 650.
     */
    private fun layoutForeground(drawable: Drawable?, h: Int, w: Int) {
        drawable?.run {
            val halfHeight = (
                (
                    if (intrinsicHeight < h) {
                        intrinsicHeight * foregroundScale
                    } else {
                        measuredHeight.toFloat()
                    }
                    ) / 2F
                ).roundToInt()
            val halfWidth = (
                (
                    if (intrinsicWidth < w) {
                        intrinsicWidth * foregroundScale
                    } else {
                        measuredWidth.toFloat()
                    }
                    ) / 2F
                ).roundToInt()

            val left = w / 2 - halfWidth
            val top = h / 2 - halfHeight
            val right = w / 2 + halfWidth
            val bottom = h / 2 + halfHeight

            setBounds(left, top, right, bottom)
            horizontalOffsetListener(halfWidth)
        }
    }

    private fun setForegroundDrawable(value: Drawable?) {
        if (foregroundDrawable == value) {
            return
        }

        // Clearing the old drawable's callback and unscheduling it stops it from invalidating or
        // animating this view after it is replaced.
        with(foregroundDrawable) {
            if (this != null) {
                callback = null
                unscheduleDrawable(this)
            }
        }
        foregroundDrawable = value
        with(value) {
            if (this != null) {
                callback = this@CenteredForegroundImageView
                if (isStateful) {
                    state = drawableState
                }
            }
        }
        // requestLayout leads to onMeasure, which positions the new foreground.
        requestLayout()
        invalidate()
    }

    override fun setScale(scale: Float) {
        super.setScale(scale)
        currentScale = scale
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        foregroundDrawable?.draw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        with(foregroundDrawable) {
            if (this != null && isStateful) {
                state = drawableState
            }
        }
    }

    fun isZoomedIn(): Boolean = currentScale > 1F

    /**
     * Takes effect only on the next measure or size change, since no layout is requested here.
     */
    fun setForegroundScale(scale: Float) {
        foregroundScale = scale
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundDrawable?.jumpToCurrentState()
    }

    fun setForegroundResource(@DrawableRes drawableRes: Int, @ColorRes tintColor: Int) {
        val foreground = ContextCompat.getDrawable(context, drawableRes)
        if (foreground != null) {
            // A tint resource id of 0 or less means no tint; mutate keeps the tint off other
            // drawables that share the same resource state.
            if (tintColor > 0) {
                val mutableDrawable = foreground.mutate()
                val color = ContextCompat.getColor(context, tintColor)
                mutableDrawable.setTint(color)
            }
            setForegroundDrawable(foreground)
        }
    }

    fun setTouchBlocked(blocked: Boolean) {
        touchBlocked = blocked
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layoutForeground(foregroundDrawable, measuredHeight, measuredWidth)
        drawable?.let {
            val height = measuredHeight
            val width = measuredWidth
            val intrinsicHeight = it.intrinsicHeight
            val intrinsicWidth = it.intrinsicWidth

            // Horizontal gap left when the image is fitted to the view's height
            var offsetX = 0
            // The ratios are compared as floats. For a 1000x800 view and a 500x500 image, 1.6 <=
            // 2 holds, so the width becomes 800 and offsetX is 100.
            if (height.toFloat() / intrinsicHeight <= width.toFloat() / intrinsicWidth) {
                // Multiplying before dividing keeps integer precision, and the result is truncated
                // toward zero.
                val newIntrinsicWidth = intrinsicWidth * height / intrinsicHeight
                offsetX = (width / 2) - (newIntrinsicWidth / 2)
            }
            horizontalOffsetListener(offsetX)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutForeground(foregroundDrawable, h, w)
    }

    /**
     * Accepting the foreground here lets its invalidation and scheduling requests reach this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean =
        super.verifyDrawable(who) || who == foregroundDrawable

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves the event unconsumed and skips the superclass touch handling.
        if (touchBlocked) return false
        return super.onTouchEvent(event)
    }
}
