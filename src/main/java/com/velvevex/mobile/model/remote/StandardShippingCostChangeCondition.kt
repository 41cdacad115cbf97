package com.velvevex.mobile.model.remote

/**
 * Standard shipping cost change condition
 */
class StandardShippingCostChangeCondition {
    /**
     * Both fields default to 0F, so an unset condition reads as zero cost at zero cart value.
     */
    var newStandardShippingCost = 0F
    var requiredTotalShoppingCartValue = 0F
}
