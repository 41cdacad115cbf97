/*
 * Supplies a ConfigManager on demand by resolving it from the Koin scope of the given Android
 * component; the opt-in is needed because getKoinScope is Koin internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.velvevex.eci.ui.product.detail.view

import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier
import android.content.ComponentCallbacks
import app.config.ConfigManager
import org.koin.core.parameter.ParametersHolder

class ConfigManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ConfigManager {

    /**
     * The lookup runs on every call, with nothing cached here; a null qualifier picks the
     * unqualified definition, and parameters are passed only when given.
     */
    override fun invoke(): ConfigManager = callbacks.getKoinScope()
        .get(
            ConfigManager::class,
            qualifier,
            parameters,
        )
}
