package stores

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the store finder map: whether it keeps from asking for the notification permission.
 */
data class MapFragmentArgs(
    val hideNotificationPrompt: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs =
            MapFragmentArgs(bundle.getBoolean("hideNotificationPrompt", false))
    }
}
