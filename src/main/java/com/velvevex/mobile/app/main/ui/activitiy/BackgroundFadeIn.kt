/*
 * Invoked as a no-argument function, it starts a 200 ms animation of the Lottie view's background
 * from fully transparent up to the given colour and returns before the animation ends.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.internal.Lambda

/** Fades the view's background from transparent to [color]. */
internal class BackgroundFadeIn(
    private val view: LottieAnimationView,
    private val color: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // ArgbEvaluator blends each colour channel separately rather than the packed int.
        val fadeIn = ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), 0, color)
        fadeIn.setDuration(200L)
        fadeIn.start()
    }
}
