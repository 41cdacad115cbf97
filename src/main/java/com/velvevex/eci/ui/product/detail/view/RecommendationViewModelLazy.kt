/*
 * Resolves a ProductRecommendationsViewModel through Koin on each invoke, serving as the producer
 * for a lazily created view model.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.product2.ProductRecommendationsViewModel

class RecommendationViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner producer runs on each call, and an instance already in the returned store is
        // reused rather than recreated.
        val viewModelStore = ownerProducer().viewModelStore
        // With no extrasProducer, the fragment's default creation extras are used.
        val defaultViewModelCreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Koin resolves the definition within the fragment's scope, using any qualifier and
        // parameters given.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ProductRecommendationsViewModel::class, viewModelStore,
            extras = defaultViewModelCreationExtras, qualifier = qualifier, scope = scope, parameters = parameters
        )
    }
}
