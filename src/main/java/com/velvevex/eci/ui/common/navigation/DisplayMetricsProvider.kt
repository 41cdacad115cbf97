package com.velvevex.eci.ui.common.navigation

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

/** The display's metrics and raw resource values for the V2 views. */
object DisplayMetricsProvider {

    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /** The value of resource [resId] as it stands (a float dimension ratio, for instance). */
    fun getTypedValue(context: Context, resId: Int): TypedValue =
        TypedValue().also { context.resources.getValue(resId, it, true) }
}
