/*
 * Extends WebView so that a caller can follow its vertical scroll position. A caller sets an
 * optional callback with setScrollListener, and every scroll change passes the new top offset in
 * pixels to it.
 */
package com.velvevex.mobile.product.ui.variant.fragment.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : WebView(context, attrs) {
        // Null means scroll changes are not reported.
        private var scrollListener: ((Int) -> Unit)? = null

        fun setScrollListener(listener: ((Int) -> Unit)?) {
            scrollListener = listener
        }

        // Reports the new vertical scroll offset to the listener.
        override fun onScrollChanged(
            l: Int,
            t: Int,
            oldl: Int,
            oldt: Int,
        ) {
            super.onScrollChanged(l, t, oldl, oldt)
            scrollListener?.invoke(t)
        }
    }
