/*
 * Serializable value holding a product logo's URL and two import ids, with a default for each.
 */
package com.velvevex.mobile.model.remote

import java.io.Serializable

/**
 * Contains links to a product logo.
 */
data class ProductLogo constructor(
    val url: String = " ",
    val importId: String = " ",
    val logoImportId: Long = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }
}
