package app.ui.animation

import android.view.animation.Interpolator

/**
 * The floating messages' slide curve: fast at the start, slowing down towards the end.
 */
class MessageInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
