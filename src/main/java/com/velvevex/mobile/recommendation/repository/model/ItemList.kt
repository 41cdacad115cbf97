package com.velvevex.mobile.recommendation.repository.model

import androidx.annotation.Keep

/** The items a product bundle page reports with its view_item_list and select_item events. */
@Keep
data class ItemList(
    val items: List<Item> = emptyList(),
)
