/*
 * Carries the arguments for the size fit screen and rebuilds them from a navigation Bundle in
 * fromBundle: a required JSON string and an optional flag for showing the bottom navigation. The
 * JSON is mandatory, so a missing or null value stops construction, while the flag falls back to
 * false.
 */
package navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments holder for size fit fragment.
 *
 * @property sizeFitModelJson Size fit model represented in json.
 * @property showBottomNavigation Whether the bottom navigation is shown.
 */
data class SizeFitFragmentArgs (
    val sizeFitModelJson: String,
    val showBottomNavigation: Boolean = false
) : NavArgs {
    /**
     * @suppress
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SizeFitFragmentArgs {
            bundle.classLoader = SizeFitFragmentArgs::class.java.classLoader
            val __sizeFitModelJson : String?
            if (bundle.containsKey("sizeFitModelJson")) {
                __sizeFitModelJson = bundle.getString("sizeFitModelJson")
                if (__sizeFitModelJson == null) {
                    throw IllegalArgumentException("Argument \"sizeFitModelJson\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The JSON has no default, so an absent key throws here rather than producing a
                // holder with empty content.
                throw IllegalArgumentException("Required argument \"sizeFitModelJson\" is missing and does not have an android:defaultValue")
            }
            val __showBottomNavigation : Boolean
            if (bundle.containsKey("showBottomNavigation")) {
                __showBottomNavigation = bundle.getBoolean("showBottomNavigation")
            } else {
                __showBottomNavigation = false
            }
            return SizeFitFragmentArgs(__sizeFitModelJson, __showBottomNavigation)
        }
    }
}
