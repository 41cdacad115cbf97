/*
 * Resolves the ContainerViewModel through Koin when invoked. It takes the view model store from
 * whatever owner the producer returns, the supplied or default creation extras, and the fragment's
 * own Koin scope. Nothing is cached here, so each invocation repeats the lookup.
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
import com.velvevex.mobile.store.finder.viewmodel.ContainerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition

internal class ContainerViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val viewModelStoreOwnerProducer: () -> Any, private val extrasProducer: (() -> CreationExtras?)?, private val parametersProducer: ParametersDefinition?): () -> ViewModel {

    override fun invoke(): ViewModel {
        // The producer's result is cast to ViewModelStoreOwner, so any other return type throws
        // ClassCastException at this point.
        val viewModelStore = ((viewModelStoreOwnerProducer.invoke() as ViewModelStoreOwner).viewModelStore)
        // Falls back to the fragment's default extras when none are supplied
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The qualifier and parameter producer are forwarded as given; whether an existing
        // instance is reused is decided by the store.
        return resolveViewModel(ContainerViewModel::class, viewModelStore, null, creationExtras, qualifier, scope, parametersProducer)
    }
}
