/*
 * Rebuilds web view screen arguments from a navigation Bundle. fromBundle reads ten keys one by
 * one, and each absent key takes the constructor's default. A present String key other than id
 * that holds null raises IllegalArgumentException, and Boolean keys are read with getBoolean. The
 * collected values go to the constructor by position, so their order must match the property
 * declaration order.
 */
package app.ui.pages

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Four Boolean flags default to true and two to false; fromBundle repeats these defaults, so a
 * change here must be mirrored there.
 */
data class WebViewFragmentArgs(
    val title: String = "",
    val baseUrl: String = "",
    val url: String = "",
    val id: String? = null,
    val hideBottomNavigation: Boolean = true,
    val showMenu: Boolean = true,
    val allowNativeHandling: Boolean = true,
    val injectCss: Boolean = false,
    val isRecipe: Boolean = false,
    val appendSalesChannel: Boolean = true,
) : NavArgs {


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            var title: String?
            var baseUrl: String?
            var url: String?
            var id: String?
            var hideBottomNavigation: Boolean
            var showMenu: Boolean
            var allowNativeHandling: Boolean
            var injectCss: Boolean
            var isRecipe: Boolean
            var appendSalesChannel: Boolean
            val classBody: Class<*> = WebViewFragmentArgs::class.java
            // Set before reading values so the bundle unparcels with this class's loader.
            bundle.classLoader = classBody.classLoader
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                // An explicit null for title is rejected, whereas a missing title becomes an empty
                // string; baseUrl and url follow the same rule.
                if (title == null) {
                    val error: IllegalArgumentException = IllegalArgumentException(
                        "Argument \"title\" is marked as non-null but was passed a null value."
                    )
                    throw error
                }
            } else {
                title = ""
            }
            if (bundle.containsKey("baseUrl")) {
                baseUrl = bundle.getString("baseUrl")
                if (baseUrl == null) {
                    val error: IllegalArgumentException = IllegalArgumentException(
                        "Argument \"baseUrl\" is marked as non-null but was passed a null value."
                    )
                    throw error
                }
            } else {
                baseUrl = ""
            }
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                if (url == null) {
                    val error: IllegalArgumentException = IllegalArgumentException(
                        "Argument \"url\" is marked as non-null but was passed a null value."
                    )
                    throw error
                }
            } else {
                url = ""
            }
            // Unlike the other strings, id is nullable: a present key holding null and an absent
            // key both give null.
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
            } else {
                id = null
            }
            if (bundle.containsKey("hideBottomNavigation")) {
                // For example, a bundle without this key gives true, while one holding a
                // non-Boolean value under it reads as false.
                hideBottomNavigation = bundle.getBoolean("hideBottomNavigation")
            } else {
                hideBottomNavigation = true
            }
            if (bundle.containsKey("showMenu")) {
                showMenu = bundle.getBoolean("showMenu")
            } else {
                showMenu = true
            }
            if (bundle.containsKey("allowNativeHandling")) {
                allowNativeHandling = bundle.getBoolean("allowNativeHandling")
            } else {
                allowNativeHandling = true
            }
            if (bundle.containsKey("injectCss")) {
                injectCss = bundle.getBoolean("injectCss")
            } else {
                injectCss = false
            }
            if (bundle.containsKey("isRecipe")) {
                isRecipe = bundle.getBoolean("isRecipe")
            } else {
                isRecipe = false
            }
            if (bundle.containsKey("appendSalesChannel")) {
                appendSalesChannel = bundle.getBoolean("appendSalesChannel")
            } else {
                appendSalesChannel = true
            }
            // Arguments are positional, so swapping two Booleans here would still compile but
            // would silently exchange their values.
            return WebViewFragmentArgs(
                title, baseUrl, url, id, hideBottomNavigation,
                showMenu, allowNativeHandling, injectCss, isRecipe, appendSalesChannel
            )
        }
    }
}
