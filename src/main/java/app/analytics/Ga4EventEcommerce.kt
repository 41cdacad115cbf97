/*
 * Holds an e-commerce analytics event as Gson parses it from the web payload, and flattens it into
 * an Android Bundle for the Firebase tracker. Every field is nullable, and toBundle writes a key
 * only for fields that are present, so absent JSON keys never appear as null entries. Items are
 * converted through their own toBundle and nested as a parcelable array under "items".
 */
package app.analytics

import android.os.Bundle

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName is the JSON key Gson reads. Numeric fields are typed as Number, so both
 * integer and decimal JSON values are accepted.
 */
data class Ga4EventEcommerce(
    @SerializedName("country") val country: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("value") val value: Number? = null,
    @SerializedName("coupon") val coupon: String? = null,
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("shipping_tier") val shippingTier: String? = null,
    @SerializedName("transaction_id") val transactionId: String? = null,
    @SerializedName("affiliation") val affiliation: String? = null,
    @SerializedName("tax") val tax: Number? = null,
    @SerializedName("shipping") val shipping: Number? = null,
    @SerializedName("location_id") val locationId: String? = null,
    @SerializedName("ad") val ad: String? = null,
    @SerializedName("promotion_id") val promotionId: String? = null,
    @SerializedName("promotion_name") val promotionName: String? = null,
    @SerializedName("creative_name") val creativeName: String? = null,
    @SerializedName("creative_slot") val creativeSlot: String? = null,
    @SerializedName("linkURL") val linkURL: String? = null,
    @SerializedName("section_id") val sectionId: String? = null,
    @SerializedName("section_name") val sectionName: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("adSessionId") val adSessionId: String? = null,
    @SerializedName("ads") val ads: ArrayList<String>? = null,
    @SerializedName("cartId") val cartId: String? = null,
    @SerializedName("items") val items: ArrayList<Ga4EventEcommerceItems?>? = null,
    @SerializedName("additionalShippingCost") val additionalShippingCost: Number? = null,
    @SerializedName("additionalShippingCostType") val additionalShippingCostType: String? = null,
) {

    // Bundle keys match the JSON keys exactly, including camelCase ones such as adSessionId,
    // cartId and linkURL. Renaming a SerializedName therefore does not rename the Bundle key, and
    // both must be changed together.
    fun toBundle(): Bundle {
        val bundle = Bundle()
        country?.let { bundle.putString("country", it) }
        currency?.let { bundle.putString("currency", it) }
        // value, shipping and additionalShippingCost are stored as doubles, so a JSON 12 arrives
        // as 12.0.
        value?.let { bundle.putDouble("value", it.toDouble()) }
        coupon?.let { bundle.putString("coupon", it) }
        paymentType?.let { bundle.putString("payment_type", it) }
        shippingTier?.let { bundle.putString("shipping_tier", it) }
        transactionId?.let { bundle.putString("transaction_id", it) }
        affiliation?.let { bundle.putString("affiliation", it) }
        // tax is stored as text through toString, so a reader must use getString rather than
        // getDouble for it.
        tax?.let { bundle.putString("tax", it.toString()) }
        shipping?.let { bundle.putDouble("shipping", it.toDouble()) }
        promotionId?.let { bundle.putString("promotion_id", it) }
        promotionName?.let { bundle.putString("promotion_name", it) }
        creativeName?.let { bundle.putString("creative_name", it) }
        creativeSlot?.let { bundle.putString("creative_slot", it) }
        locationId?.let { bundle.putString("location_id", it) }
        adSessionId?.let { bundle.putString("adSessionId", it) }
        // An empty ads list is left out, just like a null one.
        if(ads?.isNotEmpty() == true){
            bundle.putStringArrayList("ads", ads)
        }
        // The items key is written only when the list is non-empty and its first entry is
        // non-null. Later null entries become empty Bundles, so [item, null] gives two Bundles,
        // while [null, item] gives no items key at all.
        if(items?.isNotEmpty()==true && items.firstOrNull() != null) {
            val itemsArray = items.map { it?.toBundle() ?: Bundle() }
            bundle.putParcelableArray(
                "items",
                itemsArray.toTypedArray()
            )
        }
        ad?.let { bundle.putString("ad", it) }
        linkURL?.let { bundle.putString("linkURL", it) }
        sectionId?.let { bundle.putString("section_id", it) }
        sectionName?.let { bundle.putString("section_name", it) }
        type?.let { bundle.putString("type", it) }
        cartId?.let { bundle.putString("cartId", it) }
        additionalShippingCost?.let { bundle.putDouble("additionalShippingCost", it.toDouble()) }
        additionalShippingCostType?.let {
            bundle.putString("additionalShippingCostType", it) }
        return bundle
    }
}
