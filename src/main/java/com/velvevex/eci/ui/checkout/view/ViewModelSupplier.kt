/*
 * Builds CheckoutViewModel through createViewModel each time it is invoked. The store comes from
 * the owner producer, and the creation extras come from an optional producer. The fragment
 * supplies the scope, and the optional qualifier and parameters are passed along.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.eci.ui.checkout.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.checkout2.CheckoutViewModel
import app.viewmodel2.createViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Creates the checkout view model in the fragment's scope.
class ViewModelSupplier(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CheckoutViewModel {
    override fun invoke(): CheckoutViewModel {
        // The store is read on every call, so the owner that the producer currently returns
        // decides where the view model lives.
        val store = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when there is no producer or it returns
        // null.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from the fragment, even when the store owner is a different
        // component.
        val scope = fragment.getKoinScope()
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
