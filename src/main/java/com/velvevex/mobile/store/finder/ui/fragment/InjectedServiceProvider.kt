/*
 * Looks up a LocationProvider in the Koin scope tied to the given component callbacks, passing the
 * optional qualifier and parameters through unchanged.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.mobile.store.finder.ui.fragment

import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import app.location.LocationProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition

internal class InjectedServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> LocationProvider {

    /**
     * The scope lookup and get both run on every invocation, not once at construction.
     */
    override fun invoke(): LocationProvider = callbacks.getKoinScope().get(LocationProvider::class, qualifier, parameters)
}
