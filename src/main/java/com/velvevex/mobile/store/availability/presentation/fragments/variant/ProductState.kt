/*
 * Holds either a selected product, with its EAN, ERP code and signet model, or no selection.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.variant

import app.product.model2.FenteRoSignet

sealed class ProductState {
    data class Product(
        val ean: String,
        val erp: String,
        val signetModel: FenteRoSignet
    ) : ProductState()
    object Empty : ProductState()
}
