/*
 * Holds the optional array of disclaimer texts for the disclaimer dialog and rebuilds it from a
 * Bundle.
 */
package ui.args2

import androidx.navigation.NavArgs
import android.os.Bundle

data class DisclaimerDialogFragmentArgs(
    val disclaimerTexts: Array<String>? = null
): NavArgs {

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DisclaimerDialogFragmentArgs {
            bundle.classLoader = DisclaimerDialogFragmentArgs::class.java.classLoader
            val __disclaimerTexts : Array<String>?
            if (bundle.containsKey("disclaimerTexts")) {
                __disclaimerTexts = bundle.getStringArray("disclaimerTexts")
            } else {
                __disclaimerTexts = null
            }
            return DisclaimerDialogFragmentArgs(__disclaimerTexts)
        }
    }
}
