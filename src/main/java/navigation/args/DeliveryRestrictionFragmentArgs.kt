/*
 * Holds the single text argument for the delivery restriction screen and rebuilds it from a
 * navigation Bundle. An absent key gives an empty string.
 */
package navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments holder for delivery restriction fragment.
 *
 * @property deliveryRestrictionText The delivery restriction text.
 */
data class DeliveryRestrictionFragmentArgs (
    val deliveryRestrictionText: String = ""
) : NavArgs {
    /**
     * @suppress
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryRestrictionFragmentArgs {
            bundle.classLoader = DeliveryRestrictionFragmentArgs::class.java.classLoader
            val __deliveryRestrictionText : String
            if (bundle.containsKey("deliveryRestrictionText")) {
                // Only a key that is present but maps to null is rejected; an absent key falls
                // through to the empty-string default below.
                __deliveryRestrictionText = bundle.getString("deliveryRestrictionText") ?: throw IllegalArgumentException("Argument \"deliveryRestrictionText\" is marked as non-null but was passed a null value.")
            } else {
                __deliveryRestrictionText = ""
            }
            return DeliveryRestrictionFragmentArgs(__deliveryRestrictionText)
        }
    }
}
