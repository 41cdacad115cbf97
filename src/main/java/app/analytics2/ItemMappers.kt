/*
 * Converts a recommendation Item into two analytics formats: a Firebase event parameter Bundle and
 * a Google Analytics ecommerce Product. Both carry the id, the name, the list position and a brand
 * passed through sanitizeUrlPath. The Bundle keeps the full category and adds the price, while the
 * Product keeps only the sanitized last category segment and has no price.
 */
package app.analytics2

import app.tracking.sanitizeUrlPath
import android.os.Bundle
import com.google.android.gms.analytics.ecommerce.Product
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvevex.mobile.recommendation.repository.model.Item

/**
 * To bundle extension
 */
fun Item.toBundle(): Bundle {
    val bundle = Bundle()
    bundle.apply {
        putString( FirebaseAnalytics.Param.ITEM_ID, itemId )
        putString( FirebaseAnalytics.Param.ITEM_NAME, itemName )
        putString( FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory )
        putString( FirebaseAnalytics.Param.ITEM_BRAND, itemBrand.sanitizeUrlPath() )
        // Price goes in as a Float and index as an Int, under Firebase's standard parameter keys.
        putFloat( FirebaseAnalytics.Param.PRICE, price )
        putInt( FirebaseAnalytics.Param.INDEX, index )
    }
    return bundle
}

/**
 * To Google analytics product extension
 */
fun Item.toProduct(): Product {
    // For a category such as "shoes/men/boots", split gives three parts and last() keeps "boots";
    // a category with no slash is used whole.
    return Product()
        .setId(itemId)
        .setName(itemName)
        // only the last segment of the category path is used
        .setCategory(itemCategory.split("/").last().sanitizeUrlPath())
        .setBrand(itemBrand.sanitizeUrlPath())
        .setPosition(index)
}
