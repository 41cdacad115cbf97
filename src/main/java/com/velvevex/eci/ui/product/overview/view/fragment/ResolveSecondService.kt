/*
 * Fetches a ConfigManager from the Koin container reached via the component callbacks at each
 * invocation and passes the optional qualifier and parameters straight through.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.content.ComponentCallbacks
import app.config.ConfigManager
import koin.getKoin
import qualifier.Qualifier

class ResolveSecondService(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Unit)?) : () -> ConfigManager {
    override fun invoke(): ConfigManager {
        return getKoin(callbacks).directGet(ConfigManager::class, qualifier, parameters)
    }
}
