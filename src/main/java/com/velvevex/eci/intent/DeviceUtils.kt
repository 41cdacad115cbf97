package com.velvevex.eci.intent

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Facts about the device the V2 screens adapt to.
 */
object DeviceUtils {

    private const val TABLET_MIN_WIDTH_DP = 600

    /**
     * A device whose smallest screen side is at least 600 dp.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    /**
     * A long haptic pulse on the given view, as for a long press.
     */
    @JvmStatic
    fun longVibrate(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
