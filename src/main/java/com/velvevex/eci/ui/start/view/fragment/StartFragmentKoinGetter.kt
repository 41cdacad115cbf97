package com.velvevex.eci.ui.start.view.fragment

import android.content.ComponentCallbacks
import app.config.backend.BackendConfig
import injection.KoinAndroid
import qualifier.Qualifier

class StartFragmentKoinGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: () -> Any?
) : () -> Any {
    /**
     * Resolves BackendConfig from the scope tied to callbacks on every call; nothing is cached
     * here.
     */
    override fun invoke(): Any =
        KoinAndroid.getScope(callbacks).get(BackendConfig::class, qualifier, function)
}
