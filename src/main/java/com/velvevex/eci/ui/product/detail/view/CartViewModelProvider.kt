package com.velvevex.eci.ui.product.detail.view

import qualifiers.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidscope.scopeOf
import reminder.ReminderViewModel
import viewmodels.createViewModel

class CartViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parametersProvider: () -> Any?,
) : () -> ReminderViewModel {
    /**
     * Owner and extras are resolved on each call, and null extras fall back to the fragment's
     * defaults.
     */
    override fun invoke(): ReminderViewModel =
        createViewModel(
            ReminderViewModel::class,
            ownerProvider().viewModelStore,
            extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = scopeOf(fragment),
            parameters = parametersProvider
        )
}
