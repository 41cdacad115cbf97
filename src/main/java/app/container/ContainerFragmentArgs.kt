/*
 * Navigation arguments for the container screen, rebuilt from a Bundle. A missing isOnboarding key
 * yields false, the same as the constructor default.
 */
package app.container

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContainerFragmentArgs(
    val isOnboarding: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ContainerFragmentArgs {

            bundle.classLoader = ContainerFragmentArgs::class.java.classLoader

            val isOnboarding =
                if (bundle.containsKey("isOnboarding")) {
                    bundle.getBoolean("isOnboarding")
                } else {
                    false
                }

            return ContainerFragmentArgs(isOnboarding)
        }
    }
}
