/*
 * Rebuilds the country selection screen's navigation arguments from a Bundle through fromBundle,
 * reading each key on its own. A key that is absent falls back to the same defaults as the
 * constructor, ONBOARDING and false, while a selection type key that is present but holds null
 * throws IllegalArgumentException.
 */
package app.countryselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvevex.eci.ui.countryselection.view.enums.CountrySelectionType
import java.io.Serializable

data class CountrySelectionFragmentArgs(
    val countrySelectionType: CountrySelectionType = CountrySelectionType.ONBOARDING,
    val onboardingInitialCountrySelectionDone: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountrySelectionFragmentArgs {
            // Points the bundle at this class's loader before any read, so a stored selection type
            // object can be resolved when the bundle is unpacked.
            bundle.classLoader = CountrySelectionFragmentArgs::class.java.classLoader
            val countrySelectionType: CountrySelectionType =
                if (bundle.containsKey("countrySelectionType")) {
                    // Runtime guard: a type that is neither Parcelable nor Serializable cannot be
                    // read from the bundle, so the branch below throws instead.
                    if (Parcelable::class.java.isAssignableFrom(CountrySelectionType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CountrySelectionType::class.java)
                    ) {
                        bundle.get("countrySelectionType") as CountrySelectionType? ?:
                        throw IllegalArgumentException(
                            "Argument \"countrySelectionType\" is marked as non-null but was passed a null value.",
                        )
                    } else {
                        throw UnsupportedOperationException(
                            CountrySelectionType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else CountrySelectionType.ONBOARDING

            // A missing key yields false rather than relying on getBoolean's own fallback.
            val onboardingDone = if (bundle.containsKey("onboardingInitialCountrySelectionDone")) {
                bundle.getBoolean("onboardingInitialCountrySelectionDone")
            } else false

            return CountrySelectionFragmentArgs(countrySelectionType, onboardingDone)
        }
    }
}
