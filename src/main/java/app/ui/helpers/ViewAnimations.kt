/*
 * View helpers for resetting transform state, fading a view in or out, and toggling visibility.
 * Fades use classic view animations whose listeners set the visibility at the right moment, so the
 * view's shown state matches the fade.
 */
package app.ui.helpers

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

fun View.resetViewState(): View {
    setAlpha(1.0f)
    setScaleY(1.0f)
    setScaleX(1.0f)
    setTranslationY(0.0f)
    setTranslationX(0.0f)
    setRotation(0.0f)
    setRotationY(0.0f)
    setRotationX(0.0f)
    // The pivot is placed at the view's center from its measured size, so it is 0,0 before the
    // view is measured.
    setPivotY(getMeasuredHeight() / 2.0f)
    setPivotX(getMeasuredWidth() / 2.0f)
    // Clears the interpolator and delay on the view's property animator so later animate() calls
    // start from defaults.
    animate().setInterpolator(null).setStartDelay(0)
    return this
}

fun View.fadeIn(durationMs: Long) {
    startAnimation(createFadeInAnimation(durationMs))
}

fun View.fadeOut(durationMs: Long) {
    startAnimation(createFadeOutAnimation(durationMs))
}

private fun View.createFadeInAnimation(fadeInDuration: Long): AlphaAnimation {
    val animation: AlphaAnimation = AlphaAnimation(0.0f, 1.0f)
    val interpolator: DecelerateInterpolator = DecelerateInterpolator()
    animation.setInterpolator(interpolator)
    animation.setDuration(fadeInDuration)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(anim: Animation) {}

        override fun onAnimationRepeat(anim: Animation) {}

        override fun onAnimationStart(anim: Animation) {
            // Visibility is set when the fade starts, so a hidden view appears and fades up from
            // alpha 0.
            this@createFadeInAnimation.setVisibility(View.VISIBLE)
        }
    })
    return animation
}

private fun View.createFadeOutAnimation(fadeOutDuration: Long): AlphaAnimation {
    val animation: AlphaAnimation = AlphaAnimation(1.0f, 0.0f)
    val interpolator: AccelerateInterpolator = AccelerateInterpolator()
    animation.setInterpolator(interpolator)
    animation.setDuration(fadeOutDuration)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(anim: Animation) {
            // An AlphaAnimation does not change the view's alpha property, so without GONE the
            // view would show fully again when the fade ends.
            setVisibility(View.GONE)
        }

        override fun onAnimationRepeat(anim: Animation) {}

        override fun onAnimationStart(anim: Animation) {}
    })
    return animation
}

fun View.hide() {
    setVisibility(View.GONE)
}

fun View.show() {
    setVisibility(View.VISIBLE)
}

fun View.setVisible(isVisible: Boolean) {
    // false gives GONE, not INVISIBLE, so the view frees its layout space.
    setVisibility(if (isVisible) View.VISIBLE else View.GONE)
}
