/*
 * Obtains a SearchViewModel through the fragment's Koin container and keeps it in the view model
 * store of the owner that storeOwner returns when invoked, with the result typed as ViewModel.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import koin.getKoin
import qualifier.Qualifier
import app.search5.SearchViewModel
import viewmodel.createViewModel

class ResolveSearchViewModel(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val storeOwner: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> Unit)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return createViewModel(SearchViewModel::class,
                storeOwner().viewModelStore,
                extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = getKoin(fragment),
                parameters = parameters)
    }
}
