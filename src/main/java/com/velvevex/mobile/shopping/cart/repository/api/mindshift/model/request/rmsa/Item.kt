/*
 * Holds one request cart item, copied field by field from the synced item model; amount is the
 * unit price, with quantity kept separately.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa

import com.velvevex.mobile.model.remote.cart.Item as ItemSyncModel

data class Item(
    val erpNumber: String = "",
    val amount: Float = 0.0f,
    val quantity: Int = 0,
    val shopCategoryId: String = ""
)

fun ItemSyncModel.toRmsaItem() = Item(
    erpNumber = this.erpNumber,
    amount = this.unitPrice,
    quantity = this.quantity,
    shopCategoryId = this.categoryId
)
