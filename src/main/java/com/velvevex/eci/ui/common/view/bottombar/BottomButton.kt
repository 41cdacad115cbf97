/*
 * A FrameLayout that inflates the bottom-bar button layout into itself when constructed and lets
 * callers set that layout's label; setText looks the TextView up again on every call.
 */
package com.velvevex.eci.ui.common.view.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.velvevex.eci.R

class BottomButton : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_bottombar_button, this)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.tvBottombarButton).text = text
    }

}
