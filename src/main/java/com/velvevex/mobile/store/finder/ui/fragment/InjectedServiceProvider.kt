package com.velvevex.mobile.store.finder.ui.fragment

import qualifier.Qualifier
import android.content.ComponentCallbacks
import app.location.LocationProvider
import injection.KoinAndroid

internal class InjectedServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?): () -> LocationProvider {

    /**
     * This provider keeps no instance; each call resolves LocationProvider from the callbacks'
     * scope again.
     */
    override fun invoke(): LocationProvider = KoinAndroid.getKoinScope(callbacks).get(LocationProvider::class, qualifier, parameters)
}
