/*
 * Resolves a CountryBoundsViewModel through Koin on each invocation. It uses the store of the
 * owner the producer returns, the supplied or the fragment's default creation extras, and the
 * fragment's Koin scope.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.mobile.store.finder.ui.fragment

import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import store.availability.map.CountryBoundsViewModel

internal class StoreViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val viewModelStoreOwnerProducer: () -> Any, private val extrasProducer: (() -> CreationExtras?)?, private val parametersProducer: ParametersDefinition?): () -> ViewModel {

    override fun invoke(): ViewModel {
        // The producer's result must be a ViewModelStoreOwner; anything else fails the cast with
        // ClassCastException.
        val viewModelStore = ((viewModelStoreOwnerProducer.invoke() as ViewModelStoreOwner).viewModelStore)
        // Falls back to the fragment's default extras when none are supplied
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The qualifier and parameter producer pass through unchanged, and the store decides
        // whether an existing instance is returned.
        return resolveViewModel(CountryBoundsViewModel::class, viewModelStore, null, creationExtras, qualifier, scope, parametersProducer)
    }
}
