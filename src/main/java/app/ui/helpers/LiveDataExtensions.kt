/*
 * LiveData helpers: an identity function, a mediator that forwards a value only when it differs
 * from the last one it forwarded, and a check whether WebView can force dark mode.
 */
package app.ui.helpers

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.webkit.WebViewFeature

fun <T> T.identity() = this

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val output = MediatorLiveData<T>()
    output.addSource(this, object : Observer<T> {
        private var wasFired = false
        private var latestValue: T? = null

        override fun onChanged(value: T) {
            // The first value is always forwarded, even null, because there is no earlier value to
            // compare it with.
            if (wasFired.not()) {
                wasFired = true
                latestValue = value
                output.value = value
            } else if ((value == null && latestValue != null).or(value != latestValue)) {
                latestValue = value
                output.value = value
            }
        }
    })
    return output
}

fun isForceDarkSupported(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            (WebViewFeature.isFeatureSupported("FORCE_DARK") || WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING"))
