package app.fonts.interceptor

import inflation.Interceptor
import inflation.Response
import androidx.appcompat.widget.AppCompatTextView

class SubpixelTextInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Set after proceed, so it applies to the view just inflated; results that are not an
        // AppCompatTextView pass through unchanged.
        return chain.proceed(chain.request()).apply {
            val view = view()
            if (view is AppCompatTextView) {
                view.paint.isSubpixelText = true
            }
        }
    }
}
