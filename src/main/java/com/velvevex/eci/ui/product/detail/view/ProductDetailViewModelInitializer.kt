/*
 * Builds ProductDetailViewModel through Koin so it can serve as a lazy initializer. Each call
 * reads the view model store from the owner provider and takes creation extras from the optional
 * provider, falling back to the fragment's defaults. It resolves dependencies in the fragment's
 * Koin scope and passes the qualifier and parameters provider through unchanged. Because the store
 * comes from the owner, repeated calls share that owner's instance.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.eci.ui.product.detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.product2.ProductDetailViewModel
import app.viewmodel2.createViewModel

internal class ProductDetailViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val viewModelStoreOwnerProvider: () -> ViewModelStoreOwner,
    private val creationExtrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> ProductDetailViewModel {
    override fun invoke(): ProductDetailViewModel = createViewModel(
        vmClass = ProductDetailViewModel::class,
        viewModelStore = viewModelStoreOwnerProvider().viewModelStore,
        extras = creationExtrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parametersProvider,
    )
}
