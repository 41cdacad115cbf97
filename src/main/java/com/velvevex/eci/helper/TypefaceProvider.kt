package com.velvevex.eci.helper

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.velvevex.eci.R

/**
 * The app's text typeface for views that set it in code (the V2 bottom bar tab titles).
 */
object TypefaceProvider {

    /** The app's regular font; the caller's number (its font code) picks no other font here, as the app ships one. */
    fun getTypeface(context: Context, fontCode: Int): Typeface? =
        ResourcesCompat.getFont(context, R.font.regular)
}
