/*
 * Builds the view model typed ReminderViewModel for a fragment through createViewModel, resolving
 * its store, extras and Koin scope on each call. The file-level opt-in covers every Koin member
 * marked as internal API that is used here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.velvevex.eci.ui.product.detail.view

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import reminder.ReminderViewModel
import app.viewmodel2.createViewModel

class CartViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parametersProvider: ParametersDefinition?,
) : () -> ReminderViewModel {
    /**
     * ownerProvider is invoked on every call, so the store comes from whichever owner it returns
     * at that moment. The extras fall back to the fragment's default creation extras when
     * extrasProvider is null or returns null.
     */
    override fun invoke(): ReminderViewModel =
        createViewModel(
            ReminderViewModel::class,
            ownerProvider().viewModelStore,
            extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parametersProvider
        )
}
