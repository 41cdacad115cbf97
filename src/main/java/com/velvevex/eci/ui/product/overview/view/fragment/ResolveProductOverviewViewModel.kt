/*
 * Creates or retrieves the ProductOverviewViewModel through Koin and places it in the store of the
 * owner that storeOwner yields on each call; the fragment supplies the Koin scope, and the result
 * is returned typed as ViewModel.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel
import koin.getKoin
import qualifier.Qualifier
import viewmodel.createViewModel

class ResolveProductOverviewViewModel(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val storeOwner: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> Unit)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return createViewModel(ProductOverviewViewModel::class,
                storeOwner().viewModelStore,
                extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = getKoin(fragment),
                parameters = parameters)
    }
}
