package com.velvevex.eci.service.remote.model

/**
 * Both values default to 0f when unset; no range or sign is enforced here.
 */
class StandardShippingCostChangeCondition {
    /**
     * Shopping cart value threshold for the shipping cost change.
     */
    var requiredTotalShoppingCartValue: Float = 0f

    /**
     * Value of the new shipping costs tied to the [requiredTotalShoppingCartValue] threshold.
     */
    var newStandardShippingCost: Float = 0f
}
