package app.testing

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's WebView has no WebView APK behind it: the framework reports algorithmic
 * darkening (API 33+), but the compat setter then finds no WebView to hand it to. A device's
 * WebView takes the setting; here it is taken and dropped. Tests that show a web view name it in
 * their shadows, with `instrumentedPackages = ["androidx.webkit"]`.
 */
@Implements(WebSettingsCompat::class)
class DeviceWebSettings {
    companion object {
        @JvmStatic
        @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) = Unit
    }
}
