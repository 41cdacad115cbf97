/*
 * Caps selectable quantity at stock, unless stock is exactly one.
 */
package pricing

import com.velvevex.mobile.model.remote.Product

fun Product.getMaxSelectableQuantity() =
    stock.stockValue.let { amount ->
        maxOrderQuantity.takeIf { amount == 1 } ?: minOf(maxOrderQuantity, amount)
    }
