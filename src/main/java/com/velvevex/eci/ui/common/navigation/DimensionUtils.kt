package com.velvevex.eci.ui.common.navigation

import android.content.Context
import android.util.TypedValue

object DimensionUtils {

    /**
     * Whole pixels of a dp value on the given context's screen.
     */
    @JvmStatic
    fun toPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
