/*
 * Makes each AppCompatTextView inflated through ViewPump use subpixel text positioning by letting
 * inflation proceed and then setting the flag on the resulting view's paint.
 */
package app.fonts.interceptor

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import androidx.appcompat.widget.AppCompatTextView

class SubpixelTextInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        return chain.proceed(chain.request()).apply {
            val view = this.view
            if (view is AppCompatTextView) {
                view.paint.isSubpixelText = true
            }
        }
    }
}
