package com.velvevex.eci.ui.start.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import injection.KoinAndroid
import qualifier.Qualifier
import app.search5.SearchViewModel
import viewmodel.createViewModel

class StartFragmentSecondViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> CreationExtras?)?,
    private val parameters: () -> Any?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner lambda runs on each invoke, so the store comes from whatever owner it returns
        // then.
        val owner = owner()
        val store = owner.viewModelStore
        // The fragment's default creation extras are used if the extras lambda is absent or
        // returns null.
        val extrasResolved = extras?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = KoinAndroid.getScope(fragment)
        return createViewModel(
            SearchViewModel::class,
            store,
            null,
            extrasResolved,
            qualifier,
            scope,
            parameters
        )
    }
}
