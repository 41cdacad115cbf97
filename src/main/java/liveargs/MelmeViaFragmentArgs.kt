package liveargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The live page to show, handed in by the `melmeVia` deep link as its `url`.
 */
data class MelmeViaFragmentArgs(
    val melmeViaCallback: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelmeViaFragmentArgs =
            MelmeViaFragmentArgs(bundle.getString("url") ?: "")
    }
}
