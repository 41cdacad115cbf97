/*
 * Gathers the fifteen values that open the product detail screen, all optional with defaults, and
 * rebuilds them from a navigation Bundle. fromBundle reads each key on its own: an absent key
 * takes the same default as the constructor parameter, while a present key is read with the
 * type-specific Bundle getter. String arguments reject an explicit null, whereas the tracking
 * object is nullable and may be stored as Parcelable or Serializable. The collected values go to
 * the constructor by position, so the read order and the constructor's parameter order must stay
 * aligned.
 */
package navigation.args

import android.os.Bundle
import android.os.Parcelable
import com.velvevex.mobile.model.local.ProductTrackingInformation
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Arguments holder for product detail fragment.
 *
 * @property id Id of the product.
 * @property erp Erp value of the product.
 * @property dataPath Data path value of the product.
 * @property title Title value.
 * @property trackingInfo Tracking information.
 * @property actionList Action list value.
 * @property bestsellerAddToCart Bestseller add to cart value.
 * @property bestsellerPosition Bestseller position value.
 * @property isFromRecommendation Whether the product is opened from a recommendation or not.
 * @property isFromLastSeen Whether the product is opened from the last seen products or not.
 * @property isFromWishList Whether the product is opened from the wishlist or not.
 * @property isFromFashionCampaign Whether the product is opened from a fashion campaign or not.
 * @property appLinkUrl App link url.
 * @property ean EAN of the product.
 * @property hasPreselectedVariant Whether a variant is preselected.
 */
data class ProductDetailFragmentArgs (
    val id: Long = 0,
    val erp: String = "",
    val dataPath: String = "",
    val title: String = "",
    val trackingInfo: ProductTrackingInformation? = null,
    val actionList: String = "",
    val bestsellerAddToCart: String = "",
    val bestsellerPosition: Int = 0,
    val isFromRecommendation: Boolean = false,
    val isFromLastSeen: Boolean = false,
    val isFromWishList: Boolean = false,
    val isFromFashionCampaign: Boolean = false,
    val appLinkUrl: String = "",
    val ean: String = "",
    val hasPreselectedVariant: Boolean = false
) : NavArgs {
    /**
     * @suppress
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            // The class loader of this class is assigned before any read so the Bundle can
            // unmarshal the custom tracking object, which the default loader may not resolve.
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            val __id : Long
            // containsKey separates an absent key, which takes the default, from a present one.
            // Bundle.getLong also returns 0 when the stored value has another type, so a mistyped
            // id quietly becomes 0 rather than failing.
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                __id = 0L
            }
            val __erp : String
            if (bundle.containsKey("erp")) {
                // The elvis throw fires only when the key exists with a null value. Every String
                // argument below follows the same pattern and falls back to an empty string when
                // absent.
                __erp = bundle.getString("erp") ?: throw IllegalArgumentException("Argument \"erp\" is marked as non-null but was passed a null value.")
            } else {
                __erp = ""
            }
            val __dataPath : String
            if (bundle.containsKey("dataPath")) {
                __dataPath = bundle.getString("dataPath") ?: throw IllegalArgumentException("Argument \"dataPath\" is marked as non-null but was passed a null value.")
            } else {
                __dataPath = ""
            }
            val __title : String
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                __title = ""
            }
            val __trackingInfo : ProductTrackingInformation?
            if (bundle.containsKey("trackingInfo")) {
                // The check runs against the declared class itself, so its outcome is fixed for a
                // given ProductTrackingInformation type and does not depend on what the Bundle
                // holds.
                if (Parcelable::class.java.isAssignableFrom(ProductTrackingInformation::class.java) ||
                	Serializable::class.java.isAssignableFrom(ProductTrackingInformation::class.java)) {
                	// The nullable cast accepts a stored null, which gives the same result as an
                	// absent key. A stored value of any other type throws ClassCastException here.
                	__trackingInfo = bundle.get("trackingInfo") as ProductTrackingInformation?
                } else {
                	throw UnsupportedOperationException(ProductTrackingInformation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __trackingInfo = null
            }
            val __actionList : String
            if (bundle.containsKey("actionList")) {
                __actionList = bundle.getString("actionList") ?: throw IllegalArgumentException("Argument \"actionList\" is marked as non-null but was passed a null value.")
            } else {
                __actionList = ""
            }
            val __bestsellerAddToCart : String
            if (bundle.containsKey("bestsellerAddToCart")) {
                __bestsellerAddToCart = bundle.getString("bestsellerAddToCart") ?: throw IllegalArgumentException("Argument \"bestsellerAddToCart\" is marked as non-null but was passed a null value.")
            } else {
                __bestsellerAddToCart = ""
            }
            val __bestsellerPosition : Int
            if (bundle.containsKey("bestsellerPosition")) {
                // bestsellerPosition becomes 0 both when the key is absent and when the stored
                // value is not an Int, so a result of 0 does not show whether the key was
                // supplied.
                __bestsellerPosition = bundle.getInt("bestsellerPosition")
            } else {
                __bestsellerPosition = 0
            }
            val __isFromRecommendation : Boolean
            if (bundle.containsKey("isFromRecommendation")) {
                // Each Boolean flag follows the same rule: an absent or non-Boolean value reads as
                // false, so only an explicit true turns a flag on.
                __isFromRecommendation = bundle.getBoolean("isFromRecommendation")
            } else {
                __isFromRecommendation = false
            }
            val __isFromLastSeen : Boolean
            if (bundle.containsKey("isFromLastSeen")) {
                __isFromLastSeen = bundle.getBoolean("isFromLastSeen")
            } else {
                __isFromLastSeen = false
            }
            val __isFromWishList : Boolean
            if (bundle.containsKey("isFromWishList")) {
                __isFromWishList = bundle.getBoolean("isFromWishList")
            } else {
                __isFromWishList = false
            }
            val __isFromFashionCampaign : Boolean
            if (bundle.containsKey("isFromFashionCampaign")) {
                __isFromFashionCampaign = bundle.getBoolean("isFromFashionCampaign")
            } else {
                __isFromFashionCampaign = false
            }
            val __appLinkUrl : String
            if (bundle.containsKey("appLinkUrl")) {
                __appLinkUrl = bundle.getString("appLinkUrl") ?: throw IllegalArgumentException("Argument \"appLinkUrl\" is marked as non-null but was passed a null value.")
            } else {
                __appLinkUrl = ""
            }
            val __ean : String
            if (bundle.containsKey("ean")) {
                __ean = bundle.getString("ean") ?: throw IllegalArgumentException("Argument \"ean\" is marked as non-null but was passed a null value.")
            } else {
                __ean = ""
            }
            val __hasPreselectedVariant : Boolean
            if (bundle.containsKey("hasPreselectedVariant")) {
                __hasPreselectedVariant = bundle.getBoolean("hasPreselectedVariant")
            } else {
                __hasPreselectedVariant = false
            }
            // Arguments are passed by position, and swapping two String locals such as erp and
            // dataPath would still compile. This call must therefore follow the constructor order
            // exactly.
            return ProductDetailFragmentArgs(__id, __erp, __dataPath, __title,
            		__trackingInfo, __actionList, __bestsellerAddToCart, __bestsellerPosition, __isFromRecommendation,
            		__isFromLastSeen, __isFromWishList, __isFromFashionCampaign, __appLinkUrl, __ean, __hasPreselectedVariant)
        }
    }
}
