/*
 * Navigation arguments for the fade-out screen, read from a Bundle. A missing key falls back to
 * phase 0 or an empty buttonUrl. A buttonUrl key that is present but holds null throws
 * IllegalArgumentException.
 */
package app.ui.fadeout

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FadeOutScreenFragmentArgs(
    val phase: Int = 0,
    val buttonUrl: String = "",
) : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FadeOutScreenFragmentArgs {
            // Set before any read, so the bundle unparcels its values with this app's class
            // loader.
            bundle.classLoader = FadeOutScreenFragmentArgs::class.java.classLoader
            return FadeOutScreenFragmentArgs(
                phase = if (bundle.containsKey("phase")) {
                    bundle.getInt("phase")
                } else {
                    0
                },
                buttonUrl = if (bundle.containsKey("buttonUrl")) {
                    bundle.getString("buttonUrl") ?: throw IllegalArgumentException(
                        "Argument \"buttonUrl\" is marked as non-null but was passed a null value.",
                    )
                } else {
                    ""
                },
            )
        }

    }
}
