package ui.fragments.args

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/** Arguments of the web view bottom sheet (webViewBottomSheet deep link): its title and the page's url. */
data class WebViewArgs(
    val title: String = "",
    val url: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewArgs {
            bundle.classLoader = WebViewArgs::class.java.classLoader
            return WebViewArgs(bundle.getString("title") ?: "", bundle.getString("url") ?: "")
        }
    }
}
