package com.velvevex.eci.core.common.extensions

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The rating stars of a filter option row: a read-only rating bar.
 */
class SvgRatingBarExtension @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs) {
    init {
        setIsIndicator(true)
    }
}
