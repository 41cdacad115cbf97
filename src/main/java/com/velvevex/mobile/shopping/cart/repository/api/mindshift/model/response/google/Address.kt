package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google

/**
 * All fields default to empty strings when absent.
 */
data class Address(
    val address1: String = "",
    val address2: String = "",
    val address3: String = "",
    val administrativeArea: String = "",
    val countryCode: String = "",
    val locality: String = "",
    val name: String = "",
    val postalCode: String = "",
    val sortingCode: String = ""
)
