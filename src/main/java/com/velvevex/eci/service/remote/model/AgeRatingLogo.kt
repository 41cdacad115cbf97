/*
 * Rating logo. logoUrl is required, and clickContentUrl defaults to null when absent.
 */
package com.velvevex.eci.service.remote.model

data class AgeRatingLogo(
    val logoUrl: String,
    val clickContentUrl: String? = null
)
