/*
 * Resolves a ProductDetailViewModel2 through Koin each time it is invoked, acting as the producer
 * for a lazily created view model. The store from ownerProducer controls lifetime and sharing,
 * because resolveViewModel reuses an instance already held there. Extras come from extrasProducer
 * when it is given and otherwise from the fragment's defaults, and the Koin scope is the
 * fragment's.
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
import app.product2.ProductDetailViewModel2

class ProductDetailViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        val defaultViewModelCreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ProductDetailViewModel2::class, viewModelStore,
            extras = defaultViewModelCreationExtras, qualifier = qualifier, scope = scope, parameters = parameters
        )
    }
}
