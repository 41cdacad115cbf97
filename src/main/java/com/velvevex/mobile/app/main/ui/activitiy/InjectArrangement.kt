/*
 * Resolves an Arrangement from Koin through the given ComponentCallbacks each time it is invoked,
 * forwarding the optional qualifier and parameters; instance reuse follows the Koin definition.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.content.ComponentCallbacks
import de.Arrangement
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectArrangement(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<Arrangement>(0), () -> Arrangement {

    override fun invoke(): Arrangement {
        return callbacks.get<Arrangement>(qualifier, parameters)
    }
}
