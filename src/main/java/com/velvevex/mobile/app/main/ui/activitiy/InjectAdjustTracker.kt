/*
 * Resolves an AdjustTracker from Koin through the given ComponentCallbacks on each invoke, passing
 * on the optional qualifier and parameters; whether the same instance returns depends on the Koin
 * definition.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import app.adjust.AdjustTracker
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectAdjustTracker(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<AdjustTracker>(0), () -> AdjustTracker {

    override fun invoke(): AdjustTracker {
        return callbacks.get<AdjustTracker>(qualifier, parameters)
    }
}
