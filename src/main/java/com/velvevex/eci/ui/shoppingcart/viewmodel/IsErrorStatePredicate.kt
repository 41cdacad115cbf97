/*
 * True only for the error state; loaded, empty and all other states give false.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import viewstate.CartViewState

internal object IsErrorStatePredicate : (CartViewState) -> Boolean {
    override fun invoke(state: CartViewState) = state is CartViewState.ErrorState
}
