/*
 * Names whether a back-in-stock request adds or removes a subscription.
 */
package com.velvevex.mobile.push.backinstock.repository.model

enum class BackInStockOperation {
    SUBSCRIBE,
    UNSUBSCRIBE
}
