@file:OptIn(KoinInternalApi::class)

package com.velvevex.eci.ui.start.view.fragment

import android.content.ComponentCallbacks
import app.config.backend.BackendConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

class StartFragmentKoinGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    /**
     * Resolves BackendConfig from the scope tied to callbacks on every call; nothing is cached
     * here.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get(BackendConfig::class, qualifier, parameters)
}
