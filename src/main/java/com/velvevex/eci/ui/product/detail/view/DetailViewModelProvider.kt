/*
 * Creates a ProductRecommendationItemViewModel for a fragment by passing createViewModel a store,
 * extras, a qualifier, parameters and the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.velvevex.eci.ui.product.detail.view

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras
import app.product2.ProductRecommendationItemViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import app.viewmodel2.createViewModel

class DetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parametersProvider: ParametersDefinition?
) : () -> ProductRecommendationItemViewModel {
    /**
     * Each call asks ownerProvider for an owner and takes its viewModelStore. When extrasProvider
     * is absent or yields null, the fragment's defaultViewModelCreationExtras are used instead.
     * The qualifier and parameters are passed on unchanged.
     */
    override fun invoke(): ProductRecommendationItemViewModel =
        createViewModel<ProductRecommendationItemViewModel>(
            ProductRecommendationItemViewModel::class,
            ownerProvider().viewModelStore,
            extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parametersProvider
        )
}
