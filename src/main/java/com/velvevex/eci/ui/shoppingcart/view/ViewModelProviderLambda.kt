/*
 * Creates the cart view model for a fragment from a supplied store owner, optional extras, a
 * qualifier and parameters.
 */
package com.velvevex.eci.ui.shoppingcart.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.cart.CartViewModel

class ViewModelProviderLambda(
    private val fragment: Fragment,
    private val qualifier: Ji.a_2?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> L1.a_2?)?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {

       override fun invoke(): ViewModel {
           // The store owner and extras are resolved on each invoke, not at construction.
           val owner = storeOwner()
           // UNWRAP extrasProducer OR fall back to fragment default
           val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

           val scope = oi.a_2.a(fragment)
           // The requested class is always CartViewModel, looked up against the resolved owner's
           // viewModelStore.
           return ti.a_2.b(CartViewModel::class, owner.viewModelStore, null, extras, qualifier, scope, parameters)
       }

}
