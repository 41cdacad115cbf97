/*
 * Suspending helper that loads size-fit data through the given view model.
 */
package com.velvevex.eci.ui.product.detail.view

import viewmodel.ProductDetailViewModel

internal suspend fun prefetchSizeFit(viewModel: ProductDetailViewModel) {
    viewModel.loadSizeFit()
}
