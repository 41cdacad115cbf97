package screenargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The emergency destination's argument `type`: the id of the screen whose messages it shows. */
data class EmergencyScreenArgs(val screenId: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmergencyScreenArgs {
            bundle.classLoader = EmergencyScreenArgs::class.java.classLoader
            return EmergencyScreenArgs(bundle.getString("type"))
        }
    }
}
