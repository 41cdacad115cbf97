/*
 * Holds one language-specific content block of a product, such as text, a table or a rating, and
 * can copy itself through clone.
 */
package com.velvevex.eci.service.remote.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.ProductLanguageSetContentTableColumns
import com.velvevex.eci.model.ProductLanguageSetContentType

/**
 * The properties are var and mostly nullable, so a block starts empty and is filled in later;
 * "TableColumns" and "Rating" are the JSON names Jackson maps.
 */
data class ProductLanguageSetContent(
    var contentId: Long = 0,
    var contentType: ProductLanguageSetContentType? = null,
    var name: String? = null,
    var text: String? = null,
    @JsonProperty("TableColumns")
    var tableColumns: List<ProductLanguageSetContentTableColumns>? = null,
    var tableFooter: String? = null,
    @JsonProperty("Rating")
    var rating: Rating? = null,
    var isOpen: Boolean = false,
    var isOpenInitially: Boolean = false,
    var contentIdentifier: LanguageSpecContentIdentifier? = null,
    var isRetailProduct: Boolean = true
) : Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ProductLanguageSetContent {
        // Object.clone copies field by field, so a clone shares the same tableColumns list, rating
        // and identifier objects with the original.
        return super.clone() as ProductLanguageSetContent
    }
}
