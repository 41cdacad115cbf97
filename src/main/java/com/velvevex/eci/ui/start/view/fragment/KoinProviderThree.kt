/*
 * Supplies a ConfigManager on demand from the Koin container reached through the given
 * ComponentCallbacks. Each invoke repeats the lookup with the stored qualifier and parameters.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.content.ComponentCallbacks
import app.config.ConfigManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinProviderThree(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : (() -> ConfigManager) {
    override fun invoke(): ConfigManager {
        return callbacks.getKoin().get(ConfigManager::class, qualifier, parameters)
    }
}
