package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.local.ProductLanguageSetContentTableColumns
import com.velvevex.mobile.model.local.ProductLanguageSetContentType

/**
 * A content segment for a product language set.
 *
 * @property contentId The id of this product content.
 * @property contentType The content type associated with this product content.
 * @property name The name of this product content.
 * @property text The text for this product content.
 * @property tableColumns The table columns for this product content.
 * @property tableFooter The table footer for this product content.
 * @property rating The rating for this product content.
 * @property isOpen Whether or not the content block is open.
 * @property isOpenInitially Whether or not the content block is opened initially.
 * @property contentIdentifier The identifier of this content element.
 * @property isRetailProduct If this product is a retail product, by default it is TRUE.
 */

data class ProductLanguageSetContent(
    var contentId: Long = 0,
    var contentType: ProductLanguageSetContentType? = null,
    var name: String? = null,
    var text: String? = null,
    @JsonProperty("TableColumns") var tableColumns: List<ProductLanguageSetContentTableColumns>? = null,
    var tableFooter: String? = null,
    @JsonProperty("Rating") var rating: Rating? = null,
    var isOpen: Boolean = false,
    var isOpenInitially: Boolean = false,
    var contentIdentifier: LanguageSpecContentIdentifier? = null,
    var isRetailProduct: Boolean = true
) : Cloneable {

    /**
     * Object.clone makes a shallow copy, so the clone shares the same tableColumns list and Rating
     * instance as the original. Changing either through one copy shows up in the other, so replace
     * them instead of mutating them when copies must stay independent. Since the class implements
     * Cloneable, this call does not throw.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ProductLanguageSetContent = super.clone() as ProductLanguageSetContent
}
