package com.velvevex.eci.intent

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** The fades the V2 screens swap their views with. */
object FadeAnimations {

    private const val DURATION = 200L

    fun fadeIn(): Animation = AlphaAnimation(0f, 1f).apply { duration = DURATION }

    fun fadeOut(): Animation = AlphaAnimation(1f, 0f).apply { duration = DURATION }
}

/** Plays [animation] on [view], which is gone from then on. */
fun hideWithAnimation(view: View, animation: Animation) {
    view.startAnimation(animation)
    view.visibility = View.GONE
}

/** Shows [view] and plays [animation] on it. */
fun showWithAnimation(view: View, animation: Animation) {
    view.visibility = View.VISIBLE
    view.startAnimation(animation)
}
