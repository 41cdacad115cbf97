/*
 * Carries the flyer detail screen's navigation arguments and rebuilds them from a Bundle. Each key
 * is optional, and a missing key falls back to the same default as the constructor. A string key
 * that is present but mapped to null raises IllegalArgumentException instead of defaulting.
 */
package app.flyer2

import android.os.Bundle
import androidx.navigation.NavArgs

data class FlyerDetailFragmentArgs(
    val id: String = "",
    val title: String = "",
    val trackingCategory: String = "",
    val hideBottomNavigation: Boolean = false,
    val showInFullscreen: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlyerDetailFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = FlyerDetailFragmentArgs::class.java.classLoader
            val id: String
            // containsKey separates a missing "id" from an explicit null. A missing key yields "",
            // while a key mapped to null throws.
            if (bundle.containsKey("id")) {
                id = bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                id = ""
            }
            val title: String
            if (bundle.containsKey("title")) {
                title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                title = ""
            }
            val trackingCategory: String
            if (bundle.containsKey("trackingCategory")) {
                trackingCategory = bundle.getString("trackingCategory") ?: throw IllegalArgumentException("Argument \"trackingCategory\" is marked as non-null but was passed a null value.")
            } else {
                trackingCategory = ""
            }
            val hideBottomNavigation: Boolean
            // The boolean keys follow the same pattern; a missing key gives false.
            if (bundle.containsKey("hideBottomNavigation")) {
                hideBottomNavigation = bundle.getBoolean("hideBottomNavigation")
            } else {
                hideBottomNavigation = false
            }
            val showInFullscreen: Boolean
            if (bundle.containsKey("showInFullscreen")) {
                showInFullscreen = bundle.getBoolean("showInFullscreen")
            } else {
                showInFullscreen = false
            }
            // The arguments are positional, so their order must match the constructor: id, title,
            // trackingCategory, hideBottomNavigation, showInFullscreen.
            return FlyerDetailFragmentArgs(id, title, trackingCategory, hideBottomNavigation, showInFullscreen)
        }
    }
}
