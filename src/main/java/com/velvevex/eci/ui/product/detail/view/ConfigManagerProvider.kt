package com.velvevex.eci.ui.product.detail.view

import Ji.a_2
import android.content.ComponentCallbacks
import app.config.ConfigManager
import org.koin.core.parameter.ParametersHolder

class ConfigManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ConfigManager {

    /**
     * Every call repeats the lookup; qualifier and parameters may be null and pass through.
     */
    override fun invoke(): ConfigManager = oi.a_2.a(callbacks)
        .e(
            ConfigManager::class,
            qualifier,
            parameters,
        )
}
