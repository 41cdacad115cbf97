/*
 * Resolves a BackendConfig from the Koin container reached through the given component callbacks
 * and passes the optional qualifier and parameters through; the lookup happens on each invoke, not
 * at construction.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.content.ComponentCallbacks
import app.config.backend.BackendConfig
import koin.getKoin
import qualifier.Qualifier

class ResolveFirstService(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Unit)?) : () -> BackendConfig {
    override fun invoke(): BackendConfig {
        return getKoin(callbacks).directGet(BackendConfig::class, qualifier, parameters)
    }
}
