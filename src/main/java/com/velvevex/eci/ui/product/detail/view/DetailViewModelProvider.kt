package com.velvevex.eci.ui.product.detail.view

import qualifiers.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras
import app.product2.ProductRecommendationItemViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidscope.scopeOf
import viewmodels.createViewModel

class DetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parametersProvider: () -> Any?
) : () -> ProductRecommendationItemViewModel {
    /**
     * Resolves the owner on each call, so the store comes from whatever ownerProvider returns
     * then.
     */
    override fun invoke(): ProductRecommendationItemViewModel =
        createViewModel<ProductRecommendationItemViewModel>(
            ProductRecommendationItemViewModel::class,
            ownerProvider().viewModelStore,
            extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = scopeOf(fragment),
            parameters = parametersProvider
        )
}
