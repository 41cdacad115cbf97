/*
 * Maps a product to the Firebase analytics product record, passing brand and category through
 * sanitizeUrlPath.
 */
package app.tracking3

import app.tracking.sanitizeUrlPath
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.FirebaseProductModel

/**
 * JvmOverloads lets Java leave out trailing defaults. A null trackingErp falls back to the product
 * id as text.
 */
@JvmOverloads
fun Product.toFirebaseProductModel(
    quantity: Int = 1,
    trackingErp: String? = null,
    variant: String? = null,
) = FirebaseProductModel(
    id = trackingErp ?: this.productId.toString(),
    name = productLanguageSet.title,
    variant = variant.orEmpty(),
    brand = brand.brandName.sanitizeUrlPath(),
    category = primaryCampaign.campaignLanguageSet.title.sanitizeUrlPath(),
    quantity = quantity.toLong(),
    price = this.price.toDouble(),
)
