/*
 * Holds the static page dialog's arguments (title, type, HTML and a bottom-bar flag) and rebuilds
 * them from a Bundle. Every argument is optional: a missing key takes its default, an empty string
 * or false, but a string key present with a null value throws IllegalArgumentException.
 */
package ui.args2

import androidx.navigation.NavArgs
import android.os.Bundle

data class StaticPageDialogFragmentArgs(
    val title: String = "",
    val type: String = "",
    val html: String = "",
    val hideBottomBar: Boolean = false
): NavArgs {


    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): StaticPageDialogFragmentArgs {
            // Sets the loader before any read so that values unparceled from the bundle resolve
            // through this class's loader.
            bundle.classLoader = StaticPageDialogFragmentArgs::class.java.classLoader
            val __title : String
            if (bundle.containsKey("title")) {
                val title = bundle.getString("title")
                // Rejecting null keeps the property a non-null String, while an absent key counts
                // as unset.
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                } else {
                    __title = title
                }
            } else {
                __title = ""
            }
            val __type : String
            if (bundle.containsKey("type")) {
                val type = bundle.getString("type")
                if (type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else {
                    __type = type
                }
            } else {
                __type = ""
            }
            val __html : String
            if (bundle.containsKey("html")) {
                val html = bundle.getString("html")
                if (html == null) {
                    throw IllegalArgumentException("Argument \"html\" is marked as non-null but was passed a null value.")
                } else {
                    __html = html
                }
            } else {
                __html = ""
            }
            val __hideBottomBar : Boolean
            if (bundle.containsKey("hideBottomBar")) {
                // A boolean read cannot yield null, so only the presence check is needed here.
                __hideBottomBar = bundle.getBoolean("hideBottomBar")
            } else {
                __hideBottomBar = false
            }
            return StaticPageDialogFragmentArgs(__title, __type, __html, __hideBottomBar)
        }
    }
}
