/*
 * A WebView whose scroll-change dispatch is filtered: ignoreNextScroll flips on every call, so the
 * superclass sees the first, third, fifth and later odd-numbered changes.
 */
package com.velvevex.eci.old.ui.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {
    private var ignoreNextScroll = false

    // Only every other scroll change is passed on to the superclass.
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (!ignoreNextScroll) {
            ignoreNextScroll = true
            super.onScrollChanged(l, t, oldl, oldt)
        } else {
            ignoreNextScroll = false
        }
    }
}
