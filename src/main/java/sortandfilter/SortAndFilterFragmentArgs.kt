/*
 * Moves the single required isFromCampaign navigation argument between a Bundle and a typed
 * object. toBundle and fromBundle must use the same key string.
 */
package sortandfilter

import android.os.Bundle
import androidx.navigation.NavArgs

data class SortAndFilterFragmentArgs(val isFromCampaign: Boolean) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromCampaign", this.isFromCampaign)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SortAndFilterFragmentArgs {
            bundle.classLoader = SortAndFilterFragmentArgs::class.java.classLoader
            val isFromCampaign: Boolean
            // If the key is missing, this throws rather than defaulting to false.
            if (bundle.containsKey("isFromCampaign")) {
                isFromCampaign = bundle.getBoolean("isFromCampaign")
            } else {
                throw IllegalArgumentException("Required argument \"isFromCampaign\" is missing and does not have an android:defaultValue")
            }

            return SortAndFilterFragmentArgs(isFromCampaign)
        }
    }
}
