/*
 * Carries two required string arguments, propertyFilterJson and campaignId, through navigation.
 * toBundle writes each under a key equal to its property name, and fromBundle reads them back from
 * those same keys. fromBundle rejects a bundle that lacks either key or holds null for it.
 */
package ui.filter

import android.os.Bundle
import androidx.navigation.NavArgs

data class PropertiesFilterFragmentArgs(
        val propertyFilterJson: String,
        val campaignId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("propertyFilterJson", this.propertyFilterJson)
        __outBundle.putString("campaignId", this.campaignId)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): PropertiesFilterFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            __bundle.setClassLoader(PropertiesFilterFragmentArgs::class.java.classLoader)
            val __propertyFilterJson : String?
            if (__bundle.containsKey("propertyFilterJson")) {
                __propertyFilterJson = __bundle.getString("propertyFilterJson")
                // A key that is present but holds null also fails, since both properties are
                // non-null Strings.
                if (__propertyFilterJson == null) {
                    throw IllegalArgumentException("Argument \"propertyFilterJson\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists, so a missing key throws instead of falling back to a value.
                throw IllegalArgumentException("Required argument \"propertyFilterJson\" is missing and does not have an android:defaultValue")
            }
            val __campaignId : String?
            if (__bundle.containsKey("campaignId")) {
                __campaignId = __bundle.getString("campaignId")
                if (__campaignId == null) {
                    throw IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both keys held non-null strings.
            return PropertiesFilterFragmentArgs(__propertyFilterJson, __campaignId)
        }
    }
}
