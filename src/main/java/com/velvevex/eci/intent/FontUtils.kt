package com.velvevex.eci.intent

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.velvevex.eci.R

/** The app's text typeface for the V2 views that set it in code. */
object FontUtils {

    @JvmStatic
    fun getTypeface(context: Context): Typeface? = ResourcesCompat.getFont(context, R.font.regular)
}
