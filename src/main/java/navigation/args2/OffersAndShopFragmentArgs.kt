/*
 * Holds the navigation arguments for a fragment: a type and an anchor string. toBundle writes them
 * under the keys "type" and "anchor", and fromBundle reads those keys back. So a round trip
 * through a Bundle gives an equal object, while missing keys fall back to the defaults.
 */
package navigation.args2

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class OffersAndShopFragmentArgs(
    val type: OffersAndShopType = OffersAndShopType.OnlineShop,
    val anchor : String  = "ANCHOR_DEFAULT_VALUE"
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle() : Bundle {
        val result = Bundle()
        // The type is stored by whichever interface its class implements, with Parcelable checked
        // first; if it implements neither, nothing is written for "type".
        if (Parcelable::class.java.isAssignableFrom(OffersAndShopType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OffersAndShopType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        result.putString("anchor", this.anchor)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): OffersAndShopFragmentArgs {
            bundle.classLoader = OffersAndShopFragmentArgs::class.java.classLoader
            val __type : OffersAndShopType?
            if (bundle.containsKey("type")) {
                // Reading "type" needs the same Parcelable or Serializable support; without it, a
                // present key throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(OffersAndShopType::class.java) || Serializable::class.java.isAssignableFrom(OffersAndShopType::class.java)) {
                    __type = bundle.get("type") as OffersAndShopType?
                    if(__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(OffersAndShopType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // For example, a bundle with only "anchor" set yields type OnlineShop together
                // with that anchor.
                __type = OffersAndShopType.OnlineShop
            }
            val __anchor : String
            if (bundle.containsKey("anchor")) {
                // A missing anchor gives "ANCHOR_DEFAULT_VALUE"; a null anchor throws.
                __anchor = bundle.getString("anchor") ?: throw IllegalArgumentException("Argument \"anchor\" is marked as non-null but was passed a null value.")
            } else {
                __anchor = "ANCHOR_DEFAULT_VALUE"
            }
            return OffersAndShopFragmentArgs(type = __type, anchor = __anchor)
        }
    }
}
