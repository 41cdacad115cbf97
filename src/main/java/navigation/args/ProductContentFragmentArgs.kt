/*
 * Carries the required JSON text for the product content screen and rebuilds it from a navigation
 * Bundle. The argument has no default, so fromBundle fails on a Bundle without the key instead of
 * producing a holder with empty content.
 */
package navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments holder for product content fragment.
 *
 * @property productContentsJson Product content represented in json.
 */
data class ProductContentFragmentArgs (
    val productContentsJson: String
) : NavArgs {
    /**
     * @suppress
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductContentFragmentArgs {
            bundle.classLoader = ProductContentFragmentArgs::class.java.classLoader
            val __productContentsJson : String?
            if (bundle.containsKey("productContentsJson")) {
                __productContentsJson = bundle.getString("productContentsJson")
                if (__productContentsJson == null) {
                    throw IllegalArgumentException("Argument \"productContentsJson\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Reaching this branch means the argument was never supplied, so construction
                // stops here rather than passing an empty JSON string on.
                throw IllegalArgumentException("Required argument \"productContentsJson\" is missing and does not have an android:defaultValue")
            }
            return ProductContentFragmentArgs(__productContentsJson)
        }
    }
}
