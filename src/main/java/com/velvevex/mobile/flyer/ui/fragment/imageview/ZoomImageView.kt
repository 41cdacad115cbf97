/*
 * Extends a zoomable image view to record the last scale set, optionally block touch handling, and
 * reset zoom back to 1. An optional extra drawable, when present, is re-centered whenever the view
 * is resized or measured, drawn over the base content, and kept in step with the view's drawable
 * state. isZoomed reads only the recorded scale, so it stays false until setScale runs with a
 * value above 1.
 */
package com.velvevex.mobile.flyer.ui.fragment.imageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.roundToInt
import zoom.ZoomableImageView

class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZoomableImageView(context, attrs) {

    /**
     * Current scale ratio; stays at -1 until the first scale update arrives.
     */
    private var scale = -1F
    /**
     * Extra drawable that fitDrawableBounds positions and draw paints; while null, nothing extra
     * is sized or drawn.
     */
    private var zoomDrawable: Drawable? = null

    /**
     * When true, onTouchEvent returns false without passing the event to the base class.
     */
    private var touchDisabled = false

    /**
     * Factor applied to the drawable's intrinsic size when fitting its bounds.
     */
    private var intrinsicScale = 1F

    /**
     * Fixed at 1, the same value that resetZoom restores and isZoomed compares against.
     */
    override fun getBaseScale() = 1F

    private fun fitDrawableBounds(drawable: Drawable?, mainHeight: Int, mainWidth: Int) {
        drawable?.apply {
            // Inside apply, measuredHeight and measuredWidth resolve to this view's size. For
            // example, intrinsic height 200 in an 800-tall view with intrinsicScale 1 gives 200,
            // while intrinsic height 1000 falls back to the measured height.
            val drawableHeight = intrinsicHeight.takeIf { it < mainHeight }
                ?.let { (it * intrinsicScale) }
                ?: measuredHeight.toFloat()

            val drawableWidth = intrinsicWidth.takeIf { it < mainWidth }
                ?.let { (it * intrinsicScale) }
                ?: measuredWidth.toFloat()

            // Halves are rounded once and used on both sides, so the bounds stay symmetric:
            // 200x150 in an 800x600 view gives (300,225)-(500,375).
            val targetHeight = (drawableHeight / 2).roundToInt()
            val targetWidth = (drawableWidth / 2).roundToInt()

            val x = mainWidth / 2
            val y = mainHeight / 2

            setBounds(
                x - targetWidth,
                y - targetHeight,
                x + targetWidth,
                y + targetHeight
            )
        }
    }

    /**
     * Recorded after the base class applies it, so isZoomed reflects the latest value.
     */
    override fun setScale(scale: Float) {
        super.setScale(scale)
        this.scale = scale
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Arguments go in height-then-width order to match fitDrawableBounds.
        fitDrawableBounds(zoomDrawable, h, w)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        fitDrawableBounds(zoomDrawable, measuredHeight, measuredWidth)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Painted after super.draw so it appears above the base content.
        zoomDrawable?.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Touches are ignored while disabled.
        return when {
            touchDisabled -> false
            else -> super.onTouchEvent(ev)
        }
    }

    /**
     * Claiming zoomDrawable lets its invalidation requests redraw this view.
     */
    override fun verifyDrawable(who: Drawable) = super.verifyDrawable(who) || who == zoomDrawable

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Only a stateful drawable receives the view's current state array.
        zoomDrawable?.takeIf { it.isStateful }?.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        zoomDrawable?.jumpToCurrentState()
    }

    fun isZoomed() = this.scale > 1F

    fun setTouchDisabled(value: Boolean) {
        touchDisabled = value
    }

    /**
     * Only a scale above 1 triggers setScale(1f), which also brings the recorded scale back to 1.
     */
    fun resetZoom() {
        if (isZoomed()) {
            setScale(1f)
        }
    }
}
