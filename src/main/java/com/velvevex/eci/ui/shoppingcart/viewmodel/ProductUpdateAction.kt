/*
 * Invoking it passes the captured cart line to the view model's line updater.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import cartline.CartLine

internal class ProductUpdateAction(
    private val model: ShoppingCartViewModel,
    private val line: CartLine
) : () -> Unit {
    override fun invoke() = model.lineUpdater().update(line)
}
