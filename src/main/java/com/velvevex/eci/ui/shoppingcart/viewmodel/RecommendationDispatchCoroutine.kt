/*
 * Decides what choosing a recommendation does, as a suspend block for a coroutine scope. Variant,
 * sales-staggering and digital products post a matching CartAction to the action events for the
 * screen. Any other product goes through addSlimProductToCart, where success reloads the cart.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import event.LiveEvent
import com.velvevex.mobile.model.local.ProductRecommendation
import carterror.CartError
import kotlinx.coroutines.CoroutineScope
import cartaction.CartAction

internal class RecommendationDispatchCoroutine(
    private val recommendation: ProductRecommendation,
    private val model: ShoppingCartViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The checks run in this order, so a recommendation that has variants and is also digital
        // gets only the VariantAction.
        if (recommendation.hasVariants) {
            model.actionEvents().postValue(LiveEvent(CartAction.VariantAction(recommendation)))
        } else if (recommendation.hasSalesStaggerings) {
            model.actionEvents().postValue(
                LiveEvent(
                    CartAction.SalesStaggeringAction(
                        recommendation
                    )
                )
            )
        } else if (recommendation.isDigital) {
            model.actionEvents().postValue(
                LiveEvent(CartAction.DigitalCartAction(recommendation))
            )
        } else {
            // A server error carries its code into an AddToCartAction. A connection error or
            // NoneCartError posts LiveEvent(0) to the error events.
            model.addSlimProductToCart(
                recommendation.slimProduct,
                { model.reloadCart() },
                { error ->
                    when (error) {
                        is CartError.ServerCartError -> model.actionEvents()
                            .postValue(LiveEvent(CartAction.AddToCartAction(recommendation, error.errorCode)))
                        is CartError.ConnectionCartError,
                        CartError.NoneCartError -> model.errorEvents().postValue(LiveEvent(0))
                    }
                }
            )
        }
    }
}
