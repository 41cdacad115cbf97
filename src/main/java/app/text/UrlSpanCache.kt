/*
 * Keeps one URLSpan per annotation so that repeated lookups return the same span instance.
 */
package app.text

import android.text.style.URLSpan
import H0.N_2
import java.util.WeakHashMap

class UrlSpanCache {

    /**
     * Weak keys let an entry drop out once its annotation is no longer referenced elsewhere.
     */
    private val urlSpans = WeakHashMap<N_2, URLSpan>()

    fun getUrlSpan(urlAnnotation: N_2): URLSpan {
        var cached = urlSpans[urlAnnotation]
        if (cached == null) {
            cached = URLSpan(urlAnnotation.a())
            urlSpans[urlAnnotation] = cached
        }
        return cached
    }
}
