/*
 * Navigation arguments for a variant screen, rebuilt from a Bundle by fromBundle. Each key follows
 * one of three rules. variantOrigin is mandatory and non-null. Non-null strings and primitives
 * fall back to an empty string or zero when absent but reject an explicit null. Nullable objects
 * and the string array fall back to null. Any violation throws instead of producing a partial
 * object, and the values are finally passed in constructor order, which differs from the reading
 * order.
 */
package ui.fragments.args

import android.os.Bundle
import android.os.Parcelable
import com.velvevex.mobile.model.local.ProductOrigin
import com.velvevex.mobile.model.local.ProductTrackingInformation
import com.velvevex.mobile.model.local.VariantOrigin
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Because preselectedDeliveryServices is an Array, the generated equals and hashCode compare it by
 * reference, so two instances holding equal service lists are not equal.
 */
data class VariantFragmentArgs(
    val variantOrigin: VariantOrigin,
    val id: Long,
    val productName: String,
    val selectedErpNumber: String,
    val selectedEan: String,
    val preSelectedVariantImageUrl: String,
    val productOrigin: ProductOrigin?,
    val trackingInfo: ProductTrackingInformation?,
    val actionList: String,
    val bestsellerAddToCart: String,
    val bestsellerPosition: Int,
    val preselectedDeliveryServices: Array<String>?
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): VariantFragmentArgs {
            // Set before any object is read so that Parcelable or Serializable values in the
            // Bundle are unpacked with this app's classes.
            bundle.classLoader = VariantFragmentArgs::class.java.classLoader
            val __id : Long
            // A missing id becomes 0L, the same value getLong returns for a key holding a non-long
            // value.
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                __id = 0L
            }
            val __productName : String?
            if (bundle.containsKey("productName")) {
                __productName = bundle.getString("productName")
                // A present but null value is rejected, while an absent key is allowed and becomes
                // an empty string; the other non-null strings below follow the same rule.
                if (__productName == null) {
                    throw IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __productName = ""
            }
            val __selectedErpNumber : String?
            if (bundle.containsKey("selectedErpNumber")) {
                __selectedErpNumber = bundle.getString("selectedErpNumber")
                if (__selectedErpNumber == null) {
                    throw IllegalArgumentException("Argument \"selectedErpNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                __selectedErpNumber = ""
            }
            val __selectedEan : String?
            if (bundle.containsKey("selectedEan")) {
                __selectedEan = bundle.getString("selectedEan")
                if (__selectedEan == null) {
                    throw IllegalArgumentException("Argument \"selectedEan\" is marked as non-null but was passed a null value.")
                }
            } else {
                __selectedEan = ""
            }
            val __preSelectedVariantImageUrl : String?
            if (bundle.containsKey("preSelectedVariantImageUrl")) {
                __preSelectedVariantImageUrl = bundle.getString("preSelectedVariantImageUrl")
                if (__preSelectedVariantImageUrl == null) {
                    throw IllegalArgumentException("Argument \"preSelectedVariantImageUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                __preSelectedVariantImageUrl = ""
            }
            val __productOrigin : ProductOrigin?
            if (bundle.containsKey("productOrigin")) {
                // The check depends only on the class, so for a given type it either always passes
                // or always throws; enums pass because they are Serializable.
                if (Parcelable::class.java.isAssignableFrom(ProductOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductOrigin::class.java)) {
                    // The cast throws ClassCastException if the stored value has another type; a
                    // stored null is accepted because the field is nullable.
                    __productOrigin = bundle.get("productOrigin") as ProductOrigin?
                } else {
                    throw UnsupportedOperationException(ProductOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent optional object becomes null, not a default instance.
                __productOrigin = null
            }
            val __trackingInfo : ProductTrackingInformation?
            if (bundle.containsKey("trackingInfo")) {
                if (Parcelable::class.java.isAssignableFrom(ProductTrackingInformation::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductTrackingInformation::class.java)) {
                    __trackingInfo = bundle.get("trackingInfo") as ProductTrackingInformation?
                } else {
                    throw UnsupportedOperationException(ProductTrackingInformation::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __trackingInfo = null
            }
            // The only argument without a fallback: both absence and a null value throw
            // IllegalArgumentException.
            val __variantOrigin : VariantOrigin?
            if (bundle.containsKey("variantOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(VariantOrigin::class.java) ||
                    Serializable::class.java.isAssignableFrom(VariantOrigin::class.java)) {
                    __variantOrigin = bundle.get("variantOrigin") as VariantOrigin?
                    if (__variantOrigin == null) {
                        throw IllegalArgumentException("Argument \"variantOrigin\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(VariantOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // For example, a Bundle holding only id = 5L ends here with an exception, even
                // though every other field has a default.
                throw IllegalArgumentException("Required argument \"variantOrigin\" is missing and does not have an android:defaultValue")
            }
            val __actionList : String?
            if (bundle.containsKey("actionList")) {
                __actionList = bundle.getString("actionList")
                if (__actionList == null) {
                    throw IllegalArgumentException("Argument \"actionList\" is marked as non-null but was passed a null value.")
                }
            } else {
                __actionList = ""
            }
            
            val __bestsellerAddToCart : String
            if (bundle.containsKey("bestsellerAddToCart")) {
                // Same contract as the other non-null strings, written with the elvis operator
                // instead of a separate null check.
                __bestsellerAddToCart = bundle.getString("bestsellerAddToCart")?: throw IllegalArgumentException(
                    "Argument \"bestsellerAddToCart\" is marked as non-null but was passed a null value."
                )
            } else {
                __bestsellerAddToCart =""
            }

            val __bestsellerPosition : Int
            if (bundle.containsKey("bestsellerPosition")) {
                // A missing position becomes 0, which cannot be told apart from a position that
                // was actually stored as 0.
                __bestsellerPosition = bundle.getInt("bestsellerPosition")
            } else {
                __bestsellerPosition =0
            }
            val __preselectedDeliveryServices: Array<String>?
            if (bundle.containsKey("preselectedDeliveryServices")) {
                // getStringArray returns null for a stored null or a value of another type, and
                // that null is kept because the field is nullable.
                __preselectedDeliveryServices = bundle.getStringArray("preselectedDeliveryServices")
            } else {
                __preselectedDeliveryServices = null
            }
            // Arguments follow constructor order, with variantOrigin first although it was read
            // eighth; this call must change if the fields are reordered.
            return VariantFragmentArgs(__variantOrigin, __id, __productName, __selectedErpNumber, __selectedEan, __preSelectedVariantImageUrl, __productOrigin, __trackingInfo, __actionList, __bestsellerAddToCart, __bestsellerPosition, __preselectedDeliveryServices)
        }
    }
}
