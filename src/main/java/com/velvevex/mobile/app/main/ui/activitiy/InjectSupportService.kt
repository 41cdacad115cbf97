/*
 * Resolves an AppSupportService from Koin through the given ComponentCallbacks each time it is
 * invoked, forwarding the optional qualifier and parameters; instance reuse depends on the Koin
 * definition.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.content.ComponentCallbacks
import appsupport.AppSupportService
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectSupportService(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<AppSupportService>(0), () -> AppSupportService {

    override fun invoke(): AppSupportService {
        return callbacks.get<AppSupportService>(qualifier, parameters)
    }
}
