/*
 * Holds the optional attributes of one ecommerce item, filled either by Gson through the
 * SerializedName keys or by the constructor, and turns them into an Android Bundle. toBundle is
 * the only public method: it reads the private fields and writes each present one under the same
 * key as its JSON name, so the JSON shape and the Bundle shape stay aligned.
 */
package app.analytics

import android.os.Bundle
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any subset may be supplied. The fields are
 * private, so toBundle is the only way their values leave the object, while the data class still
 * compares and hashes on all of them.
 */
data class Ga4EventEcommerceItems(
    @SerializedName("item_name")
    private val itemName: String? = null,
    @SerializedName("item_id")
    private val itemId: String? = null,
    @SerializedName("affiliation")
    private val affiliation: String? = null,
    @SerializedName("coupon")
    private val coupon: String? = null,
    @SerializedName("currency")
    private val currency: String? = null,
    @SerializedName("discount")
    private val discount: Number? = null,
    @SerializedName("price")
    private val price: Number? = null,
    @SerializedName("item_brand")
    private val itemBrand: String? = null,
    @SerializedName("item_category")
    private val itemCategory: String? = null,
    @SerializedName("item_category2")
    private val itemCategory2: String? = null,
    @SerializedName("item_category3")
    private val itemCategory3: String? = null,
    @SerializedName("item_category4")
    private val itemCategory4: String? = null,
    @SerializedName("item_category5")
    private val itemCategory5: String? = null,
    @SerializedName("item_variant")
    private val itemVariant: String? = null,
    @SerializedName("item_list_name")
    private val itemListName: String? = null,
    @SerializedName("item_list_id")
    private val itemListId: Number? = null,
    @SerializedName("index")
    private val index: Number? = null,
    @SerializedName("quantity")
    private val quantity: Number? = null,
    @SerializedName("promotion_id")
    private val promotionId: String? = null,
    @SerializedName("promotion_name")
    private val promotionName: String? = null,
    @SerializedName("creative_name")
    private val creativeName: String? = null,
    @SerializedName("creative_slot")
    private val creativeSlot: String? = null,
    @SerializedName("section_id")
    private val sectionId: String? = null,
    @SerializedName("section_name")
    private val sectionName: String? = null,
    @SerializedName("ad")
    private val ad: String? = null,
    @SerializedName("type")
    private val type: String? = null,
    @SerializedName("linkURL")
    private val linkURL: String? = null,
    @SerializedName("additionalShippingCost")
    private val additionalShippingCost: Number? = null,
    @SerializedName("additionalShippingCostType")
    private val additionalShippingCostType: String? = null,
) {
    // Builds a fresh Bundle on each call and adds a key only when its field is non-null, so an
    // all-null item yields an empty Bundle rather than keys holding null; strings go in unchanged
    // and numbers are converted per field.
    fun toBundle() = Bundle().apply {
        itemName?.let { putString("item_name", it) }
        itemId?.let { putString("item_id", it) }
        affiliation?.let { putString("affiliation", it) }
        coupon?.let { putString("coupon", it) }
        currency?.let { putString("currency", it) }
        // Numbers of any runtime type are widened to Double here, so an Int discount of 5 is
        // stored as 5.0.
        discount?.let { putDouble("discount", it.toDouble()) }
        price?.let { putDouble("price", it.toDouble()) }
        itemBrand?.let { putString("item_brand", it) }
        itemCategory?.let { putString("item_category", it) }
        itemCategory2?.let { putString("item_category2", it) }
        itemCategory3?.let { putString("item_category3", it) }
        itemCategory4?.let { putString("item_category4", it) }
        itemCategory5?.let { putString("item_category5", it) }
        itemVariant?.let { putString("item_variant", it) }
        itemListName?.let { putString("item_list_name", it) }
        // Unlike the other numbers, the list id is stored as text through toString, so its form
        // follows the runtime type: an Int 42 becomes "42" while a Double 42.0 becomes "42.0".
        itemListId?.let { putString("item_list_id", it.toString()) }
        index?.let { putDouble("index", it.toDouble()) }
        // Quantity is the only field stored as Long; toLong drops any fraction, so 2.7 is stored
        // as 2.
        quantity?.let { putLong("quantity", it.toLong()) }
        promotionId?.let { putString("promotion_id", it) }
        promotionName?.let { putString("promotion_name", it) }
        creativeName?.let { putString("creative_name", it) }
        creativeSlot?.let { putString("creative_slot", it) }
        ad?.let { putString("ad", it) }
        type?.let { putString("type", it) }
        linkURL?.let { putString("linkURL", it) }
        sectionId?.let { putString("section_id", it) }
        sectionName?.let { putString("section_name", it) }
        // Shipping cost takes the same Double conversion as price, and its type string is added on
        // its own, so either may appear without the other.
        additionalShippingCost?.let { putDouble("additionalShippingCost", it.toDouble()) }
        additionalShippingCostType?.let { putString("additionalShippingCostType", it) }
    }
}
