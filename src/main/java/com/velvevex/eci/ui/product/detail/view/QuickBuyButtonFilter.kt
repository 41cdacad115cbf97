/*
 * Stateless predicate that matches a product button only when it is a QuickBuyButton or a subclass
 * of one.
 */
package com.velvevex.eci.ui.product.detail.view

import app.productbutton.ProductButton
import app.productbutton.QuickBuyButton

internal object QuickBuyButtonFilter : (ProductButton) -> Boolean {
    override fun invoke(button: ProductButton): Boolean {
        return button is QuickBuyButton
    }

}
