/*
 * Invoked as a no-argument function, it starts a 200 ms animation of the Lottie view's background
 * from the given colour down to fully transparent and returns at once.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.internal.Lambda

/** Fades the view's background from [color] to transparent. */
internal class BackgroundFadeOut(
    private val view: LottieAnimationView,
    private val color: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Values run from the colour to 0, and ArgbEvaluator blends each channel.
        val fadeOut = ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), color, 0)
        fadeOut.setDuration(200L)
        fadeOut.start()
    }
}
