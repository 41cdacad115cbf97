/*
 * Holds the navigation arguments for the privacy screen and rebuilds them from a Bundle.
 * fromBundle reads each key on its own. A missing key falls back to the constructor's defaults,
 * MORE_MENU and true. A privacyType that is present must be non-null, and its type must be
 * Parcelable or Serializable.
 */
package privacy.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvevex.mobile.privacy.ui.viewstatemodel.PrivacyType
import java.io.Serializable

data class PrivacyFragmentArgs(
    val privacyType: PrivacyType = PrivacyType.MORE_MENU,
    val acceptBackNavigation: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal app classes such
            // as PrivacyType.
            bundle.classLoader = PrivacyFragmentArgs::class.java.classLoader
            val __privacyType: PrivacyType
            if (bundle.containsKey("privacyType")) {
                if (!Parcelable::class.java.isAssignableFrom(PrivacyType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(
                        PrivacyType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        PrivacyType::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
                // A key that is present with a null value throws instead of taking the default,
                // unlike a key that is missing.
                __privacyType = bundle.get("privacyType") as PrivacyType?
                    ?: throw IllegalArgumentException(
                        "Argument \"privacyType\" is marked as non-null but was " +
                            "passed a null value."
                    )
            } else {
                __privacyType = PrivacyType.MORE_MENU
            }
            val __acceptBackNavigation: Boolean
            __acceptBackNavigation = if (bundle.containsKey("acceptBackNavigation")) {
                // getBoolean runs only when the key exists, so its own default of false never
                // applies here.
                bundle.getBoolean("acceptBackNavigation")
            } else {
                true
            }
            return PrivacyFragmentArgs(__privacyType, __acceptBackNavigation)
        }
    }
}
