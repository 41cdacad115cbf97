@file:OptIn(KoinInternalApi::class)

package com.velvevex.eci.ui.start.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import app.cart.hint.StartViewModel
import org.koin.androidx.viewmodel.resolveViewModel

class StartFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner lambda runs on each invoke, so the store comes from whatever owner it returns
        // then.
        val owner = owner()
        val store = owner.viewModelStore
        // The fragment's default creation extras are used if the extras lambda is absent or
        // returns null.
        val extrasResolved = extras?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            StartViewModel::class,
            store,
            null,
            extrasResolved,
            qualifier,
            scope,
            parameters
        )
    }
}
