package com.velvevex.eci.ui.checkout.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import checkout.CheckoutViewModel
import qualifiers.InjectionQualifier
import scopes.scope
import viewmodels.createViewModel

// Creates the checkout view model in the fragment's scope.
class ViewModelSupplier(
    private val fragment: Fragment,
    private val qualifier: InjectionQualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: Function0<*>?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is resolved on each call, so the store can belong to something other than this
        // fragment.
        val store = ownerProducer().viewModelStore
        // The fragment's default extras apply when there is no extras producer or it returns null.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.scope
        return createViewModel(
            CheckoutViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
