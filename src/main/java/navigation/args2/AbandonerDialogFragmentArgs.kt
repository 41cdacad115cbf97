/*
 * Holds the arguments for an abandoner dialog and reads them back from a Bundle. There is one
 * argument, a string that defaults to empty.
 */
package navigation.args2

import androidx.navigation.NavArgs
import android.os.Bundle
import kotlin.jvm.JvmStatic

data class AbandonerDialogFragmentArgs(
    val modelsAsJson: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AbandonerDialogFragmentArgs {
            // Sets the class loader used when values in the bundle are unpacked.
            bundle.classLoader = AbandonerDialogFragmentArgs::class.java.classLoader
            val __modelsAsJson : String
            // A missing key gives the empty default, while a key that is present but holds null
            // throws IllegalArgumentException.
            if (bundle.containsKey("modelsAsJson")) {
                __modelsAsJson = bundle.getString("modelsAsJson") ?: throw IllegalArgumentException("Argument \"modelsAsJson\" is marked as non-null but was passed a null value.")
            } else {
                __modelsAsJson = ""
            }
            return AbandonerDialogFragmentArgs(modelsAsJson = __modelsAsJson)
        }
    }
}
