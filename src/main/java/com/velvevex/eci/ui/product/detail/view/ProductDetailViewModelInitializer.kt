package com.velvevex.eci.ui.product.detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import extras.CreationExtras
import koinandroid.KoinAndroid
import qualifier.Qualifier
import app.product2.ProductDetailViewModel
import viewmodelfactory.createViewModel

internal class ProductDetailViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val viewModelStoreOwnerProvider: () -> ViewModelStoreOwner,
    private val creationExtrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> Any?)?
) : () -> ProductDetailViewModel {
    /**
     * Explicit creation extras take priority over the fragment's defaults. The instance is kept in
     * the owner's ViewModelStore, and dependencies are resolved from the fragment's Koin scope.
     */
    override fun invoke(): ProductDetailViewModel = createViewModel(
        clazz = ProductDetailViewModel::class,
        owner = viewModelStoreOwnerProvider().viewModelStore,
        extras = creationExtrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = KoinAndroid.scopeOf(fragment),
        parameters = parametersProvider,
    )
}
