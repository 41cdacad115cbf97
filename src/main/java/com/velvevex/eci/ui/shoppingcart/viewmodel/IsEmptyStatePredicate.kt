/*
 * True only for the empty-cart state; every other state, including errors, gives false.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import viewstate.CartViewState

internal object IsEmptyStatePredicate : (CartViewState) -> Boolean {
    override fun invoke(state: CartViewState) = state is CartViewState.EmptyState
}
