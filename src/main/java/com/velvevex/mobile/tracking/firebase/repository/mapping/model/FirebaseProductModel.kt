/*
 * Holds one product's tracking fields where only id is required, quantity defaults to 1 and price
 * to 0.0.
 */
package com.velvevex.mobile.tracking.firebase.repository.mapping.model

data class FirebaseProductModel(
    val id: String,
    val name: String = "",
    val variant: String = "",
    val brand: String = "",
    val category: String = "",
    val quantity: Long = 1L,
    val price: Double = 0.0,
    val currency: String = ""
)
