package app.analytics

import android.os.Bundle
import m6.c_2

/**
 * Every field is optional and defaults to null. toBundle writes only the fields that are set, so a
 * missing value leaves its key out of the Bundle rather than storing null.
 */
data class Ga4EventEcommerceItems(
    @c_2("item_name")
    private val itemName: String? = null,
    @c_2("item_id")
    private val itemId: String? = null,
    @c_2("affiliation")
    private val affiliation: String? = null,
    @c_2("coupon")
    private val coupon: String? = null,
    @c_2("currency")
    private val currency: String? = null,
    @c_2("discount")
    private val discount: Number? = null,
    @c_2("price")
    private val price: Number? = null,
    @c_2("item_brand")
    private val itemBrand: String? = null,
    @c_2("item_category")
    private val itemCategory: String? = null,
    @c_2("item_category2")
    private val itemCategory2: String? = null,
    @c_2("item_category3")
    private val itemCategory3: String? = null,
    @c_2("item_category4")
    private val itemCategory4: String? = null,
    @c_2("item_category5")
    private val itemCategory5: String? = null,
    @c_2("item_variant")
    private val itemVariant: String? = null,
    @c_2("item_list_name")
    private val itemListName: String? = null,
    @c_2("item_list_id")
    private val itemListId: Number? = null,
    @c_2("index")
    private val index: Number? = null,
    @c_2("quantity")
    private val quantity: Number? = null,
    @c_2("promotion_id")
    private val promotionId: String? = null,
    @c_2("promotion_name")
    private val promotionName: String? = null,
    @c_2("creative_name")
    private val creativeName: String? = null,
    @c_2("creative_slot")
    private val creativeSlot: String? = null,
    @c_2("section_id")
    private val sectionId: String? = null,
    @c_2("section_name")
    private val sectionName: String? = null,
    @c_2("ad")
    private val ad: String? = null,
    @c_2("type")
    private val type: String? = null,
    @c_2("linkURL")
    private val linkURL: String? = null,
    @c_2("additionalShippingCost")
    private val additionalShippingCost: Number? = null,
    @c_2("additionalShippingCostType")
    private val additionalShippingCostType: String? = null,
) {
    // Builds a new Bundle on each call, and each key matches the annotation name on its field.
    fun toBundle() = Bundle().apply {
        itemName?.let { putString("item_name", it) }
        itemId?.let { putString("item_id", it) }
        affiliation?.let { putString("affiliation", it) }
        coupon?.let { putString("coupon", it) }
        currency?.let { putString("currency", it) }
        // Number fields are widened to Double whatever their runtime type, so an Int price of 5 is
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
        // Unlike the other numeric fields, the list id is stored as a String: an Int 12 becomes
        // "12", but a Double 12.0 becomes "12.0".
        itemListId?.let { putString("item_list_id", it.toString()) }
        index?.let { putDouble("index", it.toDouble()) }
        // Quantity is truncated toward zero by toLong, so 2.7 is stored as 2.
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
        additionalShippingCost?.let { putDouble("additionalShippingCost", it.toDouble()) }
        additionalShippingCostType?.let { putString("additionalShippingCostType", it) }
    }
}
