/*
 * Holds one navigation argument, the anchor string, and rebuilds it from a Bundle. For example, an
 * empty bundle yields anchor "ANCHOR_DEFAULT_VALUE".
 */
package navigation.args2

import androidx.navigation.NavArgs
import android.os.Bundle
import kotlin.jvm.JvmStatic

data class StartFragmentArgs(
    val anchor : String  = "ANCHOR_DEFAULT_VALUE"
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): StartFragmentArgs {
            bundle.classLoader = StartFragmentArgs::class.java.classLoader
            val __anchor : String
            // A present key must hold a non-null string; an explicit null throws
            // IllegalArgumentException instead of falling back to the default.
            if (bundle.containsKey("anchor")) {
                __anchor = bundle.getString("anchor") ?: throw IllegalArgumentException("Argument \"anchor\" is marked as non-null but was passed a null value.")
            } else {
                __anchor = "ANCHOR_DEFAULT_VALUE"
            }
            return StartFragmentArgs(anchor = __anchor)
        }
    }
}
