/*
 * Holds the web view dialog's arguments (title, URL, base URL, content padding) and rebuilds them
 * from a Bundle. Missing keys fall back to empty strings or a padding of 0, while a string key
 * stored with a null value throws IllegalArgumentException, so a caller building the Bundle must
 * leave a key out rather than put null.
 */
package ui.args2

import androidx.navigation.NavArgs
import android.os.Bundle

data class WebViewDialogFragmentArgs(
    val title: String = "",
    val url: String = "",
    val baseUrl: String = "",
    val contentPadding: Int = 0
): NavArgs {


    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WebViewDialogFragmentArgs {
            // Sets the loader before any read so that values unparceled from the bundle resolve
            // through this class's loader.
            bundle.classLoader = WebViewDialogFragmentArgs::class.java.classLoader
            val __title : String
            if (bundle.containsKey("title")) {
                val title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                } else {
                    __title = title
                }
            } else {
                __title = ""
            }
            val __url : String
            if (bundle.containsKey("url")) {
                val url = bundle.getString("url")
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                } else {
                    __url = url
                }
            } else {
                // An empty url is accepted, since nothing in this parser requires a non-empty
                // address.
                __url = ""
            }
            val __baseUrl : String
            if (bundle.containsKey("baseUrl")) {
                val baseUrl = bundle.getString("baseUrl")
                if (baseUrl == null) {
                    throw IllegalArgumentException("Argument \"baseUrl\" is marked as non-null but was passed a null value.")
                } else {
                    __baseUrl = baseUrl
                }
            } else {
                __baseUrl = ""
            }
            val __contentPadding : Int
            if (bundle.containsKey("contentPadding")) {
                // An int read cannot yield null, so padding needs only the presence check.
                __contentPadding = bundle.getInt("contentPadding")
            } else {
                __contentPadding = 0
            }
            return WebViewDialogFragmentArgs(__title, __url, __baseUrl, __contentPadding)
        }
    }
}
