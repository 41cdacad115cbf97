/*
 * Navigation arguments for a simple text screen, carrying two integer ids read from a Bundle.
 * fromBundle treats each key on its own. A missing key falls back to 0, matching the constructor
 * defaults, so an empty Bundle yields SimpleTextFragmentArgs(0, 0).
 */
package ui.fragments.args

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SimpleTextFragmentArgs(
    val titleStringId: Int = 0,
    val contentStringId: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): SimpleTextFragmentArgs {
            bundle.classLoader = SimpleTextFragmentArgs::class.java.classLoader
            val __titleStringId : Int
            if (bundle.containsKey("titleStringId")) {
                __titleStringId = bundle.getInt("titleStringId")
            } else {
                __titleStringId = 0
            }
            val __contentStringId : Int
            if (bundle.containsKey("contentStringId")) {
                __contentStringId = bundle.getInt("contentStringId")
            } else {
                __contentStringId = 0
            }
            return SimpleTextFragmentArgs(__titleStringId, __contentStringId)
        }
    }
}
