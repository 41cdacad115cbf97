/*
 * Two assurance flags, account verified and cardholder authenticated, both false unless set.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google

data class AssuranceDetails(
    val accountVerified: Boolean = false,
    val cardHolderAuthenticated: Boolean = false
)
