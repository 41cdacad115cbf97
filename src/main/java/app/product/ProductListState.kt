/*
 * States of a product list: idle, empty, or holding products. The products state defaults to an
 * empty list.
 */
package app.product

import app.product.model.ProductOverviewBaseModel

sealed class ProductListState {
    object IdleState : ProductListState()
    object EmptyState : ProductListState()
    data class ProductsState(
        val products: List<ProductOverviewBaseModel> = emptyList()
    ) : ProductListState() {
        override fun toString(): String {
            return "Data(products=$products)"
        }
    }
}
