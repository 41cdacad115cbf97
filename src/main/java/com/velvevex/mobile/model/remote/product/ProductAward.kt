/*
 * Carries one product award, known only by its image string.
 */
package com.velvevex.mobile.model.remote.product

data class ProductAward(
    val image: String = ""
)
