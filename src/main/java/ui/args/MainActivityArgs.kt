/*
 * Holds navigation arguments for the main activity: one tab id read from a Bundle, with "ACTIONS"
 * used when the key is absent.
 */
package ui.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainActivityArgs(
    val selectedTabId: String = "ACTIONS"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            bundle.classLoader = MainActivityArgs::class.java.classLoader

            return MainActivityArgs(
                selectedTabId = if (bundle.containsKey("selectedTabId")) {
                    bundle.getString("selectedTabId")
                        ?: throw IllegalArgumentException("Argument \"selectedTabId\" is marked as non-null but was passed a null value.")
                } else {
                    "ACTIONS" // Default-Wert
                }
            )
        }
    }
}
