package com.velvevex.mobile.app.main.ui.activitiy

import android.content.ComponentCallbacks
import appsupport.SupportService
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectSupportService(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<SupportService>(0), () -> SupportService {

    override fun invoke(): SupportService {
        // Each call asks the component's Koin scope; null qualifier or parameters select the
        // default, unparameterised definition.
        return callbacks.get<SupportService>(qualifier, parameters)
    }
}
