/*
 * Holds one recommended item mapped by Jackson: five fields read snake_case JSON keys, price and
 * index map by their own names, and @Keep shields it from shrinking.
 */
package com.velvevex.mobile.recommendation.repository.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Item(
    @JsonProperty("item_name")
    val itemName: String,
    @JsonProperty("item_id")
    val itemId: String,
    @JsonProperty("item_brand")
    val itemBrand: String,
    @JsonProperty("item_category")
    val itemCategory: String,
    val price: Float,
    val index: Int,
    @JsonProperty("item_list_id")
    val itemListId: Int,
)
