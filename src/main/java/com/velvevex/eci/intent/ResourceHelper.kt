package com.velvevex.eci.intent

import android.content.Context

/** Reads the app's resources for the V2 views. */
class ResourceHelper private constructor(private val context: Context) {

    fun getDimensionPixelSize(resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ResourceHelper = ResourceHelper(context.applicationContext)
    }
}
