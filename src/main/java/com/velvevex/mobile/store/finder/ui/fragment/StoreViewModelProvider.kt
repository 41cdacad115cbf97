package com.velvevex.mobile.store.finder.ui.fragment

import qualifier.Qualifier
import extras.CreationExtras
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.createViewModel
import injection.KoinAndroid
import store.availability.map.CountryBoundsViewModel

internal class StoreViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val viewModelStoreOwnerProducer: () -> Any, private val extrasProducer: (() -> CreationExtras?)?, private val parametersProducer: (() -> Any?)?): () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = ((viewModelStoreOwnerProducer.invoke() as ViewModelStoreOwner).viewModelStore)
        // Falls back to the fragment's default extras when none are supplied
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope comes from the fragment, not the store owner.
        val scope = KoinAndroid.getKoinScope(fragment)
        // Builds a CountryBoundsViewModel; the store owner's cast throws ClassCastException unless
        // the producer returns a ViewModelStoreOwner.
        return createViewModel(CountryBoundsViewModel::class, viewModelStore, null, creationExtras, qualifier, scope, parametersProducer)
    }
}
