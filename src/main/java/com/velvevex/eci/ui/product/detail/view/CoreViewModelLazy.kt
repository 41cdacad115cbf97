/*
 * Resolves a BrandViewModel through Koin when invoked, so it can serve as the producer for a
 * lazily created view model. Each call reads the store owner and creation extras anew, falling
 * back to the fragment's default extras, and takes the Koin scope from the fragment.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.brand.BrandViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CoreViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner's store decides lifetime and sharing, because resolveViewModel returns an
        // instance already held in that store rather than creating one.
        val viewModelStore = ownerProducer().viewModelStore
        val defaultViewModelCreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            BrandViewModel::class, viewModelStore,
            extras = defaultViewModelCreationExtras, qualifier = qualifier, scope = scope, parameters = parameters
        )
    }
}
