/*
 * Supplies a PlayServicesHelper on demand from the Koin container reached through the given
 * ComponentCallbacks. Each invoke passes the stored qualifier and parameters and performs its own
 * lookup.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.content.ComponentCallbacks
import app.location.PlayServicesHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinProviderOne(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : (() -> PlayServicesHelper) {
    override fun invoke(): PlayServicesHelper {
        return callbacks.getKoin().get(PlayServicesHelper::class, qualifier, parameters)
    }
}
