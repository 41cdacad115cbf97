/*
 * A TouchDelegate that keeps a list of child TouchDelegates, each covering one view's on-screen
 * box grown by padding, and sends a whole gesture to the child that accepted its ACTION_DOWN.
 * expandTouchArea posts work to the parent. The posted work measures the view's position relative
 * to that parent and registers a child delegate for it. onTouchEvent then picks the active child
 * on DOWN, forwards MOVE to it and forwards then clears it on UP or CANCEL.
 */
package app.animation

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import androidx.core.util.Pair

class ExpandedTouchDelegate(uselessHackyView: View) : TouchDelegate(tempRect, uselessHackyView) {
    companion object {
        private val tempRect = Rect()

        /**
         * Finds the view's offset inside the parent from the difference of their window locations.
         * Example: view at (120, 300) and parent at (20, 100) give an offset of (100, 200).
         * Padding is read as left, top, right and bottom, so it needs at least four entries.
         */
        private fun updateDelegateBounds(
            delegate: View,
            parent: View,
            owner: ExpandedTouchDelegate,
            padding: IntArray
        ) {
            val location = IntArray(2)
            delegate.getLocationInWindow(location)
            val parentLocation = IntArray(2)
            parent.getLocationInWindow(parentLocation)
            val parentX = location[0] - parentLocation[0]
            val parentY = location[1] - parentLocation[1]
            delegate.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Width and height come from the view's last layout. Example: size 50x40 at offset
            // (100, 200) with padding [10, 20, 10, 20] gives Rect(90, 180, 160, 260).
            val width = delegate.width
            val height = delegate.height
            val bounds = Rect().apply {
                left = parentX - padding[0]
                top = parentY - padding[1]
                right = parentX + width + padding[2]
                bottom = parentY + height + padding[3]
            }
            // Each call appends a new entry, so registering the same view twice keeps both boxes,
            // and the earlier one is tried first.
            owner.addDelegate(TouchDelegate(bounds, delegate), delegate)
        }
    }

    /**
     * Entries stay in registration order, and ACTION_DOWN scans them in that order.
     */
    private val delegates: MutableList<Pair<android.view.TouchDelegate, android.view.View>> = ArrayList()
    /**
     * Holds the child that accepted the current gesture's DOWN, so later events skip the bounds
     * scan.
     */
    private var activeDelegate: android.view.TouchDelegate? = null
    private fun addDelegate(delegate: android.view.TouchDelegate, owner: View) {
        delegates.add(Pair(delegate, owner))
    }

    fun expandTouchArea(
        parent: View,
        delegate: View,
        padding: IntArray
    ) {
        // Posting defers the calculation until the parent's message queue runs, usually after
        // layout, when locations and sizes are set.
        parent.post({ updateDelegateBounds(delegate, parent, this, padding) })

    }

    /**
     * Matching is on event.action, so actions such as ACTION_POINTER_DOWN match no branch and
     * return false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var delegate: android.view.TouchDelegate? = null
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The first visible and enabled delegate that accepts the touch keeps the gesture
                for (pair in delegates) {
                    val view = pair.second
                    if (view != null && view.visibility == View.VISIBLE && view.isEnabled) {
                        val touchDelegate = pair.first
                        if (touchDelegate != null && touchDelegate.onTouchEvent(event)) {
                            activeDelegate = touchDelegate
                            return true
                        }
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                delegate = activeDelegate
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                delegate = activeDelegate
                activeDelegate = null
            }
        }
        // A DOWN that no child accepted reaches here with delegate still null and returns false.
        return delegate?.onTouchEvent(event) ?: false
    }
}
