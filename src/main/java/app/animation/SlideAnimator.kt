/*
 * Animates a view's height open or shut by rewriting its layout height on every frame. expand and
 * collapse first measure the view against its parent's width and height with AT_MOST specs. They
 * then pass the measured height to a private starter, which builds the matching Animation, sets a
 * DecelerateInterpolator, the duration and the listener, and starts it on the view. The animation
 * classes own the per-frame math and the end state: WRAP_CONTENT after expanding, GONE after
 * collapsing.
 */
package app.animation

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

class SlideAnimator {
    private class ExpandAnimation(
        private val view: View,
        private val targetHeight: Int
    ) : Animation() {
        /**
         * Height grows in step with interpolatedTime, e.g. a target of 200 at 0.5 gives 100. The
         * final frame switches to WRAP_CONTENT so the view can resize freely afterwards.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.layoutParams.height = if (interpolatedTime == 1f) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (targetHeight * interpolatedTime).toInt()
            }
            view.requestLayout()
        }

        override fun willChangeBounds() = true
    }

    private class CollapseAnimation(
        private val view: View,
        private val targetHeight: Int
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The final frame only hides the view and leaves its layout height at the last
            // computed value. Earlier frames shrink it, e.g. a target of 200 at 0.25 gives 200 -
            // 50 = 150.
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {
                val layoutParams = view.layoutParams
                layoutParams.height =
                    targetHeight - (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        override fun willChangeBounds() = true
    }

    private fun startExpand(
        v: View,
        targetHeight: Int,
        duration: Long,
        animationListener: AnimationListener?
    ) {
        // Shrinking to 1 pixel before the view turns visible keeps the first frame from showing it
        // at full size.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val animation = ExpandAnimation(v, targetHeight)
        animation.setAnimationListener(animationListener)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = duration
        v.startAnimation(animation)
    }

    private fun startCollapse(
        v: View,
        targetHeight: Int,
        duration: Long,
        listener: AnimationListener?
    ) {
        val animation = CollapseAnimation(v, targetHeight)
        animation.duration = duration
        animation.setAnimationListener(listener)
        animation.interpolator = DecelerateInterpolator()
        v.startAnimation(animation)
    }

    fun expand(v: View?, duration: Long, animationListener: AnimationListener?) {
        // A null or detached view is ignored, no animation starts and the listener is never
        // called.
        if (v == null || v.parent == null) {
            return
        }
        val parentWidth = (v.parent as View).width
        val widthSpec =
            MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST)
        val heightSpec =
            MeasureSpec.makeMeasureSpec((v.parent as View).height, MeasureSpec.AT_MOST)
        v.measure(widthSpec, heightSpec)
        startExpand(v, v.measuredHeight, duration, animationListener)
    }

    fun collapse(v: View?, duration: Long, listener: AnimationListener) {
        if (v == null || v.parent == null) {
            return
        }
        val parentWidth = (v.parent as View).width
        val parentSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST)
        val heightSpec = MeasureSpec.makeMeasureSpec((v.parent as View).height, MeasureSpec.AT_MOST)
        v.measure(parentSpec, heightSpec)
        startCollapse(v, v.measuredHeight, duration, listener)
    }
}
